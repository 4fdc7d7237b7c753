/*
 * Callback pair that RewardHub invokes to show or hide the popup it is holding.
 */
package com.sg.a.a.screen;

public abstract interface PopupCallback
{
  public abstract void onShow();
  
  public abstract void onHide();
}
