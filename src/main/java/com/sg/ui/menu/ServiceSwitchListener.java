/*
 * Toggle callback that copies the given flag into the static LifePanel.serviceEnabled on both open
 * and close and logs it at debug level; the panel reads that flag to set the toggle's start state.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.Gdx;
import com.sg.brironor.tutorial.common.SlideCallback;

final class ServiceSwitchListener implements SlideCallback {
   final LifePanel panel;

   ServiceSwitchListener(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClosed(boolean enabled) {
      Gdx.app.debug("TestScreen.init().new DialogListen() {...}.off", "服务被关闭" + enabled);
      LifePanel.serviceEnabled = enabled;
   }

   @Override
   public final void onOpened(boolean enabled) {
      Gdx.app.debug("TestScreen.init().new DialogListen() {...}.on", "服务被开启" + enabled);
      LifePanel.serviceEnabled = enabled;
   }
}
