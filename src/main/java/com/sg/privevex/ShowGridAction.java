/*
 * Reveals the grid icons during an expand. Every icon is made visible and given its own 0.25s
 * scale-up, and the action itself finishes on the same frame.
 */
package com.sg.privevex;

import java.util.Iterator;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * 展开头像信息框
 */
final class ShowGridAction extends Action {

	final ExpandListener expander;

	ShowGridAction(ExpandListener expander) {
		this.expander = expander;
	}

	public final boolean act(float delta) {
		Iterator localIterator = this.expander.dialog.iconButtons.iterator();
		while (localIterator.hasNext()) {
			RegionImage localRegionImage = (RegionImage) localIterator.next();
			localRegionImage.setVisible(true);
			// The scale runs on each icon independently, which is why ExpandListener waits 0.25s
			// before placing the marker.
			localRegionImage.addAction(Actions.scaleTo(0.75F, 0.75F, 0.25F, Interpolation.linear));
		}
		return true;
	}
}
