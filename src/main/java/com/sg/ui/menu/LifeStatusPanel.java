/*
 * NumberButton variant that shows life status. buildLayout places a base icon, an infinite icon, a
 * badge, a LifeProgressBar and four labels that each update themselves every frame from
 * GameRecord. The bar and labels read and write this panel's package fields, and freeHourActive
 * switches between the count labels and the free-time timer with its infinite icon.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.CountdownTimer;
import com.sg.brironor.tutorial.common.RegionImage;

public final class LifeStatusPanel extends NumberButton {
   public CountdownTimer lifeTimer;
   TextureRegion barBackgroundRegion;
   /**
    * Shared region that LifeProgressBar crops again on every draw, so its width changes from frame
    * to frame.
    */
   TextureRegion progressRegion;
   NumberLabel nextLifeLabel;
   NumberLabel recoverTimerLabel;
   private TextureRegion lifeIconRegion;
   private TextureRegion lifetimeRegion;
   RegionImage lifeIcon;
   NumberLabel capacityLabel;
   NumberLabel maxLifeLabel;
   RegionImage infiniteIcon;
   int barWidth = 72;
   int barHeight = 18;
   int barFullWidth = 72;

   public LifeStatusPanel(boolean withIcon) {
      super(withIcon);
   }

   // Formats milliseconds as h:mm:ss.
   static String formatClock(long millis) {
      // Counts whole seconds only. Example: 3,725,000 ms is 3725 s, which gives 1 hour with 125 s
      // left, that is 2 minutes and 5 seconds, shown as "1:02:05".
      int totalSeconds = (int)(millis / 1000L);
      int hours = totalSeconds / 3600;
      int rest = totalSeconds % 3600;
      int minutes = rest / 60;
      int seconds = rest % 60;
      // Minutes and seconds are padded to two digits; hours are neither padded nor capped.
      return hours + ":" + (minutes < 10?"0":"") + minutes + ":" + (seconds < 10?"0":"") + seconds;
   }

   @Override
   protected final void buildLayout() {
      System.out.println("生命泡泡！！！！");
      this.lifeTimer = new CountdownTimer("lifeTimer");
      this.barBackgroundRegion = Assets.getRegion("life/lifetime2.png");
      this.lifetimeRegion = Assets.getRegion("life/lifetime3.png");
      this.progressRegion = Assets.getRegion("life/aixinjindutiao.png");
      this.lifeIconRegion = Assets.getRegion("life/lifejia1.png");
      TextureAtlas.AtlasRegion region = Assets.findRegion("ui.pack", "13");
      this.addAt(new RegionImage(region), 20.0F, 33.0F);
      region = Assets.findRegion("ui.pack", "wuxian");
      this.infiniteIcon = new RegionImage(region);
      this.addAt(this.infiniteIcon, 30.0F, 44.0F);
      this.addAt(new RegionImage(this.badgeTexture), -5.0F, -5.0F);
      LifeProgressBar progressBar;
      (progressBar = new LifeProgressBar(this)).setSize(72.0F, 18.5F);
      progressBar.setPosition(9.0F, 77.0F);
      this.addActor(progressBar);
      // capacityLabel, maxLifeLabel and recoverTimerLabel share row y 87. The first two show while
      // freeHourActive is false; the timer and infiniteIcon show while it is true.
      this.capacityLabel = new LifeCapacityLabel(this, this.lifetimeRegion, "30/30", "/:");
      this.addAt(this.capacityLabel, 29.0F, 87.0F);
      this.maxLifeLabel = new MaxLifeLabel(this, this.lifetimeRegion, "  /20", "/:");
      this.maxLifeLabel.setPosition(19.0F, 87.0F);
      this.addActor(this.maxLifeLabel);
      this.recoverTimerLabel = new RecoverTimerLabel(this, this.lifetimeRegion, "0:00:00", "/:");
      this.recoverTimerLabel.setPosition(43.0F, 87.0F);
      this.addActor(this.recoverTimerLabel);
      // NextLifeLabel shows nextLifeLabel and lifeIcon together only while a recovery time is
      // known.
      this.nextLifeLabel = new NextLifeLabel(this, this.barBackgroundRegion, "00:00", ":");
      this.addAt(this.nextLifeLabel, 30.0F, 107.0F);
      this.lifeIcon = new RegionImage(this.lifeIconRegion);
      this.lifeIcon.setPosition(50.0F, 99.0F);
      this.addActor(this.lifeIcon);
      // The inherited withIcon flag, passed in through the constructor, decides whether
      // iconTexture is added.
      if(this.withIcon) {
         this.addAt(new RegionImage(this.iconTexture), 50.0F, 5.0F);
      }

   }
}
