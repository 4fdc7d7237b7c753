/*
 * An event listener that ignores every event and returns false, so the event is not reported as
 * handled.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

final class NoOpEventListener implements EventListener {
	final NoticeDialog2 owner;
	
	NoOpEventListener(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}

	@Override
	public final boolean handle(final Event event) {
		return false;
	}
}
