/*
 * Actor drawn as a filled rectangle in its own colour, passing its position, size, origin and
 * rotation to ShapeDrawer.drawRect.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.ShapeDrawer;

/**
 * 类名称：TintedActor
 * 类描述：纯色矩形演员
 * 代码路径：com.sg.brironor.tutorial.common.TintedActor.java
 */
public final class TintedActor extends Actor {

	public TintedActor() {
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		Color old = getColor();
		// The batch colour carries the alpha multiplied by parentAlpha, while drawRect receives
		// the actor's own Color object.
		batch.setColor(old.r, old.g, old.b, old.a * parentAlpha);
		float x = getX();
		float y = getY();
		float originX = getOriginX();
		float originY = getOriginY();
		ShapeDrawer.drawRect(batch, old, x, y, getWidth(), getHeight(), originX,
				originY, getRotation(), true);
		setColor(old);
	}
}
