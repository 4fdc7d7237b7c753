/*
 * Draws the owner's bgTexture as a spinning glow. act advances the rotation each frame, and draw
 * renders the region additively at 60% size around its centre before restoring normal alpha
 * blending.
 */
package com.sg.privevex;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 背景光晕效果
 */
final class SpinningGlow extends Actor {

  final RankingUp owner;

  SpinningGlow(RankingUp owner) {
    this.owner = owner;
  }

  public final void act(float delta) {
    super.act(delta);
    // The spin runs at 150 degrees per second, wrapped into 0..360; for example, 350 + 150*0.1 =
    // 365, which becomes 5.
    setRotation((150.0F * delta + getRotation()) % 360.0F);
  }

  public final void draw(SpriteBatch batch, float parentAlpha) {
    // With additive blending the glow brightens what lies below it; the alpha is capped at 80% of
    // the parent's alpha.
    batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    Color color = getColor();
    batch.setColor(color.r, color.g, color.b,
        parentAlpha * 0.8F);
    batch.draw(this.owner.bgTexture, getX(), getY(),
        this.owner.bgTexture.getRegionWidth() / 2,
        this.owner.bgTexture.getRegionHeight() / 2,
        this.owner.bgTexture.getRegionWidth(),
        this.owner.bgTexture.getRegionHeight(), 0.6F, 0.6F, getRotation());
        // The default blend is restored so actors drawn after this one are not drawn additively.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
  }
}
