/*
 * Adds the actor from Tutorial2.createHand() to the victory content at (330, 515), invisible for
 * 0.2 s and then shown.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.Tutorial2;

final class AddRibbonRunnable implements Runnable{
	final VictoryUI owner;

	AddRibbonRunnable(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void run() {
		// The null check stops repeated runs from stacking actors; close() clears the field, so a
		// later run builds a fresh one.
		if (owner.effect == null) {
			owner.effect = Tutorial2.createHand();
			owner.effect.setPosition(330, 515);
			owner.effect.setVisible(false);
			owner.effect.addAction(Actions.sequence(Actions.delay(0.2f),Actions.visible(true)));
			owner.content.addActor(owner.effect);
		}
	}
}
