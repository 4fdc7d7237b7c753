/*
 * Checks Assets on the GL thread of the running program. Short names resolve to textureAtlas/ for
 * .pack files and to texture/ for images. Regions load when first asked for and come back flipped
 * on Y. Queued loads finish through repeated update calls.
 */
package com.sg.a.a.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.GameHarness;

/**
 * NEEDS GL: runs on the GL thread of the real program started by GameHarness. Uses the test
 * files texture/coretest.png (8x6) and textureAtlas/coretest.pack (region "leaf", 5x3).
 */
public class AssetsTest {

	@Test
	public void handsOutPackRegionsAndWholeImagesLoadingThemOnDemand() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				assertFalse(Assets.isLoaded("coretest.pack"));
				// findRegion loads the pack on demand; one line earlier the pack was not loaded.
				TextureRegion leaf = Assets.findRegion("coretest.pack", "leaf");
				assertTrue(Assets.isLoaded("textureAtlas/coretest.pack"));
				assertEquals(5, leaf.getRegionWidth());
				assertEquals(3, leaf.getRegionHeight());
				// Both a pack region and a whole image come back flipped on Y.
				assertTrue(leaf.isFlipY());

				TextureRegion image = Assets.getRegion("coretest.png");
				assertTrue(Assets.isLoaded("texture/coretest.png"));
				assertEquals(8, image.getRegionWidth());
				assertEquals(6, image.getRegionHeight());
				assertTrue(image.isFlipY());

				// unload accepts both the short and the prefixed name; after it, even the short
				// name reports the file as unloaded.
				Assets.unload("coretest.pack");
				Assets.unload("texture/coretest.png");
				assertFalse(Assets.isLoaded("coretest.png"));
			}
		});
	}

	@Test
	public void queuedNamesLoadThroughUpdate() throws Exception {
		assertTrue(GameHarness.call(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Assets.load("coretest.png");
				assertFalse(Assets.isLoaded("coretest.png"));
				// The empty body is enough, because each update call advances the queued load
				// until it reports the queue done.
				while (!Assets.update()) {
				}
				// The result is read before the unload and returned, so the assertion runs on the
				// test thread.
				boolean loaded = Assets.isLoaded("texture/coretest.png") && Assets.isLoaded();
				Assets.unload("coretest.png");
				return loaded;
			}
		}));
	}
}
