/*
 * Handles the daily sign button. touchDown refuses the touch while Effects is active, and
 * otherwise shrinks and dims the button. touchUp marks today as signed and advances
 * SignInPanel.lastSignedDay. It then moves the cursor to that cell, where SignCellAction plays the
 * sign effect, stores the year and month, and reports the sign through RewardHub.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.screen.RewardHub;

import java.util.HashMap;
import java.util.Map;

final class SignButtonListener extends InputListener {
	final SignInPanel panel;

	SignButtonListener(SignInPanel signInPanel) {
		panel = signInPanel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning false here means touchUp is never delivered for this press.
		if (Effects.isActive()) {
			return false;
		}
		panel.signButton.setScale(0.9f);
		panel.signButton.getColor().a = 0.9f;
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		panel.signButton.setScale(1);
		panel.signButton.getColor().a = 1;
		// Setting GameRecord.dailyReset true hides this button when visibility is recomputed
		// below. It also lets the claim button appear if earlier days are unsigned. For example,
		// currentDayIndex() 4 with lastSignedDay now 0 leaves four days to claim.
		GameRecord.dailyReset = true;
		SignInPanel.lastSignedDay++;
		panel.signButton.setVisible(!GameRecord.dailyReset && panel.day < 31);
		panel.claimButton.setVisible(GameRecord.dailyReset && SignInPanel.lastSignedDay < panel.currentDayIndex());
		Effects.activate();
		DayCell cell = (DayCell) panel.cells.get(SignInPanel.lastSignedDay);
		MoveToAction action = Actions.moveTo(cell.getX() - 95.0f / 2.0f, cell.getY() - 100, 1.0f, Interpolation.linear);
		SignCellAction a = new SignCellAction(panel, cell);
		panel.cursor.addAction(Actions.sequence(action, a));
		// slots[3] and slots[4] hold the year and month of the last sign. open() resets the grid
		// on a new day when they differ from the current date.
		GameRecord.slots[3] = panel.year;
		GameRecord.slots[4] = panel.month;
		Map<String, String> params = new HashMap<String, String>();
		params.put("explain", "\u5b8c\u6210\u7b7e\u5230");
		RewardHub.getSession().onData("\u7b7e\u5230", params);
	}
}
