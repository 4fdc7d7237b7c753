/*
 * Touch handler that VictoryUI attaches to the rankPaiming image. Any touch-down plays the button
 * sound, polls the Effects queue and closes the panel. The close runs through a RankingUp panel
 * (value 1) before the callback, with no canContinue check.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class TouchStartListener extends InputListener{
	final VictoryUI owner;
	final Runnable callback;

	TouchStartListener(VictoryUI victoryUI, Runnable continueRunnable2) {
		owner = victoryUI;
		callback = continueRunnable2;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		owner.close(owner.wrapWithTransition(callback,1));
		// Returning true claims the touch, so this listener also receives the rest of the gesture.
		return true;
	}

	/**
	 * Left empty on purpose, because all the work happens on touch-down.
	 */
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,int button) {
	}

}
