/*
 * Draws one frame of outer.cellRegions, sized to that region, scaled and rotated about a given
 * origin. That origin is also subtracted from the actor's position, so getX/getY mark the pivot
 * point rather than the bottom-left corner. The actor's alpha is multiplied by parentAlpha.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class BonusActor extends Actor{
	
	
	
	final RankChoose outer;
	
	public BonusActor(RankChoose outer,int frameIndex,float originX, float originY) {
		super();
		this.outer = outer;
		setSize(this.outer.cellRegions[frameIndex].getRegionWidth(),
				this.outer.cellRegions[frameIndex].getRegionHeight());
		setOrigin(originX,originY); 
		this.originX = originX;
		this.originY = originY;
		this.frameIndex = frameIndex; 
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Example: with origin (20,20) and the actor at (100,100), the region's corner is drawn at
		// (80,80).
		batch.draw(this.outer.cellRegions[frameIndex], 
				getX()-originX, getY()-originY, getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
	}
	
	private float originX,originY;
	private int frameIndex;
}
