/*
 * Draws a parallax backdrop of 15 layers from outer.qjRegions, whose heights follow the scroll
 * pane. The constructor fixes a lowest and highest y for each layer. act turns the pane's scrollY
 * over outer.totalHeight into a fraction and places each layer between its two bounds. draw then
 * paints each region at its qjOffsets x and that y. Until the first act, every layer's y is 0.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BackdropActor extends Actor{
	final RankChoose outer;
	
	public BackdropActor(RankChoose outer) {
		super();
		this.outer = outer;
		// Each bound is a constant minus the layer's region height, so a layer moves between those
		// two values. Example: a 400 px tall region 0 spans 448 to 2348. Layer 14 alone has fixed
		// bounds of -1176 and 0, whatever its height.
		minOffsets[0] = 848 - this.outer.qjRegions[0].getRegionHeight();
		maxOffsets[0] = 2748 - this.outer.qjRegions[0].getRegionHeight();
		minOffsets[1] = 848 - this.outer.qjRegions[1].getRegionHeight();
		maxOffsets[1] = 2548 - this.outer.qjRegions[1].getRegionHeight();
		minOffsets[2] = 883 - this.outer.qjRegions[2].getRegionHeight();
		maxOffsets[2] = 2748 - this.outer.qjRegions[2].getRegionHeight();
		minOffsets[3] = 805 - this.outer.qjRegions[3].getRegionHeight();
		maxOffsets[3] = 2448 - this.outer.qjRegions[3].getRegionHeight();
		minOffsets[4] = 753 - this.outer.qjRegions[4].getRegionHeight();
		maxOffsets[4] = 2178 - this.outer.qjRegions[4].getRegionHeight();
		minOffsets[5] = 773 - this.outer.qjRegions[5].getRegionHeight();
		maxOffsets[5] = 2088 - this.outer.qjRegions[5].getRegionHeight();
		minOffsets[6] = 768 - this.outer.qjRegions[6].getRegionHeight();
		maxOffsets[6] = 1958 - this.outer.qjRegions[6].getRegionHeight();
		minOffsets[7] = 741 - this.outer.qjRegions[7].getRegionHeight();
		maxOffsets[7] = 1588 - this.outer.qjRegions[7].getRegionHeight();
		minOffsets[8] = 698 - this.outer.qjRegions[8].getRegionHeight();
		maxOffsets[8] = 1418 - this.outer.qjRegions[8].getRegionHeight();
		minOffsets[9] = 628  - this.outer.qjRegions[9].getRegionHeight();
		maxOffsets[9] = 1228 - this.outer.qjRegions[9].getRegionHeight();
		minOffsets[10] = 660 - this.outer.qjRegions[10].getRegionHeight();
		maxOffsets[10] = 1448 - this.outer.qjRegions[10].getRegionHeight();
		minOffsets[11] = 713 - this.outer.qjRegions[11].getRegionHeight();
		maxOffsets[11] = 1448 - this.outer.qjRegions[11].getRegionHeight();
		minOffsets[12] = 628 - this.outer.qjRegions[12].getRegionHeight();
		maxOffsets[12] = 1348 - this.outer.qjRegions[12].getRegionHeight();
		minOffsets[13] = 473 - this.outer.qjRegions[13].getRegionHeight();
		maxOffsets[13] = 1198 - this.outer.qjRegions[13].getRegionHeight();
		minOffsets[14] = -1176;
		maxOffsets[14] = 0;
	}

	/**
	 * Current y of each layer, written by act and read by draw; indices match qjRegions and
	 * qjOffsets.
	 */
	float[] scrollPositions = new float[15];
	float[] minOffsets = new float[15];
	float[] maxOffsets = new float[15];
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// factor is 0 at the top of the scroll and 1 when scrollY equals totalHeight. Example: at
		// factor 0.5, layer 14 sits at -1176 + 1176 * 0.5 = -588.
		float factor = outer.scrollPane.getScrollY()/outer.totalHeight;
		for (int i = 0; i < scrollPositions.length; i++) {
			scrollPositions[i] = minOffsets[i] + (maxOffsets[i]-minOffsets[i])*factor;
		}
		
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// All layers are tinted with this actor's colour.
		batch.setColor(getColor());
		
		// Layers are drawn from 14 down to 0, so layer 0 is painted last and sits in front. Each
		// layer takes its x from qjOffsets.
		for (int i = 14; i >=0; i--) {
			batch.draw(this.outer.qjRegions[i], outer.qjOffsets[i], scrollPositions[i]);
		}
		
	}
	
	
	
}
