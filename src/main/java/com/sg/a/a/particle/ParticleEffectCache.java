/*
 * Keeps, per key in a static map, one loaded ParticleEffect and a pool of its copies. acquire
 * builds an entry on first use, taking an already loaded asset from Assets or else loading
 * particle/<key>.p with the atlas. obtain hands out pooled instances. release disposes the entry
 * and drops it, so the next acquire loads it again.
 */
package com.sg.a.a.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;

/**
 * 파티클효과들을 캐쉬한다.
 * 
 */
public final class ParticleEffectCache implements Disposable {

	private static ObjectMap<String, ParticleEffectCache> effects = new ObjectMap<String, ParticleEffectCache>(0);

	private ParticleEffect effect;
	private ParticleEffectPool pool;

	private ParticleEffectCache(String key, TextureAtlas atlas) {
		if (Assets.isLoaded(EffectKeys.toPath(key))) {
			effect = Assets.getParticle(key);
		} else {
			effect = new ParticleEffect();
			FileHandle file = Gdx.files.internal("particle/" + key + ".p");
			effect.load(file, atlas);
		}
		// Initial capacity 1; at most 100 freed effects are kept.
		pool = new ParticleEffectPool(effect, 1, 100);
	}

	public static ParticleEffectCache acquire(String key, TextureAtlas atlas) {
		ParticleEffectCache cache = effects.get(key);
		// The atlas only matters on this first call for a key.
		if (cache == null) {
			cache = new ParticleEffectCache(key, atlas);
			effects.put(key, cache);
		}
		return cache;
	}

	public static void release(String key) {
		ParticleEffectCache cache = effects.get(key);
		if (cache != null) {
			cache.dispose();
			effects.remove(key);
		}
	}

	public ParticleEffectPool.PooledEffect obtain() {
		return pool.obtain();
	}

	@Override
	public void dispose() {
		// The pooled copies are cleared before the template effect is disposed.
		pool.clear();
		pool = null;
		effect.dispose();
		effect = null;
	}
}
