/*
 * Draws the player's avatar in a 75x75 actor, picking a frame from the owning panel by the ranking
 * entry's avatar index on every draw.
 */
package com.sg.privevex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Personal Avatar
 *
 */
final class AvatarImage extends Actor {
    // parent Panel
    final AvatarPanel panel;

    public AvatarImage(AvatarPanel panel) {
        super();
        this.panel = panel;
        // Matches the 75x75 size of each frame cut in AvatarPanel.
        setSize(75, 75);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // drawing
        batch.draw(panel.frames[RankingPanel.myEntry.avatarIndex], getX(), getY());
    }

}
