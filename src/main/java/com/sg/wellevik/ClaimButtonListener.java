/*
 * Handles presses on the sign-in panel's claim button, which signs the next unsigned day when
 * GameRecord.spendCoins(-10) returns true. touchDown refuses the touch while Effects is active,
 * and otherwise shrinks and dims the button. touchUp restores the button, then either runs the
 * same cursor-and-sign sequence as SignButtonListener or calls PurchaseDialog.reset().
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.PurchaseDialog;

final class ClaimButtonListener extends InputListener {
	final SignInPanel panel;

	ClaimButtonListener(SignInPanel signInPanel) {
		panel = signInPanel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (Effects.isActive()) {
			return false;
		}
		panel.claimButton.setScale(0.9f);
		panel.claimButton.getColor().a = 0.9f;
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		panel.claimButton.setScale(1);
		panel.claimButton.getColor().a = 1;
		// Claiming leaves GameRecord.dailyReset as it is, so the claim button stays visible until
		// lastSignedDay reaches currentDayIndex(). For example, index 5 with lastSignedDay 3
		// allows two claims.
		if (GameRecord.spendCoins(-10)) {
			SoundManager.playSound("button.mp3");
			SignInPanel.lastSignedDay++;
			panel.signButton.setVisible(!GameRecord.dailyReset && panel.day < 31);
			panel.claimButton.setVisible(GameRecord.dailyReset && SignInPanel.lastSignedDay < panel.currentDayIndex());
			Effects.activate();
			DayCell cell = (DayCell) panel.cells.get(SignInPanel.lastSignedDay);
			// The cursor moves over one second to 47.5 left of and 100 below the cell, the offset
			// open() uses. SignCellAction runs once the move ends.
			MoveToAction action = Actions.moveTo(cell.getX() - 95.0f / 2.0f, cell.getY() - 100, 1.0f, Interpolation.linear);
			SignCellAction a = new SignCellAction(panel, cell);
			panel.cursor.addAction(Actions.sequence(action, a));
			GameRecord.slots[3] = panel.year;
			GameRecord.slots[4] = panel.month;
		} else {
			PurchaseDialog.reset();
		}
	}
}
