/*
 * Handles the result dialog's done button. After the pending-task poll and the click sound, it
 * moves resultGroup back to y = 848 in 0.2 s, waits 0.3 s, then runs ReturnToMenuTask. Teardown
 * and the game-over check therefore happen about 0.5 s after the click.
 */
package com.sg.brironor;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class SlideOutListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		Effects.pollPendingTask();

		SoundManager.playSound("button.mp3");
		// No interpolation is given, so the slide out is linear, unlike the eased slide in.
		MoveToAction smleft = Actions.moveTo(0, 848, 0.2f);
		DelayAction pause = Actions.delay(0.3f);
		RunnableAction runp = Actions.run(new ReturnToMenuTask(this));
		MainGame.resultGroup.addAction(Actions.sequence(smleft, pause, runp));
	}
}
