/*
 * Timer task that DayCell.playSignEffect schedules one second after a sign. It only calls
 * Effects.deactivate and does not read its cell.
 */
package com.sg.wellevik;

import com.badlogic.gdx.utils.Timer.Task;

final class ShowRewardTask extends Task {
	final DayCell cell;

	ShowRewardTask(DayCell dayCell) {
		cell = dayCell;
	}

	@Override
	public final void run() {
		Effects.deactivate();
	}
}
