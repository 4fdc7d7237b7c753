/*
 * Handles taps on the avatar grid. Touch down maps the tapped icon to its avatar index, stores it
 * in RankingPanel.myEntry, updates the big avatar and moves the marker. Touch up scrolls the grid
 * back below its clip and then resets it through HideGridAction.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * 头像选择
 */
final class GridSelectListener extends InputListener {

	final AvatarPickDialog dialog;

	GridSelectListener(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	private int selectedIndex;
	private RegionImage target;

	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		boolean bool = false;
		if (event.getPointer() == 0) {
			bool = true;
			// Reset on every press so that touchUp only scrolls the grid away after a valid pick.
			this.selectedIndex = -1;
			this.target = ((RegionImage) event.getTarget());
			if (this.target != null) {
				// Identity search: the background and the marker are not in iconButtons, so
				// tapping them leaves the index at -1 and changes nothing.
				this.selectedIndex = this.dialog.iconButtons.indexOf(this.target, true);// 寻找索引
			}
			if (this.selectedIndex != -1) {
				RankingPanel.myEntry.avatarIndex = this.selectedIndex;
				this.dialog.selectedIcon.setRegion(this.dialog.avatarRegions[this.selectedIndex], 0.0F, 0.0F);
				// The same 7.5, 6.5 offset as the initial marker position, which frames the tapped
				// icon.
				this.dialog.marker.setPosition(this.target.getX() + 7.5F,
						this.target.getY() + 6.5F);
				this.dialog.marker.setVisible(true);
			}
		}
		return bool;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// y=-172 moves the grid one window-height down, out of the clip, which hides it again.
		if (this.selectedIndex != -1) {
			MoveToAction localMoveToAction = Actions.moveTo(0.0F, -172.0F, 0.3F, Interpolation.linear);
			HideGridAction localHideGridAction = new HideGridAction(this);
			this.dialog.gridGroup.addAction(Actions.sequence(localMoveToAction, localHideGridAction));
		}
	}
}
