/*
 * Round-trips the saved record through its file on disk and checks the sound toggle. The first
 * test sets distinct values in GameRecord, SignInPanel and SaveStore and saves them. It then
 * clears them, reads the file back with SaveLoader.readState, and checks that every value returns
 * and the stream is fully consumed. The finally block restores the file's earlier bytes or deletes
 * the file. The second test flips soundOn through toggleSound and restores it afterwards.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.b.tween.SaveStore;

/**
 * No GL: Gdx.files is the desktop LwjglFiles (set when nothing set it before), so the record is
 * the local file sg_game_sc_0 in the working directory; a file already there is put back after.
 */
public class GameRecordTest {

	@Test
	public void aSavedRecordReadsBackTheSame() throws Exception {
		if (Gdx.files == null) {
			Gdx.files = new LwjglFiles();
		}
		FileHandle file = Gdx.files.local("sg_game_sc_0");
		// Keeps any existing record so it can be put back. Null means there was none, and the file
		// is deleted afterwards.
		byte[] kept = file.exists() ? file.readBytes() : null;
		try {
			// The arrays are replaced with fresh ones of these sizes before saving, so the written
			// record has exactly these lengths.
			GameRecord.tileStars = new int[300];
			GameRecord.bestScores = new int[11][3];
			GameRecord.counters = new int[17][3];
			GameRecord.dates = new int[17][3];
			GameRecord.slots = new int[] { 2026, 11, 14, 2026, 11 };
			GameRecord.progress = 12;
			GameRecord.coins = 345;
			GameRecord.counters[7][0] = 3;
			GameRecord.itemCounts[4] = 2;
			GameRecord.tileStars[5] = 900;
			GameRecord.bestScores[2][1] = 7;
			SignInPanel.lastSignedDay = 9;
			GameRecord.musicOn = false;
			GameRecord.tipShown = true;
			SaveStore.vars[3] = 6;
			GameRecord.save();

			// Every value set above is reset to something different, so each assertion below
			// passes only if readState restored it.
			GameRecord.tileStars = new int[300];
			GameRecord.bestScores = new int[11][3];
			GameRecord.counters = new int[17][3];
			GameRecord.dates = new int[17][3];
			GameRecord.slots = new int[5];
			GameRecord.progress = 0;
			GameRecord.coins = 0;
			GameRecord.itemCounts[4] = 0;
			SignInPanel.lastSignedDay = -1;
			GameRecord.musicOn = true;
			GameRecord.tipShown = false;
			SaveStore.vars[3] = 0;
			// The file is read directly, so the check covers the bytes that save wrote, not what
			// is still in memory.
			DataInputStream in = new DataInputStream(file.read());
			new SaveLoader().readState(in);
			// A result of -1 means readState consumed the whole file, so save and readState agree
			// on the record's length.
			assertEquals(-1, in.read());
			in.close();

			assertEquals(12, GameRecord.progress);
			assertEquals(345, GameRecord.coins);
			assertEquals(3, GameRecord.counters[7][0]);
			assertEquals(2, GameRecord.itemCounts[4]);
			assertEquals(900, GameRecord.tileStars[5]);
			assertEquals(7, GameRecord.bestScores[2][1]);
			assertEquals(9, SignInPanel.lastSignedDay);
			assertArrayEquals(new int[] { 2026, 11, 14, 2026, 11 }, GameRecord.slots);
			assertFalse(GameRecord.musicOn);
			assertTrue(GameRecord.tipShown);
			assertEquals(6, SaveStore.vars[3]);
		} finally {
			if (kept != null) {
				file.writeBytes(kept, false);
			} else {
				file.delete();
			}
		}
	}

	@Test
	public void theSoundToggleSilencesSoundsNotMusic() {
		boolean on = GameRecord.soundOn;
		GameRecord.soundOn = true;
		try {
			// toggleSound returns the new state. Starting from on, it turns sound off and returns
			// false.
			assertFalse(GameRecord.toggleSound());
			// With sounds off nothing is looked up or played.
			assertEquals(-1, SoundManager.playSound("button.mp3"));
		} finally {
			// Sound is toggled back, then soundOn gets the value it had before the test.
			GameRecord.toggleSound();
			GameRecord.soundOn = on;
		}
	}
}
