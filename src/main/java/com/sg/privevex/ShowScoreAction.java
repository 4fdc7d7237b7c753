/*
 * Last step of the reveal chain, run once by ShowStarsAction. It starts Effects.repeatSwell on the
 * rank number and pops in the promotion badge, which is the dismiss button.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

final class ShowScoreAction extends Action {
   final RankingUp owner;

   ShowScoreAction(RankingUp owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta) {
      Action rankSwell = Effects.repeatSwell();
      this.owner.ranksGroup.addAction(rankSwell);
      // Drops any actions already on the badge, so the reveal does not stack with earlier ones.
      this.owner.promoteGroup.clearActions();
      DelayAction delay = Actions.delay(0.05F);
      VisibleAction reveal = Actions.visible(true);
      ScaleToAction grow = Actions.scaleTo(1.08F, 1.08F, 0.3F, Interpolation.linear);
      ScaleToAction settle = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.linear);
      Action promoteSwell = Effects.repeatSwell();
      // The badge appears after 0.05 s, grows from its initial 0.3 to 1.08 over 0.3 s, settles to
      // 1 over 0.1 s, then swells.
      SequenceAction sequence = Actions.sequence(delay, reveal, grow, settle, promoteSwell);
      this.owner.promoteGroup.addAction(sequence);
      // Returning true ends this action after its first frame.
      return true;
   }
}
