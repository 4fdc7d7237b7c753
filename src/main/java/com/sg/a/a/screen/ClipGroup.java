/*
 * A group that, once a clip rectangle is set, draws its children only inside that rectangle,
 * offset by the group's own position.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ClipGroup extends Group
{
  float clipX;
  float clipY;
  float clipWidth;
  float clipHeight;
  boolean clipping;

  public final void setClip(float x, float y, float width, float height)
  {
    clipX = x;
    clipY = y;
    clipWidth = width;
    clipHeight = height;
    clipping = true;
  }

  public void draw(SpriteBatch batch, float parentAlpha)
  {
    // When clipping is on and the rectangle is under one unit wide or tall, nothing is drawn at
    // all.
    if ((!clipping) || ((!(clipWidth < 1.0F)) && (!(clipHeight < 1.0F))))
    {
      // Ending and restarting the batch flushes sprites already queued, so the clip does not cut
      // into them.
      batch.end();
      batch.begin();
      if ((clipping) && (clipBegin(clipX + getX(), clipY + getY(), clipWidth, clipHeight)))
      {
        super.draw(batch, parentAlpha);

        // The batch must end before clipEnd so that the clipped sprites are flushed while the clip
        // is still active.
        batch.end();
        clipEnd();
        batch.begin();
      }
      else
      {
        super.draw(batch, parentAlpha);
      }
    }
  }
}
