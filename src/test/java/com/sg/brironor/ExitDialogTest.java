/*
 * Opens the exit dialog on the GL thread and checks that a child of the popup group carries a
 * ConfirmQuitListener.
 */
package com.sg.brironor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.sg.wellevik.Effects;

/** NEEDS GL: runs on the GL thread of the real program started by GameHarness. */
public class ExitDialogTest {

	@Test
	public void exitDialogShowsTheQuitButton() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				MainGame.showExitDialog();
				boolean quit = false;
				for (Actor button : MainGame.popupGroup.getChildren()) {
					for (EventListener listener : button.getListeners()) {
						// Only direct children of popupGroup are scanned, not their descendants.
						quit |= listener instanceof ConfirmQuitListener;
					}
				}
				// The back key's task closes the dialog again.
				Effects.pollPendingTask().run();
				assertTrue(quit);
			}
		});
	}
}
