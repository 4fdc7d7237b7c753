/*
 * Actor that draws a texture region scaled and rotated about its centre and reacts to touch.
 * PressableImageListener shrinks and dims it while it is pressed, and Effects.pulseActor runs at
 * construction and again on release.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.Effects;

/**
 * 类名称：PressableImage
 * 类描述：点击图像
 * 代码路径：com.sg.brironor.tutorial.common.PressableImage.java
 */
public class PressableImage extends Actor {
	protected TextureRegion region;
	protected int width;
	protected int height;

	public PressableImage(TextureRegion image) {
		setRegion(image);
		this.addListener(new PressableImageListener(this));
		Effects.pulseActor(this);
	}

	/**
	 * Size and origin come from the region. The origin uses integer division, so a 33 pixel wide
	 * region gets origin x 16.
	 */
	public final void setRegion(TextureRegion image) {
		this.region = image;
		this.width = image.getRegionWidth();
		this.height = image.getRegionHeight();
		this.setOrigin(width / 2, height / 2);
		this.setSize(width, height);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color old = getColor();
		// Multiplying by parentAlpha lets fades on parent groups apply to this image.
		batch.setColor(old.r, old.g, old.b, old.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), width, height,
				getScaleX(), getScaleY(), getRotation());
	}

}
