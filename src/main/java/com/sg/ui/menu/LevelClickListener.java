/*
 * Click handler for one entry of an AddStepDialog. It plays the click sound, polls Effects'
 * pending task and slides the dialog out. The follow-up runnable passed to slideOut depends on the
 * first counter stored for the dialog's stepId.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.a.a.screen.SoundManager;

final class LevelClickListener extends ClickListener {
	final AddStepDialog screen;
	final int levelIndex;

	LevelClickListener(AddStepDialog _screen, int levelIndex) {
		this.screen = _screen;
		this.levelIndex = levelIndex;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		// A counter of zero or less sends steps 15 and 16 to PanelOpenRunnable and every other
		// step to CloseRunnable3. Any positive counter goes to CleanupRunnable, whatever the step.
		if (GameRecord.counters[screen.stepId][0] <= 0) {
			switch (screen.stepId) {
			case 15:
			case 16:
				screen.slideOut(new PanelOpenRunnable(this));
				break;
			default:
				screen.slideOut(new CloseRunnable3(this));
				break;
			}
		} else {
			screen.slideOut(new CleanupRunnable(this));
		}
	}
}
