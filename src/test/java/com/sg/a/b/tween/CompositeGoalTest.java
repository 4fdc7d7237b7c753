/*
 * Checks CompositeGoal over StarGoal score targets. Progress goes to every child, the composite
 * completes only when all children do, a star goal stops at its target, and toString joins the
 * children with commas.
 */
package com.sg.a.b.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Score goals inside the level's composite goal: counting, completion, and the HUD text. */
public class CompositeGoalTest {

	@Test
	public void completeOnlyWhenEveryChildIs() {
		CompositeGoal goals = new CompositeGoal();
		goals.addGoal(new StarGoal(500));
		goals.addGoal(new StarGoal(900));
		// 600 reaches 500 but not 900; the later 300 brings the total to 900.
		goals.addProgress(600);
		assertTrue(goals.isSlotDone(0));
		assertFalse(goals.isSlotDone(1));
		assertFalse(goals.isComplete());
		goals.addProgress(300);
		assertTrue(goals.isComplete());
	}

	@Test
	public void scoreProgressStopsAtTheTarget() {
		StarGoal goal = new StarGoal(3);
		goal.addProgress(2);
		goal.addProgress(5);
		// 2 plus 5 would be 7, but progress is held at the target of 3.
		assertEquals(3, goal.progress);
	}

	@Test
	public void textListsEveryChild() {
		CompositeGoal goals = new CompositeGoal();
		goals.addGoal(new StarGoal(500));
		goals.addGoal(new StarGoal(900));
		assertEquals("star:500,star:900", goals.toString());
	}
}
