/*
 * Wraps a pooled copy of a particle effect in a Group with a ParticleDrawer child. place positions
 * and starts the effect, and act restarts it or removes the actor once the effect completes.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleDrawer;
import com.sg.a.a.particle.ParticleEffectCache;
import com.sg.a.a.screen.Assets;

/**
 * A particle effect from its file, "dir/name.p" under particle/ (its images taken from the same
 * folder unless Assets.bindPack named an atlas). Mode 1 starts the effect again each time it
 * completes (the logo); mode 3 plays it once and the actor leaves its parent when it completes,
 * as ParticleActor does. A continuous effect never completes. The actor's scale and rotation
 * apply to the effect (setScaleY(-1) turns it upside down).
 */
public class EffectActor extends Group {
	private final ParticleEffectPool.PooledEffect effect;
	private final int mode;

	public EffectActor(String path, int mode) {
		// Drops the ".p" ending: "logo/star.p" becomes the key "logo/star", which getParticle
		// turns back into "particle/logo/star.p".
		String key = path.substring(0, path.length() - ".p".length());
		// Loads the file through Assets if nothing queued it; the cache then copies that effect.
		Assets.getParticle(key);
		this.effect = ParticleEffectCache.acquire(key, null).obtain();
		this.mode = mode;
		ParticleDrawer drawer = new ParticleDrawer();
		drawer.setEffect(effect);
		addActor(drawer);
	}

	/**
	 * Adds the effect to parent at x, y and starts it.
	 */
	public final EffectActor place(Group parent, float x, float y) {
		setPosition(x, y);
		effect.start();
		parent.addActor(this);
		return this;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect.isComplete()) {
			if (mode == 1) {
				effect.start();
			} else {
				remove();
				effect.free();
			}
		}
	}
}
