/*
 * Plays the button sound and shows the teach dialog. It then adds the panel from
 * RankingPanel.open() to the top scene layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.privevex.RankingPanel;

final class ShowInfoPanelListener extends InputListener {

	final MainUi owner;

	ShowInfoPanelListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.showTeachDialog();
		// The sound and teach dialog come before the panel is added, so both happen even if
		// opening the panel fails.
		SceneManager.addToLayer(LayerKind.top, RankingPanel.open());
		return true;
	}

}
