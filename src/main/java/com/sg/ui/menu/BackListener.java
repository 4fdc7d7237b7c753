/*
 * A touch on this button plays the button sound, shows the teach dialog through MainUi, and then
 * opens NoticeDialog.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class BackListener extends InputListener {

	final MainUi owner;

	BackListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.showTeachDialog();
		NoticeDialog.show();
		// Returning true claims the touch, so listeners behind it do not receive it.
		return true;
	}

}
