/*
 * Runs once after the title lands. It pops in the stars group, which holds the rank number, the
 * exceed figure and a star particle, then hands off to ShowScoreAction.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

final class ShowStarsAction extends Action {
   final RankingUp owner;

   ShowStarsAction(RankingUp owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta) {
      DelayAction delay = Actions.delay(0.2F);
      VisibleAction reveal = Actions.visible(true);
      ScaleToAction grow = Actions.scaleTo(1.15F, 1.15F, 0.3F, Interpolation.linear);
      ScaleToAction settle = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.linear);
      ShowScoreAction showScore = new ShowScoreAction(this.owner);
      // Timeline: a 0.2 s delay, the reveal, growth from 0.3 to 1.15 over 0.3 s, then settling to
      // 1 over 0.1 s. ShowScoreAction therefore starts about 0.6 s later.
      SequenceAction sequence = Actions.sequence(delay, reveal, grow, settle, showScore);
      this.owner.starsGroup.addAction(sequence);
      return true;
   }
}
