/*
 * Scene actor that plays one pooled particle effect. obtain takes an actor from a shared pool and
 * an effect from the key's ParticleEffectCache. act returns the actor to its pool once the effect
 * is complete, and reset gives the effect back and detaches the actor.
 */
package com.sg.a.a.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;
import com.sg.brironor.tutorial.common.Recyclable;

/**
 * 파티클로 이루어진 Actor값체이다.
 * 
 */
public class ParticleActor extends Actor implements Pool.Poolable, Recyclable {

	private static Pool pool = new ReflectionPool(ParticleActor.class, 1, 100);

	private Pool ownerPool;
	private ParticleEffectPool.PooledEffect effect;

	/**
	 * A draw before any act advances the effect by this small step instead of zero.
	 */
	private float delta = 1e-6f;

	public static ParticleActor obtain(String key, TextureAtlas atlas) {
		ParticleEffectCache cache = ParticleEffectCache.acquire(key, atlas);
		ParticleActor actor = (ParticleActor) pool.obtain();
		actor.effect = cache.obtain();
		actor.ownerPool = pool;
		return actor;
	}

	@Override
	public final void release() {
		// ownerPool is nulled after freeing, so a repeated release does not free the actor twice.
		if (ownerPool != null) {
			ownerPool.free(this);
			ownerPool = null;
		}
	}

	public void act(float delta) {
		super.act(delta);
		this.delta = delta;
		// Freeing calls reset through the pool, which returns the effect and removes the actor
		// from its parent.
		if (effect != null && effect.isComplete()) {
			release();
		}
	}

	public final ParticleEffectPool.PooledEffect getEffect() {
		return effect;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		effect.setPosition(getX(), getY());
		// The step saved by act is used once; setting it to 0 keeps a second draw in the same
		// frame from advancing the effect again.
		effect.draw(batch, delta);
		delta = 0;
	}

	@Override
	public void reset() {
		setColor(Color.WHITE);
		effect.free();
		effect = null;
		remove();
		clear();
	}
}
