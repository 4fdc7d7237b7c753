/*
 * Actor that draws the loading-bar base and, at the same position, the progress strip whose
 * visible width IntroScreen.render updates every frame.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

class LoadingBar extends Actor {

	final IntroScreen owner;

	public LoadingBar(IntroScreen introScreen, TextureRegion region) {
		owner = introScreen;
		this.region = region;
		// Read once here, before render starts narrowing the region, so it keeps the strip's full
		// width.
		fullWidth = region.getRegionWidth();
	}

	TextureRegion region;
	float fullWidth;

	/**
	 * 显示进度的宽度
	 */
	int visibleWidth;

	protected float elapsed;

	/**
	 * Seconds the bar takes to fill.
	 */
	int totalTime = 2;

	protected boolean finished;

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);

		spriteBatch.draw(owner.loadDiRegion, getX(), getY());
		spriteBatch.draw(region, getX(), getY());
	}
}
