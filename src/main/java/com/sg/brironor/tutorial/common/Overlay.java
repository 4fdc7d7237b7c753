/*
 * Actor that draws a 480 by 848 dim layer, an optional dark panel, and any added items in a
 * brightening blend.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public final class Overlay extends Actor {
	private DimOverlay screen;
	private DimOverlay panel;
	private Array<DimOverlay> items;

	public Overlay() {
		this.items = new Array<DimOverlay>();
		this.screen = new DimOverlay();
		this.screen.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
		this.screen.setColor(0.0F, 0.0F, 0.0F, 0.5F);
	}

	/**
	 * The byte's value is not read. This form makes the full-screen layer transparent and dims
	 * only a 480 by 480 band starting at y 199.
	 */
	public Overlay(byte variant) {
		this.items = new Array<DimOverlay>();
		this.screen = new DimOverlay();
		this.screen.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
		this.screen.setColor(0.0F, 0.0F, 0.0F, 0.0F);
		this.panel = new DimOverlay();
		this.panel.setBounds(0.0F, 199.0F, 480.0F, 480.0F);
		this.panel.setColor(0.0F, 0.0F, 0.0F, 0.5F);
	}

	public final void clearItems() {
		this.items.clear();
	}

	public final void addItem(DimOverlay item) {
		this.items.add(item);
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		this.screen.draw(batch, parentAlpha);
		if (this.panel != null)
			this.panel.draw(batch, parentAlpha);
		if (this.items.size != 0) {
			// DST_COLOR with ONE gives destination times source plus destination, so items lighten
			// whatever lies beneath them: a 0.5 destination under a 0.5 item becomes 0.75. The
			// default alpha blend is restored afterwards so later actors draw normally.
			batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE);
			Iterator<DimOverlay> it = items.iterator();
			while (it.hasNext())
				it.next().draw(batch, parentAlpha);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
