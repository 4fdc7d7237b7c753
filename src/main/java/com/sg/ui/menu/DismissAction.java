/*
 * A one-shot scene action that runs the main Effects task, removes the notice dialog, runs onClose
 * if set and clears the shared instance.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.wellevik.Effects;

final class DismissAction extends Action{
	final NoticeDialog2 owner;
	
	DismissAction(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}
	
	@Override	
	public final boolean act(final float delta) {
		Effects.pollMainTask().run();
		owner.remove();
		if (owner.onClose != null) owner.onClose.run();
		NoticeDialog2.clearInstance(owner);
		
		// Returning true finishes the action after this single call.
		return true;
	}
}
