/*
 * Actor that draws one texture region and handles atlas regions packed rotated. The constructor
 * sizes the actor from the region. draw passes the rotated flag to the batch so the region is
 * turned back when drawn.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class RotatedRegionActor extends Actor
{
  TextureRegion region;
  boolean rotated;
  
  public RotatedRegionActor(TextureRegion region)
  {
    this.region = region;
    // Atlas regions packed rotated have their width and height swapped
    if ((region.getClass() == TextureAtlas.AtlasRegion.class) && (((TextureAtlas.AtlasRegion)region).rotate))
    {
      // For example, a region reporting 40 by 20 gives a 20 by 40 actor. The exact class check
      // sends AtlasRegion subclasses down the unrotated branch.
      setSize(region.getRegionHeight(), region.getRegionWidth());
      rotated = true;
    }
    else
    {
      setSize(region.getRegionWidth(), region.getRegionHeight());
      rotated = false;
    }
  }
  
  @Override
  public final void draw(SpriteBatch batch, float parentAlpha)
  {
    Color color = getColor();
    // The actor's alpha is multiplied by the parent's, so a parent at half alpha halves this
    // region's opacity.
    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    

    float x = getX();
    float y = getY();
    float originX = getOriginX();
    float originY = getOriginY();
    float scaleX = getScaleX();
    float scaleY = getScaleY();
    float width = getWidth();
    float height = getHeight();
    float rotation = getRotation();
    if (rotated) {
      batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, true);
    } else {
      batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
    setColor(color);
  }
}
