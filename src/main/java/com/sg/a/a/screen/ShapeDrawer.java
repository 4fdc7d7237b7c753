/*
 * Draws one rotated, optionally filled rectangle in between sprite drawing by pausing the caller's
 * sprite batch and using one shared shape renderer that takes the batch's matrices. The batch must
 * already be begun when drawRect is called, and it is begun again before the method returns.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

public final class ShapeDrawer {
   /**
    * One renderer serves every call; the constructor argument is its maximum vertex count.
    */
   private static ShapeRenderer renderer = new ShapeRenderer(1000);

   public static final ShapeRenderer getRenderer() {
      return renderer;
   }

   public static void drawRect(SpriteBatch batch, Color color, float x, float y, float width, float height, float originX, float originY, float angle, boolean filled) {
      ShapeType type = filled?ShapeType.Filled:ShapeType.Line;
      // The batch is ended first so that its queued sprites are drawn before the shape and the two
      // renderers are never active at once.
      batch.end();
      Gdx.gl.glEnable(GL20.GL_BLEND);
      Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
      // Copying both matrices makes the rectangle use the same camera and transform as the
      // sprites.
      renderer.setProjectionMatrix(batch.getProjectionMatrix());
      renderer.setTransformMatrix(batch.getTransformMatrix());
      renderer.setColor(color);
      renderer.begin(type);
      renderer.rect(x, y, width, height, originX, originY, angle);
      renderer.end();
      batch.begin();
   }
}
