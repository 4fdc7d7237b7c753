/*
 * Handles LifePanel's middle row. Pressing plays the click sound and shrinks the row to 0.9 over
 * 0.15 s. Releasing scales it back and adds the panel from RankUtil.createTutorialPanel to the top
 * layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.privevex.RankUtil;

final class MiddleButtonListener extends ClickListener {
   final LifePanel panel;

   MiddleButtonListener(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound(this.panel.clickSoundName);
      this.panel.panelMiddle.addAction(Actions.scaleTo(0.9F, 0.9F, 0.15F));
      // Returning true makes scene2d send the later touchUp here, and touchUp opens the panel on
      // any release, even one outside the row.
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.panel.panelMiddle.addAction(Actions.scaleTo(1.0F, 1.0F, 0.15F));
      SceneManager.addToLayer(LayerKind.top, RankUtil.createTutorialPanel());
   }
}
