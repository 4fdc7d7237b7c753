/*
 * Loading-screen group that draws a background, a frame and a progress bar at fixed offsets, with
 * the bar's visible width following the group's alpha.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.a.a.screen.AlphaGroup;
import com.sg.a.a.screen.Assets;

final class LoadingBar2 extends AlphaGroup
{
   TextureRegion bgRegion = Assets.getRegion("loading/BG.png");
   TextureRegion frameRegion = Assets.getRegion("loading/loaddi.png");
   TextureRegion barRegion = Assets.getRegion("loading/loadtiao.png");
   float barWidth = barRegion.getRegionWidth();

   @Override
   final public void act(float delta)
   {
      super.act(delta);

      // The filled width is alpha times the full width, capped at the full width. With a 300-pixel
      // bar, alpha 0.4 shows 120 pixels; the *100/100 leaves the value unchanged.
      int width = (int) Math.min(barWidth, alpha * barWidth * 100f / 100f);
      barRegion.flip(false, true);
      barRegion.setRegion(barRegion.getRegionX(), barRegion.getRegionY(), width, barRegion.getRegionHeight());
      barRegion.flip(false, true);
   }

   @Override
   final public void draw(SpriteBatch batch, float parentAlpha)
   {
      batch.draw(bgRegion, getX(), getY());
      batch.draw(frameRegion, getX() + 95f, getY() + 620f);
      batch.draw(barRegion, getX() + 95f, getY() + 620f);
   }
}
