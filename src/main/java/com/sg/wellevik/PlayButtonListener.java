package com.sg.wellevik;

import com.fennetec.TreeScriptRunner;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.SoundManager;

/**
 * Play button for the lock tutorial. Pressing shrinks the script image. Releasing removes every
 * tutorial overlay, resumes the "lock" script and runs the rank script to "run" with its commands
 * skipped.
 */
final class PlayButtonListener extends InputListener
{

   @Override
   final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      SoundManager.playSound("button.mp3");
      Tutorial2.scriptImage.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f));
      // Returning true claims the touch, so touchUp is delivered to this listener.
      return true;
   }

   @Override
   final public void touchUp(InputEvent event, float x, float y, int pointer, int button)
   {
      Tutorial2.scriptImage.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
      Tutorial2.scriptImage.remove();
      Tutorial2.hideLockDialog();
      Tutorial2.hideMask();
      Tutorial2.hideShapeGroup();
      Tutorial2.hideShapes();
      Tutorial2.hideScript();
      Tutorial2.hideScriptPanel();
      TreeScriptRunner.resume("lock");

      // Set before the loop so the script handler skips every command in the updates below.
      Hub.instance.scriptBlocked = true;

      // step the script until its "run" event has finished
      do
         Hub.instance.scriptReader.update(null, null, 1f);

      while (!Hub.instance.scriptReader.isFinished("run"));
   }
}
