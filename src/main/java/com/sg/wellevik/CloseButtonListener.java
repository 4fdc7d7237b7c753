/*
 * Handles the sign-in panel's close control. touchDown refuses touches while Effects is active, so
 * touchUp only runs for an accepted press. touchUp slides the content group off screen and then
 * runs PanelFinishRunnable. It also shows the tutorial guide hand at progress 0, and reports an
 * event through RewardHub when today is still unsigned.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

import java.util.HashMap;
import java.util.Map;

final class CloseButtonListener extends InputListener {
	final SignInPanel panel;

	CloseButtonListener(SignInPanel signInPanel) {
		panel = signInPanel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (Effects.isActive()) {
			return false;
		}
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Polls the Effects pending task, which open() fills with a ClosePanelRunnable, before
		// doing the same slide-out here.
		Effects.pollPendingTask();
		SoundManager.playSound("button.mp3");
		// A y of 0 - 800 + 40 = -760 is where open() starts the content group, so closing reverses
		// the entrance.
		MoveToAction moveOut = Actions.moveTo(panel.contentGroup.getX(), 0 - 800 + 40, 0.3f, Interpolation.pow2In);
		RunnableAction finish = Actions.run(new PanelFinishRunnable(panel));
		panel.contentGroup.addAction(Actions.sequence(moveOut, finish));
		if (GameRecord.progress == 0 && Tutorial2.guideHand != null) {
			if (!Tutorial2.guideHand.isVisible()) {
				Tutorial2.guideHand.setVisible(true);
			}
		}
		// This is the condition that shows the sign button, so the event is only reported when the
		// panel closes without today being signed.
		if (!GameRecord.dailyReset && panel.day < 31) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("explain", "\u6ca1\u6709\u7b7e\u5230");
			RewardHub.getSession().onData("\u7b7e\u5230", params);
		}
	}
}
