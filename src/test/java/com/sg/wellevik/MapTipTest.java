/*
 * Runs the script maptiptest.json through EventManager with a MapScriptListener on the map. The
 * check is that a tip with no duration holds the script: two updates leave SaveStore.vars[9] at 0.
 * Only after touchDown on the tip's first listener does the next update set it to 1 and take the
 * tip off the top layer.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fennetec.EventManager;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.b.tween.SaveStore;
import com.sg.brironor.GameHarness;

/**
 * NEEDS GL: runs on the GL thread of the real program started by GameHarness; uses the game's
 * font name.fnt and the test script script/maptiptest.json (a tip with no duration, then a step).
 */
public class MapTipTest {

	@Test
	public void aMapTipHoldsTheScriptUntilItIsTouched() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				new SaveStore();
				// vars 8 and 9 start at 0, so the change of 9 to 1 shows that the step after the
				// tip has run.
				SaveStore.vars[8] = 0;
				SaveStore.vars[9] = 0;
				RankChoose.titleFont = Assets.getFont("name.fnt");
				EventManager script = new EventManager("maptiptest.json",
						new MapScriptListener(RankChoose.getInstance()));
				script.update(null, null, 0.1f);
				script.update(null, null, 0.1f);
				assertEquals(0, SaveStore.vars[9]);

				Group layer = SceneManager.getLayer(LayerKind.top);
				// The tip is taken to be the last child of the top layer, the one added most
				// recently.
				Group tip = (Group) layer.getChildren().peek();
				((InputListener) tip.getListeners().first()).touchDown(null, 0, 0, 0, 0);
				script.update(null, null, 0.1f);
				assertEquals(1, SaveStore.vars[9]);
				assertEquals(null, tip.getParent());
			}
		});
	}
}
