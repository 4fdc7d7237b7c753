/*
 * Plays the panel's close animation without sound or event reporting: the content group slides to
 * y -760 over 0.3 seconds, then PanelFinishRunnable runs. open() registers one as the Effects
 * pending task.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class ClosePanelRunnable implements Runnable {
	final SignInPanel panel;

	ClosePanelRunnable(SignInPanel signInPanel) {
		panel = signInPanel;
	}

	@Override
	public final void run() {
		MoveToAction a1 = Actions.moveTo(panel.contentGroup.getX(), 0 - 800 + 40, 0.3f, Interpolation.pow2In);
		RunnableAction a2 = Actions.run(new PanelFinishRunnable(panel));
		panel.contentGroup.addAction(Actions.sequence(a1, a2));
		// Shows the tutorial guide hand again if it exists, is hidden, and progress is 0.
		if (GameRecord.progress == 0 && Tutorial2.guideHand != null) {
			if (!Tutorial2.guideHand.isVisible()) {
				Tutorial2.guideHand.setVisible(true);
			}
		}
	}
}
