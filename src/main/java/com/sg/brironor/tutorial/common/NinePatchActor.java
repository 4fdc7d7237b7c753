/*
 * Actor that stretches a NinePatch over its own bounds.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class NinePatchActor extends Actor {
	private NinePatch patch;

	public NinePatchActor(NinePatch patch, float width,
			float height) {
		this.setBounds(0.0F, 0.0F, width, height);
		this.patch = patch;
	}

	public static NinePatch createPatch(TextureRegion r) {
		// The region is flipped vertically only while the patch is cut and is then flipped back,
		// so the caller's region keeps its orientation. The values 35, 32, 30 and 54 are the left,
		// right, top and bottom split sizes.
		r.flip(false, true);
		NinePatch p =  new NinePatch(r, 35, 32, 30, 54) ;
		r.flip(false, true);
		return p;
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		this.patch.draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
