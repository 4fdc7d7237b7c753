/*
 * Returns the grid to its collapsed state after a pick: every icon goes back to scale 0.1 and is
 * hidden, the marker is hidden, and animating is cleared. Returning true ends the action after a
 * single run.
 */
package com.sg.privevex;

import java.util.Iterator;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * 隐藏头像框
 */
final class HideGridAction extends Action {

	final GridSelectListener gridSelector;

	HideGridAction(GridSelectListener gridSelector) {
		this.gridSelector = gridSelector;
	}

	public final boolean act(float delta) {
		Iterator localIterator = this.gridSelector.dialog.iconButtons.iterator();
		while (localIterator.hasNext()) {
			RegionImage localRegionImage = (RegionImage) localIterator.next();
			localRegionImage.setScale(0.1F);
			localRegionImage.setVisible(false);
		}
		// Clearing the flag here, and not earlier, keeps ExpandListener blocked until the grid is
		// fully back below the clip.
		this.gridSelector.dialog.animating = false;
		this.gridSelector.dialog.marker.setVisible(false);
		return true;
	}
}
