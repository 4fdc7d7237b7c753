/*
 * States that GameMap.setState switches between during play.
 */
package com.sg.wellevik;

public enum GameState
{
   checkEnd, ready, stop, check, fall, out, resume, ai, c4, swap, resetStart, resetEnd, bonusTime, bonusTime1, bonusTime2, bonusTime3, gameOver;
}
