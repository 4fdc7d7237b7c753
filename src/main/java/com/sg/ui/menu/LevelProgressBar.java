/*
 * Vertical fill bar inside LevelStarPanel. setProgress turns a star count into a pixel height out
 * of 61, using the panel's threshold for its current level. draw then renders only that many rows
 * of the region, cutting the same slice from the texture and from the screen rectangle.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class LevelProgressBar extends Actor {
	final LevelStarPanel panel;
	private TextureRegion fillRegion;
	/**
	 * Full bar height in pixels, fixed at 61 by the constructor.
	 */
	private float maxHeight;
	private int clipHeight; // 高度裁剪

	public LevelProgressBar(LevelStarPanel _panel, TextureRegion region) {
		super();
		this.panel = _panel;
		fillRegion = region;
		setWidth(60);
		maxHeight = 61;
	}

	/**
	 * 按当前等级的星星阈值更新进度条高度
	 */
	public final void setProgress(float percentage) {
		// 最大过等级时，仍保持在最大长度
		int maxV = panel.levelThresholds[panel.levelIndex];
		// Counts above the threshold are clamped. For example, at threshold 30 a count of 15 gives
		// 61*15/30 = 30.5, truncated to 30, and a count of 45 is clamped to 30 and gives the full
		// 61.
		float nowValue = percentage > maxV ? maxV : percentage;
		clipHeight = (int) Math.min(maxHeight, maxHeight * (nowValue) / (maxV * 1F));
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		// offset and the y shift both equal 61 minus clipHeight. The source rows and the
		// destination rectangle therefore move together, and the rectangle's upper edge stays at
		// getY() + 61.
		int offset = (int) (maxHeight - this.clipHeight);
		float y = getY() + maxHeight - this.clipHeight;
		float originX = getOriginX();
		float originY = getOriginY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		float width = getWidth();
		float rotation = getRotation();
		// The region is flipped vertically only around this draw call and flipped back after it.
		// The source coordinates below are read in the flipped state, while the region's stored
		// state is left as it was.
		fillRegion.flip(false, true);
		batch.draw(fillRegion.getTexture(), x, y, originX, originY, width, clipHeight, scaleX, scaleY, rotation, fillRegion.getRegionX(),
				fillRegion.getRegionY() + offset, fillRegion.getRegionWidth(), clipHeight, false, true);
		fillRegion.flip(false, true);
		setColor(color);
	}
}
