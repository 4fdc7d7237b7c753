/*
 * Listener for the help overlay's close button. Touch-down plays the button sound and returns true
 * so that touch-up is delivered. Touch-up calls Effects.pollPendingTask and then starts the stored
 * slide-up-and-remove action on the content group.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class CloseHelpListener extends InputListener {
	final MenuPanel menu;
	final Group group;
	final Action action;

	CloseHelpListener(MenuPanel menu, Group group,
			Action action) {
		super();
		this.menu = menu;
		this.group = group;
		this.action = action;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		SoundManager.playSound("button.mp3");
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		Effects.pollPendingTask();
		// This is the same action instance that HelpButtonListener also queues through an
		// AddActionTask.
		this.group.addAction(this.action);
	}
}
