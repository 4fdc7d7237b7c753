/*
 * Each frame, right-aligns the star counter against x=280, which is the mark image's left edge. It
 * never finishes, so it keeps tracking the counter's width as its digits change.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Action;

final class AlignNumberAction extends Action {
   final RankingUp owner;

   AlignNumberAction(RankingUp owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta) {
      this.owner.starNumber.setX(280.0F - this.owner.starNumber.getWidth());
      return false;
   }
}
