/*
 * Scroll content sized cellWidth by totalHeight. Whenever the group is taller than totalHeight, it
 * shifts its children up by the difference, applying the same shift to both drawing and hit
 * testing.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class ContentGroup extends Group{

	
	final RankChoose outer;
	
	
	public ContentGroup(RankChoose outer) {
		this.outer = outer;
		setSize(this.outer.cellWidth, this.outer.totalHeight);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		translate(0, offsetY);
		super.draw(batch, parentAlpha);
		translate(0, -offsetY);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Subtracting the offset makes touches land on the children where they were actually
		// drawn.
		return super.hit(x, y-offsetY, touchable);
	}

	private float offsetY;
	
	@Override
	protected void sizeChanged() {
		// Zero at the constructed size. Example: a height of totalHeight + 100 gives an offset of
		// 100.
		offsetY = getHeight()-outer.totalHeight;
	}
	
}
