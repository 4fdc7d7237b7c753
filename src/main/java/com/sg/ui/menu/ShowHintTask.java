/*
 * Adds the tutorial hand to the start panel when the level shown equals GameRecord.bonusCount and
 * progress is 0; StartScreen.show runs it once the entry slide ends.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Tutorial2;

final class ShowHintTask implements Runnable {

	final StartScreen screen;

	ShowHintTask(StartScreen startscreen) {
		super();
		screen = startscreen;
	}

	public final void run() {
		if (GameRecord.bonusCount == screen.levelId && GameRecord.progress == 0) {
			// The hand is created once and then reused, and only a newly created hand gets the 0.5
			// s delayed reveal.
			if (screen.tipActor == null) {
				screen.tipActor = Tutorial2.createHand();
				screen.tipActor.setVisible(false);
				screen.tipActor.setPosition(240F, 650F);
				screen.tipActor.addAction(Actions.sequence(Actions.delay(0.5F), Actions.visible(true)));
			}
			screen.addActor(screen.tipActor);
		}
	}
}
