/*
 * One-shot action queued after the cursor's move. It plays the target cell's sign effect, which
 * marks the cell signed and adds 6 coins, then refreshes the panel's counters.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SignCellAction extends Action {
	final SignInPanel panel;
	final DayCell cell;

	SignCellAction(SignInPanel signInPanel, DayCell dayCell) {
		panel = signInPanel;
		cell = dayCell;
	}

	@Override
	public final boolean act(float delta) {
		cell.playSignEffect();
		panel.refreshLabels();
		return true;
	}
}
