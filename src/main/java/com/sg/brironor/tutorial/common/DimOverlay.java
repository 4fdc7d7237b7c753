/*
 * An actor that fills one shape with its color: a circle when addHole gave a positive radius,
 * otherwise its whole bounds.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.ShapeDrawer;

/**
 * A filled shape: its bounds, or the circle given to addHole. Alone it dims (or, fully clear,
 * catches every touch in) its bounds; as an Overlay item it is drawn in Overlay's additive blend,
 * which lights the dimmed screen back up there. The blend function is left as the caller set it.
 */
public class DimOverlay extends Actor {
	private float holeX;
	private float holeY;
	private float radius;

	/**
	 * A circle centred on x, y in the actor's own coordinates.
	 */
	public final void addHole(float x, float y, float r) {
		holeX = x;
		holeY = y;
		radius = r;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		// A ShapeRenderer and a SpriteBatch cannot draw at once, so the batch is ended here and
		// begun again after the shape.
		batch.end();
		Gdx.gl.glEnable(GL10.GL_BLEND);
		ShapeRenderer renderer = ShapeDrawer.getRenderer();
		// The batch's matrices are copied so the shape lands in the same stage coordinates that
		// the batch uses.
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		renderer.begin(ShapeType.Filled);
		// radius starts at 0, so without addHole the rectangle is drawn. Neither shape uses the
		// actor's scale or rotation, and the circle ignores the actor's size.
		if (radius > 0) {
			renderer.circle(getX() + holeX, getY() + holeY, radius);
		} else {
			renderer.rect(getX(), getY(), getWidth(), getHeight());
		}
		renderer.end();
		batch.begin();
	}
}
