/*
 * Scene2d action that plays the item-get sound once; returning true finishes it on its first act,
 * so the purchase sequence moves on.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class ItemGetSoundAction extends Action {

	final BuyItemListener listener;

	ItemGetSoundAction(BuyItemListener listener) {
		this.listener = listener;
	}

	public boolean act(float f) {
		SoundManager.playSound("itemget.ogg");
		return true;
	}
}
