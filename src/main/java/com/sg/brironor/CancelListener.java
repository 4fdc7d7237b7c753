package com.sg.brironor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.AnimationUtil;

final class CancelListener extends InputListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Discards the queued HidePanelTask, because the panel is removed right here.
		AnimationUtil.pollPendingTask();

		SoundManager.playSound("button.mp3");
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
		MainGame.popupGroup.remove();
		return true;
	}
}
