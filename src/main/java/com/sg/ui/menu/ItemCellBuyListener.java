/*
 * Handles taps on coin-priced tiles. On release, if the cell is unlocked and the panel is not in a
 * swipe, it calls MarketPanel.bindShowHide, opens a PurchaseDialog for the item with a price
 * factor and an ItemBuyCallback, and puts the dialog on the top layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;

final class ItemCellBuyListener extends InputListener {
   final ItemCell cell;

   ItemCellBuyListener(ItemCell cell) {
      this.cell = cell;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // busy is set by PageSwipeListener.pan, so a drag across tiles does not open a dialog.
      if(this.cell.unlocked && !this.cell.screen.busy) {
         MarketPanel.bindShowHide(this.cell.screen);
         float discount;
         // Index 3 uses the full price factor of 1.0; every other index uses its multiplier in
         // tenths, so 8 gives 0.8.
         if(this.cell.index == 3) {
            discount = 1.0F;
         } else {
            discount = (float)this.cell.multipliers[this.cell.index] / 10.0F;
         }

         PurchaseDialog dialog = PurchaseDialog.show(this.cell.itemType, discount, new ItemBuyCallback(this));
         SceneManager.addToLayer(LayerKind.top, dialog);
      }
   }
}
