/*
 * Actor that draws a particle effect given from outside. It advances the effect by the time from
 * the last act, then by 0 until the next act, and tints it by the actor colour and parent alpha.
 * It does not position the effect.
 */
package com.sg.a.a.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

//파티클그림실현클라스
public final class ParticleDrawer extends Actor {

	private ParticleEffectPool.PooledEffect effect;
	private float delta = 1e-6f;


	public final void setEffect(ParticleEffectPool.PooledEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void act(float delta) {
		this.delta = delta;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		// setEffect must have been called before the first draw.
		effect.draw(batch, delta);
		delta = 0;
	}
}
