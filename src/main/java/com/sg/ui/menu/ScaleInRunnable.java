/*
 * Scales the victory content back to full size over 1 s around (240, 424), the centre of the
 * 480x848 panel. VictoryUI uses it as the unlock popup's dismiss callback after exitWithRank has
 * scaled the content to zero.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

final class ScaleInRunnable implements Runnable{
	final VictoryUI owner;

	ScaleInRunnable(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void run() {
		owner.content.setOrigin(240,424);
		ScaleToAction scaleIn = Actions.scaleTo(1, 1, 1,Interpolation.exp10Out);
		owner.content.addAction(scaleIn);
	}
}
