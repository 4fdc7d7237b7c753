/*
 * Click handler for the victory panel's start button. Once canContinue is set, it plays the button
 * sound and closes the panel, then ShowNextRunnable2 loads the rank-choice screen.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class ContinueClickListener2 extends ClickListener{
	final VictoryUI owner;

	ContinueClickListener2(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (owner.canContinue) {
			SoundManager.playSound("button.mp3");
			ShowNextRunnable2 r = new ShowNextRunnable2(owner);
			// With bonus stars and progress exactly 3, the load is wrapped so a RankingUp panel
			// (value 0) is shown first.
			if (owner.hasBonus && GameRecord.progress == 3) {
				owner.close(owner.wrapWithTransition(r,0));
			} else {
				owner.close(r);
			}
		}
	}
}
