/*
 * One-shot action that removes the given group, calls MainUi.runIfLoggedIn with null, animates the
 * panel's coin bubble to index, and passes the same index to GameRecord.spendCoins.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.GameRecord;

final class RemoveGroupAction2 extends Action {
   final MarketPanel screen;
   final Group group;
   final int index;

   RemoveGroupAction2(MarketPanel screen, Group group, int index) {
      this.screen = screen;
      this.group = group;
      this.index = index;
   }

   @Override
   public final boolean act(float delta) {
      this.group.remove();
      MainUi.runIfLoggedIn((Runnable)null);
      this.screen.coinBubble.animateTo(this.index);
      GameRecord.spendCoins(this.index);
      return true;
   }
}
