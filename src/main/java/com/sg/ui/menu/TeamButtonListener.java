/*
 * Handles ChallengeDialog's team button. On touch down it shrinks the button to 90% over 0.15 s
 * and plays a click. On touch up it restores the size, polls the Effects pending task and slides
 * the dialog out. OpenTeamScreenTask then opens ChallengeScreen for the dialog's team.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class TeamButtonListener extends ClickListener {
   final ChallengeDialog dialog;

   TeamButtonListener(ChallengeDialog dialog) {
      this.dialog = dialog;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.dialog.teamButton.addAction(Actions.scaleTo(0.9F, 0.9F, 0.15F));
      SoundManager.playSound("button.mp3");
      return true;
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.dialog.teamButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.15F));
      Effects.pollPendingTask();
      ChallengeDialog.slideOut(this.dialog, new OpenTeamScreenTask(this));
   }
}
