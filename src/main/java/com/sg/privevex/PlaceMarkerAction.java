/*
 * Runs once after the grid has expanded and places the selection frame over the icon of the
 * current avatar, using the same offset as GridSelectListener.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 选中帧外边框
 */
final class PlaceMarkerAction extends Action {

	final ExpandListener expander;

	PlaceMarkerAction(ExpandListener expander) {
		this.expander = expander;
	}

	public final boolean act(float delta) {
		// Reads avatarIndex at run time, so the frame follows the latest pick; the index must be
		// in 0..9.
		Actor localActor = (Actor) this.expander.dialog.iconButtons
				.get(RankingPanel.myEntry.avatarIndex);
		this.expander.dialog.marker.setPosition(localActor.getX() + 7.5F,
				localActor.getY() + 6.5F);
		this.expander.dialog.marker.setVisible(true);
		return true;
	}
}
