/*
 * A pressable image whose visibility follows the owner's closing flag each frame, so it shows only
 * while that flag is true.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.tutorial.common.PressableImage;

final class VisibleWhenToggledActor extends PressableImage{
	final NoticeDialog2 owner;
	
	VisibleWhenToggledActor(final NoticeDialog2 pOwner,final TextureRegion pRegion) {
		super(pRegion);
		owner = pOwner;
	}
	
	@Override
	public final void act(final float delta) {
		super.act(delta);
		setVisible(owner.closing);
	}
}
