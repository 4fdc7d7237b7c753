/*
 * Callback for the buy dialog: onShow grants the cell's item through GameRecord.applyBonus, using
 * that item type's costB from GameData, and onHide does nothing.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;

final class ItemBuyCallback implements PopupCallback {
   final ItemCellBuyListener tapListener;

   ItemBuyCallback(ItemCellBuyListener tapListener) {
      this.tapListener = tapListener;
   }

   @Override
   public final void onShow() {
      GameRecord.applyBonus(this.tapListener.cell.itemType, GameData.items[this.tapListener.cell.itemType].costB);
   }

   @Override
   public final void onHide() {
   }
}
