/*
 * Steps the notice pages by one on touch down and clamps the index to 0 through pages.size - 1. It
 * then refreshes which page is touchable, plays a sound and slides pageGroup so the current
 * 289-wide page is in view.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.SoundManager;

final class PageArrowListener extends InputListener{
	final NoticeDialog2 owner;
	final boolean forward;
	
	PageArrowListener(final NoticeDialog2 pOwner,final boolean isForward) {
		owner = pOwner;
		forward = isForward;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, int button) {
		// When forward is true the index goes down by one; otherwise it goes up by one.
		if (forward) {
			owner.currentPage = ((owner.currentPage > 0) ? (owner.currentPage - 1) : 0);
		} else {
			owner.currentPage = ((owner.currentPage < owner.pages.size - 1) ? (owner.currentPage + 1) : (owner.pages.size - 1));
		}
		owner.updateTouchable(owner.currentPage);
		SoundManager.playSound("menuout.ogg");
		// Page 2, for example, moves pageGroup to x -578 over 0.1 s.
		owner.pageGroup.addAction(Actions.moveTo(-owner.currentPage * 289, 0.0F, 0.1F, Interpolation.linear));
		
		return true;
	}
	
}
