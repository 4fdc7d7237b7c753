package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;

/**
 * An input listener that plays the start button sound and starts the level.
 */
final class StartClickListenerAlt extends InputListener {
	final StartScreen owner;
	StartClickListenerAlt(StartScreen owner) {
		this.owner = owner;
	}
	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// This follows StartClickListener's flow but leaves the teaching dialog and its flags
		// untouched.
		boolean startSuccess = true;
		SoundManager.stopMusic(); // Stop music.
		SoundManager.playSound("buttonstart.ogg"); // Play start sound.
		// Starting a level costs 5 energy.
		if (GameRecord.energy - 5 < 0) {
			// With under 5 energy, enterScreen runs and false is returned after both sounds have
			// already played.
			owner.enterScreen();
			startSuccess = false;
		} else {
			GameMap.pendingSpawns = StartScreen.getActiveItemIds(owner.levelData); // Set pending spawns.
			Effects.pollPendingTask();
			owner.exit(new StartGameAlternateRunnable(this)); // Pass runnable to handle game start.
		}
		return startSuccess;
	}
}
