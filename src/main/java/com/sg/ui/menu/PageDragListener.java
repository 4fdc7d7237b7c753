/*
 * Lets the user swipe the notice pages. Dragging moves pageGroup with the finger, kept between x 0
 * and the last page's offset, and release snaps to a page. A swipe longer than 72 units changes
 * the page by one; a shorter drag snaps back to the current page.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PageDragListener extends InputListener{
	final NoticeDialog2 owner;
	private float downX = 0.0F;
	private float lastX = 0.0F;
	
	PageDragListener(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, float y, final int pointer, int button) {
		// A touch outside the 289-wide page strip is rejected, so no drag or release events follow
		// for it.
		if (x < 0.0F || x > 289.0F) return false;
		downX = x;
		lastX = x;
		return true;
	}
	
	@Override
	public final void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
		// Uses the step since the last event rather than since touch down, so pageGroup follows
		// the finger incrementally.
		final float delta = x - lastX;
		owner.pageGroup.translate(delta, 0.0F);
		// With 3 pages the lower bound is -578, so pageGroup never slides past the last page.
		if (owner.pageGroup.getX() < -(owner.pages.size - 1) * 289){
			owner.pageGroup.setX(-(owner.pages.size - 1) * 289);
		} else if (owner.pageGroup.getX() > 0.0F){
			owner.pageGroup.setX(0.0F);
		}
		lastX = x;
	}
	
	@Override		
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		final float delta = x - downX;
		// Measured from touch down. Pressing at 200 and releasing at 100 gives -100, which moves
		// to the next page.
		if (delta < -72.0F) {
			owner.currentPage = ((owner.currentPage < owner.pages.size - 1) ? (owner.currentPage + 1) : (owner.pages.size - 1));
		} else if (delta > 72.0F) {
			owner.currentPage = ((owner.currentPage > 0) ? (owner.currentPage - 1) : 0);
		}
		
		owner.updateTouchable(owner.currentPage);
		
		owner.pageGroup.addAction(Actions.moveTo(-owner.currentPage * 289, 0.0F, 0.1F, Interpolation.linear));
	}
}
