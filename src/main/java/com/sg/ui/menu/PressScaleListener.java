/*
 * Press feedback and page advance for the notice dialog. Touch down dims the listener's actor to
 * 80 percent alpha and shrinks it to 90 percent. Release restores both, plays a click and moves to
 * the next page, wrapping from the last page back to the first.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.SoundManager;

final class PressScaleListener extends InputListener{
	final NoticeDialog2 owner;
	private Actor pressedActor;
	
	PressScaleListener(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// The listener's actor, not the hit target, is stored so touchUp restores the same actor;
		// touchUp relies on a touchDown having set it.
		pressedActor = event.getListenerActor();
		pressedActor.getColor().a = 0.8F;
		pressedActor.setScale(0.9F);
		return true;
	}
	
	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		pressedActor.getColor().a = 1.0F;
		pressedActor.setScale(1.0F);
		SoundManager.playSound("button.mp3");
		// With 3 pages, index 2 wraps to 0 and pageGroup slides back to x 0.
		owner.currentPage = ((owner.currentPage < owner.pages.size - 1) ? (owner.currentPage + 1) : 0);
		owner.updateTouchable(owner.currentPage);
		owner.pageGroup.addAction(Actions.moveTo(-owner.currentPage * 289, 0.0F, 0.1F, Interpolation.linear));
	}
}
