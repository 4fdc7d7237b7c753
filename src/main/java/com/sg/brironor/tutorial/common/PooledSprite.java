/*
 * Actor drawn from a TextureRegion and recycled through a shared static pool that keeps at most
 * 100 free instances. obtain takes one and sizes it to the region. release frees it, and the pool
 * then calls reset to restore the defaults and detach it, so a released sprite must not be used
 * again.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;

public class PooledSprite extends Actor implements Pool.Poolable, Recyclable {
	private TextureRegion region;
	private static Pool pool = new ReflectionPool(PooledSprite.class, 1, 100);

	public static PooledSprite obtain(TextureRegion r) {
		PooledSprite sprite = (PooledSprite) pool.obtain();
		sprite.region = r;

		// The origin uses integer halves, so a 33 by 21 region gives an origin of 16, 10.
		int tw = r.getRegionWidth();
		int th = r.getRegionHeight();
		sprite.setSize(tw, th);
		sprite.setOrigin(tw / 2, th / 2);
		return sprite;
	}

	public final void release() {
		pool.free(this);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The position is the sprite's centre: the region is drawn half its size left of and below
		// x, y.
		batch.draw(this.region, this.getX() - this.getWidth() / 2.0F,
                this.getY() - this.getHeight() / 2.0F, this.getOriginX(), this.getOriginY(),
                this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),
                this.getRotation());
	}

	@Override
	public void reset() {
		this.setScale(1.0F);
		this.setRotation(0.0F);
		this.setPosition(0.0F, 0.0F);
		this.setColor(Color.WHITE);
		this.remove();
		this.clear();
	}
}
