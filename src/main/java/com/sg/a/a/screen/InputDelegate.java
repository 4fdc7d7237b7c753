/*
 * Adapts scene2d input events onto InputHandler. Touch-down goes to the instance given to the
 * constructor. Drag, release, hover, enter, exit, scroll and key events go to static InputHandler
 * methods, so they ignore which handler this delegate holds. Positions, pointers, key codes and
 * characters are all dropped.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class InputDelegate
  extends InputListener
{
  final InputHandler target;
  
  InputDelegate(InputHandler assist)
  {
    target = assist;
  }
  
  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    // Scene2d sends the later drag and touch-up events for a touch only if touchDown returned
    // true, so the handler's result here decides whether the static drag and release calls below
    // ever run.
    return target.onTouchDown(button);
  }
  
  @Override
  public final void touchDragged(InputEvent event, float x, float y, int pointer)
  {
    InputHandler.onTouchDragged();
  }
  
  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    InputHandler.onTouchUp();
  }
  
  @Override
  public final boolean mouseMoved(InputEvent event, float x, float y)
  {
    return InputHandler.onMouseMoved();
  }
  
  @Override
  public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
  {
    InputHandler.onEnter();
  }
  
  @Override
  public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
  {
    InputHandler.onExit();
  }
  
  @Override
  public final boolean scrolled(InputEvent event, float x, float y, int amount)
  {
    return InputHandler.onScrolled();
  }
  
  @Override
  public final boolean keyDown(InputEvent event, int keycode)
  {
    return InputHandler.onKeyDown();
  }
  
  @Override
  public final boolean keyUp(InputEvent event, int keycode)
  {
    return InputHandler.onKeyUp();
  }
  
  @Override
  public final boolean keyTyped(InputEvent event, char character)
  {
    return InputHandler.onKeyTyped();
  }
}
