/*
 * A screen that starts its phase on init, shows an optional HUD on the top layer, and each frame
 * advances asset loading and feeds the progress into the HUD's alpha. While state is 0 and assets
 * are loaded, render calls the phase's finish and resets the HUD alpha.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncResult;

public final class LoadingScreen extends Connectivity
{
  private AlphaGroup hud;
  private Phase steps;
  private AsyncExecutor executor;
  private AsyncResult result;
  private boolean started;
  private int state = 0;

  public LoadingScreen(Phase steps, AlphaGroup hud) {
    this.steps = steps;
    this.hud = hud;
  }

  @Override
  public final void init()
  {
    if (hud != null)
    {
      hud.onShow();
      SceneManager.addToLayer(LayerKind.top, hud);
    }
    steps.start();
    executor = new AsyncExecutor(1);
  }

  public final void dispose() {
    steps = null;
    // dispose must come after init, because the executor is created only there.
    executor.dispose();
    executor = null;
    result = null;
  }

  public final void render(float delta)
  {
    super.render(delta);
    Assets.update();
    if (hud != null)
    {
      // Alpha follows the loading progress and is held at 1 once loading is complete.
      hud.alpha = (Assets.isLoaded() ? 1.0F : Assets.getProgress());
      hud.active = ((started) && (Assets.isLoaded()));
    }
    switch (state)
    {
    case 0:
      if (Assets.isLoaded())
      {
        steps.finish();
        if (hud != null) hud.resetAlpha();
      }
      break;
    case 1:
      // In state 1 the screen waits on the async result instead of the asset loading.
      if (result.isDone())
        steps.finish();
      break;
    }
  }
}
