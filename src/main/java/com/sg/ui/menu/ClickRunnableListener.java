/*
 * Runs a supplied Runnable on release, but only if no drag event arrived between press and
 * release; the dragged flag is reset at every touch down.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ClickRunnableListener extends InputListener{
	final NoticeDialog2 owner;
	final Runnable onClick;
	private boolean dragged;
	
	ClickRunnableListener(final NoticeDialog2 pOwner,final Runnable onClick) {
			owner = pOwner;
			this.onClick = onClick;
		}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		dragged = false;
		return true;
	}
	
	@Override
	public final void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
		dragged = true;
	}
	
	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// Any single drag event suppresses the click, and a null Runnable makes release do
		// nothing.
		if (!dragged && onClick != null)
			onClick.run();
	}
}
