/*
 * A phase that prepares its screen on start and, on finish, asks the host game to switch to that
 * screen with the given transition.
 */
package com.sg.a.a.screen;

import com.sg.a.a.transition.Transition;

final class TransitionPhase
  implements Phase
{
  final TransitionGame host;
  final Connectivity screen;
  final Transition transition;

  TransitionPhase(TransitionGame host, Connectivity screen, Transition transition)
  {
    this.host = host;
    this.screen = screen;
    this.transition = transition;
  }

  public final void start()
  {
    screen.prepare();
  }

  public final void finish()
  {
    host.setScreen(screen, transition);
  }
}
