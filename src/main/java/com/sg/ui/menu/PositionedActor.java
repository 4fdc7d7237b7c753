/*
 * A pressable image whose x is reset every frame, to 10 while the owner's closing flag is set and
 * 190 otherwise, overriding any x set elsewhere.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.tutorial.common.PressableImage;

final class PositionedActor extends PressableImage{
	final NoticeDialog2 owner;
	
	PositionedActor(final NoticeDialog2 pOwner,final TextureRegion pRegion) {
		super(pRegion);
		owner = pOwner;
	}
	
	@Override
	public final void act(final float delta) {
		super.act(delta);
		setX((owner.closing ? 10.0F : 190.0F) - 0);
	}
}
