/*
 * Handles touches on the start screen's start button. It stops the music, plays the start sound
 * and closes any open teaching dialog. It then either starts the level or, with too little energy,
 * calls enterScreen instead. On a start it writes the chosen item ids to GameMap.pendingSpawns,
 * which the next GameMap consumes, and leaves the screen with a StartGameRunnable that holds this
 * listener.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;

/**
 * An input listener that plays the start button sound, closes the teaching dialog and starts the level.
 */
final class StartClickListener2 extends InputListener {
	final StartScreen owner;
	StartClickListener2(StartScreen owner) {
		this.owner = owner;
	}
	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		boolean startSuccess = true;
		SoundManager.stopMusic(); // Stop music.
		SoundManager.playSound("buttonstart.ogg"); // Play start sound.
		// The sounds play and the teaching dialog closes before the energy check, even when the
		// start is then refused.
		if(owner.dialogGroup != null){
			owner.teachMask.clearItems();
			owner.teachMask.remove();
			owner.dialogGroup.remove();
			// This tests drawTeach9 before the next line flips it, so keep the order.
			if(owner.drawTeach9) owner.drawTeach15 = !owner.drawTeach15;
			owner.drawTeach9 = !owner.drawTeach9;
		}
		// Starting a level costs 5 energy.
		if (GameRecord.energy - 5 < 0) {
			// With under 5 energy, enterScreen runs instead and the touch is reported unhandled.
			// No energy is deducted here.
			owner.enterScreen();
			startSuccess = false;
		} else {
			// This must happen before the board is built, because the GameMap constructor reads
			// pendingSpawns in initSpawns and turns each id into a scheduled item.
			GameMap.pendingSpawns = StartScreen.getActiveItemIds(owner.levelData); // Set pending spawns.
			Effects.pollPendingTask();
			owner.exit(new StartGameRunnable(this)); // Pass runnable to handle game start.
		}
		return startSuccess;
	}
}
