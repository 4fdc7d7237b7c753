/*
 * Never-ending action that steps the EventManager by each frame's delta; returning false keeps it
 * on its actor until it is removed.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.fennetec.EventManager;

final class UpdaterAction2 extends Action
{
   final EventManager updater;

   UpdaterAction2(EventManager updater)
   {
      this.updater = updater;
   }

   @Override
   final public boolean act(float delta)
   {
      updater.update(null, null, delta);
      return false;
   }
}
