package com.sg.privevex;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 背景光晕效果
 */
final class SpinningGlow extends Actor {

  final RankingUp owner;

  SpinningGlow(RankingUp paramSelectIcon) {
    this.owner = paramSelectIcon;
  }

  public final void act(float paramFloat) {
    super.act(paramFloat);
    // Turns 150 degrees per second, kept in 0..360 so the angle never grows without bound.
    setRotation((150.0F * paramFloat + getRotation()) % 360.0F);
  }

  public final void draw(SpriteBatch paramSpriteBatch, float paramFloat) {
    // Additive blending (GL_SRC_ALPHA, GL_ONE) brightens whatever lies underneath, at 80% of the
    // parent alpha.
    paramSpriteBatch.setBlendFunction(770, 1);
    Color localColor = getColor();
    paramSpriteBatch.setColor(localColor.r, localColor.g, localColor.b,
        paramFloat * 0.8F);
    paramSpriteBatch.draw(this.owner.bgTexture, getX(), getY(),
        this.owner.bgTexture.getRegionWidth() / 2,
        this.owner.bgTexture.getRegionHeight() / 2,
        this.owner.bgTexture.getRegionWidth(),
        this.owner.bgTexture.getRegionHeight(), 0.6F, 0.6F, getRotation());
        // Restores normal alpha blending. Without it, later sprites in the same batch would also
        // draw additively.
        paramSpriteBatch.setBlendFunction(770, 771);
  }
}
