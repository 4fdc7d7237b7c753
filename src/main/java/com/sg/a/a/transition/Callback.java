/*
 * A Transition that draws the outgoing screen's texture and then draws the incoming one over it,
 * with draw's alpha argument setting the incoming texture's alpha.
 */
package com.sg.a.a.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A cross-fade: the new screen fades in over the old one in half a second.
 */
public final class Callback extends Transition {

	public static Callback create() {
		Callback transition = new Callback();
		transition.progress = 0.5F;
		return transition;
	}

	@Override
	public void draw(SpriteBatch batch, Texture from, Texture to, float alpha) {
		int w = from.getWidth();
		int h = from.getHeight();
		batch.begin();
		// Frame buffer textures are upside down, hence the flip.
		batch.setColor(1, 1, 1, 1);
		batch.draw(from, 0, 0, w, h, 0, 0, w, h, false, true);
		// At alpha 0 only the old screen shows, and at 1 only the new one.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(to, 0, 0, w, h, 0, 0, w, h, false, true);
		batch.end();
	}
}
