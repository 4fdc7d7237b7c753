/*
 * One-shot action that opens NoticeDialog2 on the top layer with a ShowEffectRunnable and then
 * completes at once; the start button group it holds appears only when that runnable runs.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.ui.menu.NoticeDialog2;

class ShowEffectAction extends Action {

	public ShowEffectAction(IntroScreen introScreen, Group group) {
		owner = introScreen;
		this.group = group;
	}

	final IntroScreen owner;
	final Group group;

	@Override
	public boolean act(float delta) {
		
		NoticeDialog2 dialog = NoticeDialog2.show(new ShowEffectRunnable(this));
		
		SceneManager.addToLayer(LayerKind.top, dialog);
		
		return true;
	}
}
