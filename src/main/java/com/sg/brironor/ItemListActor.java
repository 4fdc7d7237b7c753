/*
 * Draws the row of collection targets on the result dialog. It draws the star background, then,
 * for each "name:count" entry, an icon, the count through one shared NumberLabel, and a check or
 * cross taken from the grid's per-slot done state. Entries sit itemSpacing apart and are shifted
 * left by offsetX so the row is centred.
 */
package com.sg.brironor;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.Hub;

final class ItemListActor extends Actor {
	String[] items;
	TextureRegion[] icons;
	String[] labels;
	int itemSpacing = 67;
	int offsetX;
	final NumberLabel scoreLabel;

	ItemListActor(String[] ss, NumberLabel label) {
		items = ss;
		// Half the span of the row: for 3 items, 67 * 2 / 2 = 67, so the middle icon lands at the
		// base x.
		offsetX = itemSpacing * (items.length - 1) / 2;
		icons = new TextureRegion[items.length];
		labels = new String[items.length];
		scoreLabel = label;
		// each entry has the form "name:count"
		for (int i=0; i < items.length; i++) {
			String[] s = items[i].split(":");
			// The icon name is the entry name plus "a"; an entry with no colon makes s[1] throw.
			icons[i] = Assets.findRegion("ui.pack","" + s[0] + "a");
			labels[i] = s[1];
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(MainGame.starRegion, getX(), getY());

		float sx = 119 + getX();
		float sy = 12 + getY();
		for (int i=0; i < items.length; i++) {
			batch.draw(icons[i], sx - 30 - offsetX, sy);
			// One label serves all entries, so its text and position must be set again before each
			// draw.
			scoreLabel.setText(labels[i]);
			scoreLabel.setPosition(sx - offsetX, 52 + sy);
			if (Hub.level.taskType != 7) {
				scoreLabel.draw(batch, parentAlpha);
			}
			// The done state is looked up by entry index i, so the entry order must follow the
			// grid's slot order.
			batch.draw(Hub.grid.isSlotDone(i) ? MainGame.checkRegion : MainGame.crossRegion, sx - offsetX + 5, sy + 30);

			sx += itemSpacing;
		}
	}
}
