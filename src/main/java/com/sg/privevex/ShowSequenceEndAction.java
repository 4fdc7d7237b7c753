/*
 * Runs once when the panel's intro finishes. It shows the glow group and drops the title from
 * y=700 to 390, then hands off to ShowStarsAction. Meanwhile it counts the panel's star number up
 * from the snapshot to the current total.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ShowSequenceEndAction extends Action {
   final RankingUp owner;

   ShowSequenceEndAction(RankingUp owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta) {
      this.owner.fxGroup.setVisible(true);
      MoveToAction moveDown = Actions.moveTo(240.0F, 390.0F, 0.3F, Interpolation.linear);
      ShowStarsAction showStars = new ShowStarsAction(this.owner);
      SequenceAction sequence = Actions.sequence(Actions.show(), moveDown, showStars);
      this.owner.glowImage.addAction(sequence);
      // The count takes 0.3 s per gained star, so 5 stars count up over 1.5 s.
      Action counter = Effects.animateCounter(this.owner.starNumber, RankingUp.savedStars, this.owner.totalStars, this.owner.increment * 0.3F);
      this.owner.starNumber.addAction(counter);
      return true;
   }
}
