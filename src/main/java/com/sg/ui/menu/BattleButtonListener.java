/*
 * Gives the dialog's battle button its press feedback and action. On touch down it plays a click
 * and shrinks the button to 90% over 0.15 seconds. On touch up it puts the panel from
 * RankUtil.createTutorialPanel on the top layer and scales the button back to full size.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.privevex.RankUtil;

final class BattleButtonListener extends InputListener {
   final ChallengeDialog dialog;

   BattleButtonListener(ChallengeDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Returning true makes scene2d send the matching touchUp to this listener.
    */
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      this.dialog.battleButton.addAction(Actions.scaleTo(0.9F, 0.9F, 0.15F));
      return true;
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      SceneManager.addToLayer(LayerKind.top, RankUtil.createTutorialPanel());
      this.dialog.battleButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.15F));
   }
}
