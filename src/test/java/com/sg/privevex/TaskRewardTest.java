/*
 * Tests the seven-day task panel by feeding its static claim states and start date through
 * loadState, the same reader the save uses. The first test needs the running game: it taps the
 * real day-1 card's claim group and checks the reward, the claimed state and that the button goes
 * dead. The second builds a bare panel without the game running and runs the timer's finish
 * callback to check that only the days counting down are reset. Both depend on state held in
 * TaskRewardPanel's statics, so startedWith must run before the panel is read.
 */
package com.sg.privevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.sg.brironor.GameHarness;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.wellevik.GameRecord;

public class TaskRewardTest {

	/** Loads the seven day states through the save format, the tasks started daysAgo days ago. */
	private static void startedWith(int daysAgo, int... states) throws IOException {
		// The bytes follow loadState's reading order: a boolean, the state count and states, then
		// the date's length and its ints.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Leading boolean of the format, always written false here.
		out.writeBoolean(false);
		out.writeInt(states.length);
		for (int state : states) {
			out.writeInt(state);
		}
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// Five ints: year, Calendar's zero-based month, day of month, then two zeros; daysAgo
		// moves the start back, so 2 makes today the third day.
		int[] date = { start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0 };
		out.writeInt(date.length);
		for (int value : date) {
			out.writeInt(value);
		}
		// The reader fills the static claimStates and start date that the panel and its callbacks
		// then read.
		TaskRewardPanel.loadState(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	/** Needs GL and the game's files (GameHarness): the real panel and its day-1 card. */
	@Test
	public void aTaskClaimedOnceGivesItsRewardAndCannotBeClaimedAgain() throws Exception {
		GameHarness.call(new Callable<Void>() {
			@Override
			public Void call() throws IOException {
				// Started today, with day 0 in state 4 and day 1 in state 2; claiming day 0 must
				// move it to 5.
				startedWith(0, 4, 2, 0, 0, 0, 0, 0);
				GameRecord.progress = 12;
				LevelCard card = (LevelCard) TaskRewardPanel.getInstance().cells.get(0);
				// strip, day image, then the group holding the tag and the claim listener
				Group button = (Group) card.getChildren().get(2);
				// Captured before the tap so the check is relative: the claim must add exactly one
				// to counters[7][0].
				int before = GameRecord.counters[7][0];
				tap(button);
				assertEquals(before + 1, GameRecord.counters[7][0]);
				assertEquals(5, TaskRewardPanel.claimStates[0]);
				// With no listeners left, a second tap on the group can grant nothing.
				assertEquals(0, button.getListeners().size);
				// Recomputing which days are claimable must not return the claimed day from 5 to a
				// claimable state.
				TaskRewardPanel.updateClaimable();
				assertEquals(5, TaskRewardPanel.claimStates[0]);
				return null;
			}
		});
	}

	/**
	 * Delivers a tap to each InputListener: touchDown at local (10, 10), and touchUp only when
	 * touchDown accepted, as the scene graph does for a real press.
	 */
	private static void tap(Group button) {
		InputEvent event = new InputEvent();
		event.setListenerActor(button);
		// A copy: the claim clears the button's listeners.
		for (EventListener listener : new Array<EventListener>(button.getListeners())) {
			if (((InputListener) listener).touchDown(event, 10, 10, 0, 0)) {
				((InputListener) listener).touchUp(event, 10, 10, 0, 0);
			}
		}
	}

	/** Every card counting down shares one timer, so midnight must reset them all. */
	@Test
	public void atMidnightEveryCountingDownDayGoesBackToBuyableAndOthersStay() throws Exception {
		// Day 0 done, day 1 bought back, day 2 today, day 3 tomorrow.
		startedWith(2, 4, 1, 1, 2, 0, 0, 0);
		// Progress 0, so the panel's progress label starts from "0/7".
		GameRecord.progress = 0;
		// The non-public constructor builds the panel without going through getInstance, so no
		// stage is needed.
		Constructor<TaskRewardPanel> constructor = TaskRewardPanel.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		TaskRewardPanel panel = constructor.newInstance();
		// A region with no texture but a fixed width of 110, enough for NumberLabel to lay out its
		// digits.
		TextureRegion strip = new TextureRegion() {
			@Override
			public int getRegionWidth() {
				return 110;
			}
		};
		panel.progressLabel = new NumberLabel(strip, "0/7", "/", -4, 0);
		// Made the singleton so the callback finds this panel and its label.
		TaskRewardPanel.instance = panel;

		// onFinish is what runs when the shared countdown ends; it is called directly with a null
		// argument.
		new ClearCallback(null).onFinish();

		// Trace: {4,1,1,2,0,0,0} becomes {4,3,3,2,0,0,0}; both days in state 1 turn to 3, and days
		// in 4, 2 and 0 keep their state.
		assertArrayEquals(new int[] { 4, 3, 3, 2, 0, 0, 0 }, TaskRewardPanel.claimStates);
	}
}
