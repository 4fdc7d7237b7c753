/*
 * Press-feedback listener for a GiftDialog button group. It plays the click sound and shrinks the
 * group to 95% on touch down. On touch up it restores full scale, then calls
 * GiftDialog.showDelayedPopup with the stored ad flag and the two callbacks.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ScaleButtonListener2 extends InputListener {
	ScaleButtonListener2(GiftDialog screen, Group group, boolean useAd,
			Runnable onAd, Runnable onSkip) {
		this.screen = screen;
		this.group = group;
		this.useAd = useAd;
		this.onAd = onAd;
		this.onSkip = onSkip;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		group.setScale(0.95f, 0.95f);
		// Returning true is what makes scene2d deliver the matching touchUp for this pointer to
		// this listener.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Scale is reset before the popup call, so the group is back at normal size whatever the
		// popup does.
		group.setScale(1.0f, 1.0f);
		GiftDialog.showDelayedPopup(useAd, onAd, onSkip);
	}

	final GiftDialog screen;
	final Group group;
	final boolean useAd;
	final Runnable onAd;
	final Runnable onSkip;
}
