/*
 * A page arrow image that re-checks its visibility every frame and is hidden while the last page
 * shows. With a single page, page 0 is the last, so it stays hidden.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.tutorial.common.RegionImage;

final class NextPageButton extends RegionImage{
	final NoticeDialog2 owner;
	
	NextPageButton(final NoticeDialog2 pOwner, final TextureRegion pRegion) {
		super(pRegion);
		owner = pOwner;
	}
	
	@Override
	public final void act(final float delta) {
		super.act(delta);
		setVisible(owner.currentPage != owner.pages.size - 1);
	}
}
