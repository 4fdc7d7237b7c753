/*
 * Draws the dialog's backLight region around the actor's position with additive blending, tinted
 * by the actor's colour.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class MarkerActor extends Actor {
   final ChallengeDialog dialog;

   MarkerActor(ChallengeDialog dialog) {
      this.dialog = dialog;
   }

   public final void draw(SpriteBatch batch, float parentAlpha) {
      // GL_SRC_ALPHA with GL_ONE gives an additive glow. The blend is restored to
      // GL_ONE_MINUS_SRC_ALPHA afterwards.
      batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
      batch.setColor(this.getColor());
      // Both offsets subtract half the region width, divided as an integer before the float cast,
      // so a region 201 wide shifts by 100.
      batch.draw(this.dialog.backLight, this.getX() - (float)(this.dialog.backLight.getRegionWidth() / 2), this.getY() - (float)(this.dialog.backLight.getRegionWidth() / 2));
      batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
   }
}
