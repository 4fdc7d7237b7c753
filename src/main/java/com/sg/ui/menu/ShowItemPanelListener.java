/*
 * Plays the button sound and shows the teach dialog. It then puts the dialog returned by
 * NoticeDialog2.show(null) on the top scene layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;

final class ShowItemPanelListener extends InputListener {

	final MainUi owner;

	ShowItemPanelListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.showTeachDialog();
		NoticeDialog2 dialog = NoticeDialog2.show(null);
		// The dialog is added only after show returns it, and this happens again on every touch.
		SceneManager.addToLayer(LayerKind.top, dialog);
		return true;
	}

}
