/*
 * Click handler for the victory panel's next button. It acts only once canContinue is true: it
 * plays the button sound, polls the Effects pending queue and closes the panel with the given
 * callback, which VictoryUI passes as UpdateProgressRunnable.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

final class NextClickListener extends ClickListener{
	final VictoryUI owner;
	final Runnable callback;

	NextClickListener(VictoryUI victoryUI, Runnable continueRunnable2) {
		owner = victoryUI;
		callback = continueRunnable2;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (owner.canContinue) {
			SoundManager.playSound("button.mp3");
			Effects.pollPendingTask();
			// Bonus stars with progress exactly 3 send the callback through a RankingUp panel
			// (value 0) first.
			if (owner.hasBonus && GameRecord.progress == 3) {
				owner.close(owner.wrapWithTransition(callback,0));
			} else {
				owner.close(callback);
			}
		}
	}
}
