/*
 * When the first unlock animation finishes, this hides the dialog's glow and switches the same
 * AnimationActor to "g_2". It plays the lock sound and replaces the actor's listener with
 * UnlockAnimationCallback, which handles the end of the second stage.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.SoundManager;

final class UnlockCallback implements ActorCallback {

	final ChallengeWinDialog dialog;
	final AnimationActor callback;

	UnlockCallback(ChallengeWinDialog dialog, AnimationActor callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onComplete(Actor actor) {
		this.dialog.glow.setVisible(false);
		this.callback.setAnimationName("g_2");
		SoundManager.playSound("lock.ogg");
		this.callback.setListener(new UnlockAnimationCallback(this));
	}
}
