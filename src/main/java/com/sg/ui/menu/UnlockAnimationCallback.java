package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;

final class UnlockAnimationCallback implements ActorCallback {

	final UnlockCallback parent;

	UnlockAnimationCallback(UnlockCallback parent) {
		this.parent = parent;
	}

	/**
	 * After "g_2" ends, this swaps starBurst to banner and glow to directionDown,
	 * then offsets and reshows the glow. The animation actor is removed last.
	 */
	@Override
	public final void onComplete(Actor actor) {
		this.parent.dialog.starBurst.setRegion(this.parent.dialog.banner, 0.0F, 0.0F);
		this.parent.dialog.glow.setRegion(this.parent.dialog.directionDown, 0.0F, 0.0F);
		this.parent.dialog.glow.setRotation(4.0F);
		this.parent.dialog.glow.translate(2.5F, -5.0F);
		this.parent.dialog.glow.setVisible(true);
		this.parent.callback.remove();
	}
}
