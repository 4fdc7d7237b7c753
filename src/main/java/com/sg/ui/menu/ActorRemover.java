/*
 * Runnable that tears down a LuckyBoxScreen. It removes the screen, clears its actions, resets the
 * left menu button if there is one, runs the screen's onFinish hook and then saves GameRecord.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

final class ActorRemover implements Runnable {
	final LuckyBoxScreen screen;
	
	ActorRemover(LuckyBoxScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override // java.lang.Runnable
	public final void run() {
		this.screen.remove();
		this.screen.clearActions();
		if(MainUi.menuButtonLeft != null) {
			MainUi.menuButtonLeft.resetValue();
		}
		if(this.screen.onFinish != null) {
			this.screen.onFinish.run();
		}
		// The save comes after the hook, so any record changes the hook makes are saved too.
		GameRecord.save();
	}
}
