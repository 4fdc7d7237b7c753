/*
 * Runs a scripted event file through EventManager frame by frame. SaveStore.vars and the recorded
 * command names show that a loop, an if, a touch wait and a timed wait run in order, and that an
 * event whose condition is false never starts.
 */
package com.fennetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.sg.a.b.tween.SaveStore;

public class EventManagerTest {

	/** Records the commands the engine hands on; "waitTouch" waits for resume("touch"). */
	static final class Commands extends ExprEvaluator {
		final List<String> names = new ArrayList<String>();

		@Override
		protected void dispatch(Object runner, ScriptStatement statement) {
			// Every dispatched statement is recorded by name, so the test can check both the order
			// and that no other command ran.
			names.add(statement.getName());
			if (statement.getName().equals("waitTouch")) {
				// Marking the runner as pending on "touch" halts the script until the test calls
				// TreeScriptRunner.resume("touch").
				TreeScriptRunner.trySetPending(runner, "touch");
			}
		}

		@Override
		protected boolean canTrigger(ScriptRunner runner) {
			// Whether an event may start is left to the runner's own condition check, which keeps
			// "blocked" from starting.
			return runner.checkCondition();
		}
	}

	@Test
	public void runsConditionLoopAndWaitUntilResumed() {
		// A desktop file implementation is installed without starting an application, so file
		// reads through Gdx.files work in this plain JUnit test.
		Gdx.files = new LwjglFiles();
		new SaveStore();
		// The slots are zeroed after construction, so values left by other tests in the same JVM
		// do not carry in.
		SaveStore.vars[0] = 0;
		SaveStore.vars[2] = 0;
		SaveStore.vars[3] = 0;
		Commands commands = new Commands();
		EventManager events = new EventManager("testevents.json", commands);

		for (int i = 0; i < 5; i++) {
			// Five frames of 0.1 s with no touch are enough for the script to reach waitTouch.
			events.update(null, null, 0.1f);
		}
		// The loop counted to 3, the if held, and the script now waits for the touch.
		assertEquals(3, SaveStore.vars[1]);
		assertEquals("[waitTouch]", commands.names.toString());
		assertEquals(0, SaveStore.vars[2]);
		assertFalse(events.isFinished("main"));
		// The event whose condition is false never starts.
		assertEquals(0, SaveStore.vars[3]);
		assertFalse(events.isFinished("blocked"));

		TreeScriptRunner.resume("touch");
		// After the resume, one frame of "main" carries on past waitTouch to the step that sets
		// vars[2] to 7.
		events.update(null, "main", 0.1f);
		assertEquals(7, SaveStore.vars[2]);
		// "wait 1" holds the last command for a second.
		for (int i = 0; i < 5; i++) {
			events.update(null, "main", 0.1f);
		}
		// The five frames add up to 0.5 s, less than the one-second wait, so "main" is still
		// running; the ten frames after it pass the wait.
		assertFalse(events.isFinished("main"));
		for (int i = 0; i < 10; i++) {
			events.update(null, "main", 0.1f);
		}
		assertEquals("[waitTouch, count]", commands.names.toString());
		assertTrue(events.isFinished("main"));
	}
}
