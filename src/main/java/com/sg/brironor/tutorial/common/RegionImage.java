/*
 * Actor that draws a texture region around a pivot point. The x and y given to setRegion become
 * the origin for scale and rotation and are subtracted from the position when drawing, so the
 * actor's position marks the pivot rather than the lower-left corner.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 类名称：RegionImage
 * 类描述：纹理区域图像
 * 代码路径：com.sg.brironor.tutorial.common.RegionImage.java
 */
public class RegionImage extends Actor {
	private TextureRegion region;
	private float offsetY;
	private float offsetX;

	public RegionImage(TextureRegion region) {
		this(region, 0, 0);
	}

	public RegionImage(TextureRegion region, float x, float y) {
		setRegion(region, x, y);
	}

	public final void setRegion(TextureRegion region2, float x, float y) {
		this.region = region2;
		// The size always matches the region, so the whole region is drawn at scale 1.
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(x, y);
		offsetX = x;
		offsetY = y;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color old = getColor();
		batch.setColor(old.r, old.g, old.b, old.a * parentAlpha);
		// Example: a 40x20 region with offset (20, 10) placed at (100, 100) is drawn from (80, 90)
		// and rotates about its centre.
		batch.draw(region, getX() - offsetX, getY() - offsetY, getOriginX(),
				getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
				getRotation());
	}

}
