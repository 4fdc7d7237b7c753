/*
 * A page arrow image that re-checks its visibility every frame; it is hidden while the first page
 * shows and visible on any other page.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.tutorial.common.RegionImage;

final class PrevPageButton extends RegionImage {
	final NoticeDialog2 owner;

	PrevPageButton(final NoticeDialog2 noticeDialog2, final TextureRegion region) {
		super(region);
		this.owner = noticeDialog2;
	}

	@Override
	public final void act(final float delta) {
		super.act(delta);
		setVisible(this.owner.currentPage != 0);
	}
}
