/*
 * A scene2d Group whose draw only passes through to Group's draw, so it renders exactly like a
 * plain Group.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

final class DrawGroup extends Group {
    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}
