/*
 * Callbacks that RewardHub forwards to: close, reward request, message, event record and an
 * integer query.
 */
package com.sg.a.a.screen;

public abstract interface RewardListener
{
  public abstract void onClose();
  
  public abstract void onReward(int key);
  
  public abstract void onMessage(String message);
  
  public abstract void onRecord(boolean begin, int key, long value);
  
  public abstract int getValue();
}
