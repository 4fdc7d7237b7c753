/*
 * Opens the level map at progress 0 and calls MapPointTouchListener.touchUp directly on the GL
 * thread, with no screen input, to check that card 0 opens its level and card 1 does not. The wait
 * for more than one card and for state stop comes first, because the card list fills while the map
 * builds.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.ui.menu.StartScreen;

/**
 * NEEDS GL: runs the real program through GameHarness and opens the level map in it, so it needs
 * the game's files for the map (data/objDef.json, data/EmptyMap_<i>.json with more cards than
 * GameRecord.findFreeFruitId() (36 at the start) and a rank id in each card's exDat, data/rank.dat,
 * map.json, deck.pack, mainui.pack, map/qj14.png, yun.pack, effect.pack with its map particles,
 * the animal packs and animations, i028, name.fnt) and for the level's start panel (StartScreen).
 */
public class LevelMapTest {

	@Test
	public void aCardOpensItsLevelAndALockedCardDoesNot() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				GameRecord.progress = 0;
				GameRecord.newDay = false;
				MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
			}
		});
		assertTrue("the map did not come up", GameHarness.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return RankChoose.instance.cards.size > 1 && RankChoose.instance.state == RankState.stop;
			}
		}, 30));
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				RankChoose map = RankChoose.instance;
				CardActor open = map.cards.get(0);
				CardActor locked = map.cards.get(1);
				// -1 marks the value as not yet chosen; it must still be -1 after the locked tap.
				RankChoose.stageRank = -1;

				// touchUp gets a null event and zero coordinates, so only the listener's card and
				// map decide the outcome.
				new MapPointTouchListener(locked, map).touchUp(null, 0, 0, 0, 0);
				assertEquals(-1, RankChoose.stageRank);
				assertTrue(StartScreen.instance == null || StartScreen.instance.getParent() == null);

				new MapPointTouchListener(open, map).touchUp(null, 0, 0, 0, 0);
				assertEquals(open.counts[0], RankChoose.stageRank);
				assertEquals(0, RankChoose.currentIndex);
				// The start panel must sit on the top layer; it is removed so that later tests
				// begin without it.
				assertSame(SceneManager.getLayer(LayerKind.top), StartScreen.instance.getParent());
				StartScreen.instance.remove();
			}
		});
	}
}
