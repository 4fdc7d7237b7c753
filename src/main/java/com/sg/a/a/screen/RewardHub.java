/*
 * Static hub between game code and a registered RewardListener. Requests, messages and event
 * records go to that callback. grantReward applies a reward to GameRecord, saves it and shows its
 * text. setCallback must run before any forwarding call, because the callback field is used
 * without a null check.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.utils.Array;
import com.sg.brironor.EventSink;
import com.sg.wellevik.GameRecord;

public final class RewardHub
{
  private static RewardListener callback;
  private static EventSink session;
  /**
   * Holds at most the popup from the latest showReward call, because it is cleared before each
   * add.
   */
  private static Array pendingRewards = new Array(1);
  
  public static EventSink getSession()
  {
    return session;
  }
  
  public static void showReward(int key, PopupCallback popup)
  {
    pendingRewards.clear();
    pendingRewards.add(popup);
    callback.onReward(key);
  }
  
  public static void setCallback(RewardListener ui)
  {
    callback = ui;
  }
  
  public static void setSession(EventSink eventSink)
  {
    session = eventSink;
  }
  
  public static void showMessage(String message)
  {
    callback.onMessage(message);
  }
  
  public static void recordEvent(boolean begin, int key, long instantValue)
  {
    callback.onRecord(begin, key, instantValue);
  }
  
  /**
   * Keys 0 to 18 apply a fixed bundle of coins and bonuses, then save, show the message and return
   * true. Any other key changes nothing, skips the save and the message, and returns false.
   */
  public static boolean grantReward(int key)
  {
    String msg = "";
    switch (key)
    {
    case 0: 
      GameRecord.coins += 20;
      msg = "获得20金币";
      break;
    case 1: 
      GameRecord.coins += 40;
      msg = "获得40金币";
      break;
    case 2: 
      GameRecord.coins += 90;
      msg = "获得90金币";
      break;
    case 3: 
      GameRecord.coins += 115;
      msg = "获得115金币";
      break;
    case 4: 
      GameRecord.coins += 180;
      msg = "获得180金币";
      break;
    case 5: 
      GameRecord.coins += 360;
      msg = "获得360金币";
      break;
    case 6: 
    case 7: 
      GameRecord.applyBonus(9, 1);
      msg = "获得移动次数X1";
      break;
    case 8: 
      GameRecord.applyBonus(11, 1);
      msg = "获得额外时间X1";
      break;
    case 9: 
      GameRecord.applyBonus(14, 1);
      msg = "获得延缓爆炸X1";
      break;
    case 10: 
      GameRecord.applyBonus(7, 3);
      msg = "获得白金锤子X3";
      break;
    case 11: 
      GameRecord.applyBonus(8, 3);
      msg = "获得神奇魔棒X3";
      break;
    case 12: 
      GameRecord.applyBonus(12, 3);
      msg = "获得神之右手X3";
      break;
    case 13: 
      GameRecord.coins += 108;
      GameRecord.addOneHourFreeTime();
      msg = "获得108金币，无限生命1小时";
      break;
    case 14: 
      GameRecord.coins += 188;
      GameRecord.applyBonus(2, 1);
      GameRecord.applyBonus(1, 1);
      GameRecord.applyBonus(5, 1);
      GameRecord.applyBonus(3, 1);
      msg = "获得188金币，多彩宝石X1，瓢虫炸弹X1，组合宝石X1，转转风车X1";
      break;
    case 15: 
      // The suffix depends on the branch taken. While isItemUsed(4) is false, the first grant
      // marks it used. After that, each grant adds 10 to maxEnergy while it is below 30, for
      // example 10 then 20 then 30, and then stops. The coins and bonuses below are added in every
      // case.
      msg = "";
      if (!GameRecord.isItemUsed(4))
      {
        GameRecord.markItemUsed(4);
        msg = "，解锁时空怀表";
      }
      else if (GameRecord.maxEnergy < 30)
      {
        GameRecord.maxEnergy += 10;
        // Restarts the energy tick timer at now. During an active free-hour period it also fills
        // energy to the new cap.
        GameRecord.lastTickTime = GameRecord.currentTime();
        if (GameRecord.freeHourActive) {
          GameRecord.energy = GameRecord.maxEnergy;
        }
        msg = "，10生命上限";
      }
      GameRecord.coins += 288;
      GameRecord.applyBonus(9, 1);
      GameRecord.applyBonus(8, 1);
      GameRecord.applyBonus(7, 1);
      GameRecord.applyBonus(12, 1);
      msg = "获得288金币，移动次数X1，神器魔棒X1，\n白金锤子X1，神之右手X1" + msg;
      break;
    case 16: 
      GameRecord.applyBonus(7, 4);
      GameRecord.applyBonus(3, 4);
      GameRecord.applyBonus(9, 3);
      GameRecord.applyBonus(12, 3);
      msg = "获得白金锤子X4，转转风车X4，移动次数X3，神之右手X3";
      break;
    case 17: 
      // 762 is the total of the three amounts named in the message: 666 + 68 + 28.
      GameRecord.coins += 762;
      GameRecord.addTwoHourFreeTime();
      msg = "获得666金币，68金币，28金币，2小时无限生命";
      break;
    case 18: 
      GameRecord.applyBonus(9, 1);
      GameRecord.applyBonus(2, 3);
      GameRecord.applyBonus(8, 3);
      msg = "获得移动次数X1，多彩宝石X3，神器魔棒X3";
      break;
    default: 
      return false;
    }
    GameRecord.save();
    showMessage(msg);
    return true;
  }
  
  public static void resumeTop()
  {
    // peek leaves the popup in place, so repeated resume and pause calls act on the same popup
    // until the next showReward.
    if (pendingRewards.size > 0) {
      ((PopupCallback)pendingRewards.peek()).onShow();
    }
  }
  
  public static void pauseTop()
  {
    if (pendingRewards.size > 0) {
      ((PopupCallback)pendingRewards.peek()).onHide();
    }
  }
  
  public static int getValue()
  {
    return callback.getValue();
  }
  
  public static void dismiss()
  {
    callback.onClose();
  }
  
  public static void clearCallbackRef()
  {
    RewardListener listener = callback;
  }
  
  public static int zeroValue()
  {
    RewardListener listener = callback;
    return 0;
  }
}
