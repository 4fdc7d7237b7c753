/*
 * One-shot action that opens a RegisterPanel on the top layer with a ShowPanelRunnable and
 * completes at once; the start button group appears only when that runnable runs.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.privevex.RegisterPanel;

class ShowPanelAction extends Action {

	public ShowPanelAction(IntroScreen introScreen, Group group) {
		owner = introScreen;
		this.group = group;
	}

	final IntroScreen owner;
	final Group group;

	@Override
	public boolean act(float delta) {

		RegisterPanel panel = new RegisterPanel().open(new ShowPanelRunnable(this));

		SceneManager.addToLayer(LayerKind.top, panel);

		return true;
	}
}
