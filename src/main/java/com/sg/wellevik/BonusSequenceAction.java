/*
 * One-shot action that starts a combo image's display. On its first act it makes the image visible
 * and queues a sequence on it: the show action, the wait action, a 1.9-second pause, a
 * BonusEndAction that sets state bonusTime1, and the finish action. It then adds the image to the
 * effect layer.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.tutorial.common.RegionImage;

final class BonusSequenceAction extends Action
{

   final GameMap board;
   final RegionImage actor;
   final Action showAction;
   final Action delayAction;
   final Action finishAction;

   BonusSequenceAction(GameMap map, RegionImage comboImage, Action zoomIn, Action waitAction, Action doneAction)
   {

      this.board = map;
      this.actor = comboImage;
      this.showAction = zoomIn;
      this.delayAction = waitAction;
      this.finishAction = doneAction;
   }

   @Override
   final public boolean act(float delta)
   {
      actor.setVisible(true);
      actor.addAction(Actions.sequence(showAction, delayAction, Actions.delay(1.9f), new BonusEndAction(this), finishAction));
      SceneManager.addToLayer(LayerKind.effect, actor);
      return true;
   }

}
