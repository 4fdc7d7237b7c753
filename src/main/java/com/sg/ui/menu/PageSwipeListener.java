/*
 * Pages the market panel's item strip. pan drags the strip and marks the panel busy, fling moves
 * selectedTab one step within 0 to 2 and repositions the indicator, and touchUp clears busy and
 * slides the strip to the selected page.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PageSwipeListener extends ActorGestureListener {
   final MarketPanel screen;

   PageSwipeListener(MarketPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
      // A positive velocityX, a swipe to the right, goes back one page; the prefix decrement
      // writes the field before Math.max clamps it, so 0 becomes -1 and then 0.
      if(velocityX > 0.0F) {
         this.screen.selectedTab = Math.max(0, --this.screen.selectedTab);
         this.screen.indicator.setPosition((float)(this.screen.indicatorX + this.screen.selectedTab * 26), this.screen.indicatorY);
      } else {
         // A left swipe goes forward one page, clamped to 2, so from 2 the value becomes 3 and
         // then 2.
         this.screen.selectedTab = Math.min(++this.screen.selectedTab, 2);
         this.screen.indicator.setPosition((float)(this.screen.indicatorX + this.screen.selectedTab * 26), this.screen.indicatorY);
      }
   }

   @Override
   public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      // The strip moves only while the touch x lies between 30 and 450.
      if(x > 30.0F && x < 450.0F) {
         float newX = this.screen.itemsGroup.getX() + deltaX;
         this.screen.itemsGroup.setX(newX);
      }

      // busy stays set until touchUp, so tile listeners ignore the release that ends a drag.
      this.screen.busy = true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.screen.busy = false;
      // Slides to selectedTab * -480 in 0.2 s, so tab 1 lands at x -480.
      this.screen.itemsGroup.addAction(Actions.moveTo((float)(-(this.screen.selectedTab * 480)), this.screen.itemsGroup.getY(), 0.2F));
      // Tab 2 gives the second tab full scale; tabs 0 and 1 both give the first tab full scale.
      switch(this.screen.selectedTab) {
      case 2:
          this.screen.setTabScales(0.9F, 1.0F);
          break;
      default:
    	  this.screen.setTabScales(1.0F, 0.9F);
      }
   }
}
