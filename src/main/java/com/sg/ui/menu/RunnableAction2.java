/*
 * Scene2d action that runs its callback, if one is set, on its first act, and returns true so a
 * sequence moves straight on.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RunnableAction2 extends Action {
	final Runnable callback;
	
	RunnableAction2(Runnable callback) {
		super();
		this.callback = callback;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Action
	public final boolean act(final float delta) {
		if (this.callback != null) {
			this.callback.run();
		}
		return true;
	}
}
