/*
 * Plays the button sound and shows the teach dialog. It then adds the panel from
 * TaskRewardPanel.getInstance() to the top scene layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.privevex.TaskRewardPanel;

final class ShowPageTouchListener extends InputListener {

	final MainUi owner;

	ShowPageTouchListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.showTeachDialog();
		// The panel comes from getInstance on each touch rather than being built here, so every
		// touch adds that same returned object.
		SceneManager.addToLayer(LayerKind.top, TaskRewardPanel.getInstance());
		return true;
	}

}
