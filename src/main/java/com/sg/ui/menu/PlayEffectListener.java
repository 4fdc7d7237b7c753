/*
 * A touch runs whichever task Effects.pollPendingTask() hands back at that moment.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.wellevik.Effects;

final class PlayEffectListener extends InputListener {

	final MainUi owner;

	PlayEffectListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		Effects.pollPendingTask().run();
		// The touch is claimed even though the task is fetched anew on each touch.
		return true;
	}

}
