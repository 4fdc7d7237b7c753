/*
 * Transformed group that plays a pooled particle effect through a single ParticleDrawer child.
 * obtain takes a group from a shared pool and attaches a fresh effect from the key's cache to the
 * drawer. act returns the group to its pool once the effect is complete.
 */
package com.sg.a.a.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;

/**
 * 파티클로 이루어진 그롭클라스
 * 
 */
public class ParticleGroup extends Group implements Pool.Poolable {

	private static Pool pool = new ReflectionPool(ParticleGroup.class, 1, 100);

	private Pool ownerPool;
	private ParticleDrawer drawer;

	private ParticleEffectPool.PooledEffect effect;

	public static ParticleGroup obtain(String key, TextureAtlas atlas) {
		ParticleEffectCache cache = ParticleEffectCache.acquire(key, atlas);

		ParticleGroup group = (ParticleGroup) pool.obtain();
		group.ownerPool = pool;
		group.setTransform(true);
		group.effect = cache.obtain();
		// reset does not remove children, so a pooled group keeps its drawer and reuses it.
		if (group.drawer == null) {
			group.drawer = new ParticleDrawer();
			group.addActor(group.drawer);
		}
		group.drawer.setEffect(group.effect);

		return group;
	}

	public void act(float delta) {
		super.act(delta);
		if (effect.isComplete()) {
			// free calls reset, which returns the effect and restores position, rotation and scale
			// before reuse.
			ownerPool.free(this);
		}
	}

	@Override
	public void reset() {
		effect.free();
		effect = null;
		setPosition(0, 0);
		setRotation(0);
		setScale(1);
		remove();
		clearActions();
		clearListeners();
	}
}
