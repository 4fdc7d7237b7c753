/*
 * Gives the invite bar of AvatarPickDialog press feedback: on touch down the pressed actor dims to
 * alpha 0.9 and shrinks to 0.95. On touch up it is restored, and the panel built by
 * RankUtil.createTutorialPanel is added to the top scene layer.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class AvatarChooseListener extends InputListener {

	final AvatarPickDialog dialog;

	AvatarChooseListener(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	private Actor target;

	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		System.out.println("SelectIcon.init().new InputListener() {...}.touchDown()");
		// The pressed actor is kept in a field so that touchUp restores the same actor; returning
		// true is what makes scene2d deliver the matching touchUp.
		target = event.getListenerActor();
		this.target.getColor().a = 0.9F;
		this.target.setScale(0.95F);
		return true;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.target.getColor().a = 1.0F;
		this.target.setScale(1.0F);
		SceneManager.addToLayer(LayerKind.top, RankUtil.createTutorialPanel());
	}
}
