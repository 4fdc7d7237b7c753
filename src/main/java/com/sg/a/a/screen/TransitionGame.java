/*
 * An application listener that swaps screens, optionally through a transition. setScreen only
 * records the request, and the next render performs the swap. That render snapshots the outgoing
 * scene into one frame buffer; each later frame renders the new screen into a second buffer and
 * lets the transition blend the two by progress until its length has passed. setScreenLoading
 * wraps the target in a LoadingScreen whose phase requests the real screen when loading finishes.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.sg.a.a.transition.Transition;

public abstract class TransitionGame
  implements ApplicationListener
{
  private static boolean transitionsEnabled = true;
  private Connectivity current;
  private SpriteBatch batch;
  private FrameBuffer fboA;
  private FrameBuffer fboB;
  private float elapsed;
  private Transition transition;
  private boolean transitionDone;
  boolean pending;
  Connectivity nextScreen;
  Transition nextTransition;

  public final void setScreen(Connectivity screen)
  {
    setScreen(screen, null);
  }

  /**
   * Requests made within one frame overwrite each other, so only the last is applied on the next
   * render.
   */
  public final void setScreen(Connectivity screen, Transition transition)
  {
    nextScreen = screen;
    nextTransition = transition;
    pending = true;
  }

  public final void setScreenLoading(Connectivity screen, Transition transition, AlphaGroup hud)
  {
    TransitionPhase steps = new TransitionPhase(this, screen, transition);
    setScreen(new LoadingScreen(steps, hud), transition);
  }

  public void dispose()
  {
    if (current != null) {
      current.hide();
    }
    // The batch and both buffers are created together, so a non-null batch means the buffers
    // exist.
    if (batch != null) {
      fboA.dispose();
      current = null;
      fboB.dispose();
      batch.dispose();
    }
  }

  public void pause()
  {
    if (current != null) current.pause(); 
  }

  public void render()
  {
	  if (pending)
	    {
	      pending = false;
	      Connectivity scrn = nextScreen;
	      Transition trn = nextTransition;
	      System.gc();

	      scrn.setGame(this);
	      if ((transitionsEnabled) && (trn != null))
	      {
	        int w = Gdx.graphics.getWidth();
	        int h = Gdx.graphics.getHeight();
	        if (batch == null)
	        {
	          // The buffers are created once, at the window size, the first time a transition
	          // runs, and are reused afterward.
	          batch = new SpriteBatch(2);
	          fboA = new FrameBuffer(Pixmap.Format.RGB565, w, h, false);
	          fboB = new FrameBuffer(Pixmap.Format.RGB565, w, h, false);
	        }

	        if (current != null)
	        {
	          // The outgoing scene is drawn into fboA before hide, and becomes the transition's
	          // starting image.
	          fboA.begin();
	          Connectivity.drawScene();
	          fboA.end();
	          current.hide();
	        }

	        current = scrn;
	        current.show();
	        current.resize(w, h);
	        transition = trn;
	        elapsed = 0.0F;
	        transitionDone = false;
	      }
	      else
	      {
	        if (current != null) {
	          current.hide();
	        }
	        current = scrn;
	        current.show();
	        transitionDone = true;
	      }
	    }

	    // The delta is capped at the frame time; for example, a 0.1 s hitch advances only about
	    // 0.033 s.
	    float dt = Math.min(Gdx.graphics.getDeltaTime(), SceneManager.getFrameTime());
	    if ((!transitionDone) && (transitionsEnabled) && (transition != null))
	    {
	      float tlen = transition.progress;
	      // Transition.progress serves as its total length; for example, with a length of 0.5 and
	      // 0.25 s elapsed, p is 0.5.
	      elapsed = Math.min(dt + elapsed, tlen);
	      if (elapsed >= tlen)
	      {
	        transition = null;
	        transitionDone = true;
	      }
	      else
	      {
	        fboB.begin();
	        // The new screen is drawn into fboB with a zero time step while the blend runs.
	        current.render(0.0F);
	        fboB.end();

	        float p = elapsed / tlen;
	        transition.draw(batch, fboA.getColorBufferTexture(), fboB.getColorBufferTexture(), p);
	      }
	    }
	    else
	    {
	      current.render(dt);
	    }
	  }

  public void resize(int width, int height)
  {
    if (current != null) current.resize(width, height);
  }

  public void resume()
  {
    if (current != null) current.resume();
  }
}
