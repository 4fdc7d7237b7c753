/*
 * Plays the button sound and shows the teach dialog. It then places the panel returned by
 * SignInPanel.open(null) on the top scene layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.SignInPanel;

final class ShowCoPanelListener extends InputListener {

	final MainUi owner;

	ShowCoPanelListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.showTeachDialog();
		// A new add is made on every touch, with null passed as the open argument.
		SceneManager.addToLayer(LayerKind.top, SignInPanel.open(null));
		return true;
	}

}
