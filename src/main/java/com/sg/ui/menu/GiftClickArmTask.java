/*
 * When run, attaches a GiftClickListener to the panel, so clicks have no effect until this task
 * executes. It holds the target, particle actor and onDone that the listener and
 * GiftItemRemoveTask read through it.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;

final class GiftClickArmTask implements Runnable {
   final Group panel;
   final Group target;
   final ParticleActor atlas;
   final Runnable onDone;

   GiftClickArmTask(Group panel, Group target, ParticleActor atlas, Runnable onDone) {
      this.panel = panel;
      this.target = target;
      this.atlas = atlas;
      this.onDone = onDone;
   }

   @Override
   public final void run() {
      this.panel.addListener(new GiftClickListener(this));
   }
}
