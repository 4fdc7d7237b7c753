/*
 * Actor that draws a row of labelled icons for an AddStepDialog. The constructor splits each
 * "name:value" label into a ui.pack region (name plus "a") and its value text. draw paints the
 * owner's frame, then, per entry, the icon, the value through one shared NumberLabel and a check
 * or cross from Hub.grid.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.Hub;

final class TabStrip extends Actor {
	final AddStepDialog owner;
	final String[] labels;
	final NumberLabel countLabel;
	int spacing = 67;
	int offset;
	TextureRegion[] icons;
	String[] values;

	TabStrip(AddStepDialog owner, String[] labels, NumberLabel countLabel) {
		this.owner = owner;
		this.labels = labels;
		this.countLabel = countLabel;
		// Half the row's span, so entries are spread around x = 119: three labels give offset = 67
		// * 2 / 2 = 67.
		offset = spacing * (labels.length - 1) / 2;
		icons = new TextureRegion[labels.length];
		values = new String[labels.length];

		for (int i = 0; i < labels.length; ++i) {
			// Each label needs text after a ':' or parts[1] throws.
			String[] parts = labels[i].split(":");
			icons[i] = Assets.findRegion("ui.pack", parts[0] + "a");
			values[i] = parts[1];
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(owner.closeRegion, this.getX(), this.getY());
		float x = 119.0F + this.getX();
		float y = 12.0F + this.getY();

		for (int i = 0; i < this.labels.length; ++i) {
			batch.draw(this.icons[i], x - 30 - offset, y);
			// One NumberLabel is reused: its text and position are set right before each draw.
			countLabel.setText(values[i]);
			countLabel.setPosition(x - offset, y + 40 + 12);
			// Values are left out when the level's taskType is 7.
			if (Hub.level.taskType != 7) {
				countLabel.draw(batch, parentAlpha);
			}

			// Drawn like the icon, so no actor is added to the dialog on each frame.
			batch.draw(Hub.grid.isSlotDone(i) ? owner.checkRegion : owner.crossRegion, x - offset + 5, y + 30);

			x += spacing;
		}

	}
}
