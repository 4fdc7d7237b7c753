/*
 * Holds fixed lists of sound file names for level, boss, boss-intro and combo use. Each list has
 * one method per action described in the class comment. Two toggles mute music or sound effects.
 * The lists are public static arrays that are filled when the class is initialised, so they are
 * set before any method here runs.
 */
package com.sg.a.b.tween;

import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SoundManager;

/**
 * Named sound sets. Whatever the method names suggest, load* passes each name to Assets.load,
 * play* to SoundManager.loadSound and stop* to SoundManager.unloadSound.
 */
public final class SoundLists {
   /**
    * "buttonother.ogg" appears twice here, so each level-list call passes it twice. "bird.ogg" is
    * also in comboSounds.
    */
   public static String[] levelSounds = new String[]{"bloodfull.ogg", "buttonother.ogg", "button.mp3", "buy.ogg", "getmoney.ogg", "cloud.ogg", "paopao.ogg", "teach.ogg", "threestars.ogg", "buttonstart.ogg", "itemget.ogg", "buttonother.ogg", "menuin.ogg", "menuout.ogg", "luckspinget.ogg", "dianbaoshi.ogg", "luckjewel.ogg", "shake.ogg", "uknock.ogg", "footsteps.ogg", "boxshake.ogg", "boxget.ogg", "rabbit.ogg", "monkey.ogg", "bird.ogg", "squirrel.ogg"};
   /**
    * "bosslaugh.ogg" is also in comboSounds, so stopBossSounds and stopComboSounds both pass it to
    * unloadSound.
    */
   public static String[] bossSounds;
   /**
    * An empty list; no method in this class uses it.
    */
   public static String[] noSounds;
   public static String[] comboSounds;
   public static String[] bossIntroSounds;

   /**
    * Each name goes to Assets.load in array order.
    */
   public static void loadLevelSounds() {
      String[] sounds = levelSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         Assets.load(sounds[i]);
      }

   }

   /**
    * The flag is inverted for SoundManager: true calls setMuted(false). The argument is returned
    * unchanged.
    */
   public static boolean setMusicEnabled(boolean enabled) {
      SoundManager.setMuted(!enabled);
      return enabled;
   }

   /**
    * This loops over levelSounds only. There is no matching stop method for this list.
    */
   public static void playLevelSounds() {
      String[] sounds = levelSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.loadSound(sounds[i]);
      }

   }

   /**
    * Same inversion as the music toggle: true calls setSoundsDisabled(false). The argument is
    * returned unchanged.
    */
   public static boolean setEffectsEnabled(boolean enabled) {
      SoundManager.setSoundsDisabled(!enabled);
      return enabled;
   }

   /**
    * If bossIntroSounds were set to null, this loop would throw; the static block sets it to a
    * four-name array.
    */
   public static void loadBossIntroSounds() {
      String[] sounds = bossIntroSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         Assets.load(sounds[i]);
      }

   }

   public static void playBossIntroSounds() {
      String[] sounds = bossIntroSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.loadSound(sounds[i]);
      }

   }

   /**
    * This passes each intro name to unloadSound. It does not touch the other lists.
    */
   public static void stopBossIntroSounds() {
      String[] sounds = bossIntroSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.unloadSound(sounds[i]);
      }

   }

   public static void loadBossSounds() {
      String[] sounds = bossSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         Assets.load(sounds[i]);
      }

   }

   public static void playBossSounds() {
      String[] sounds = bossSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.loadSound(sounds[i]);
      }

   }

   /**
    * Both "killboss.ogg" and "bosslaugh.ogg" are passed here.
    */
   public static void stopBossSounds() {
      String[] sounds = bossSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.unloadSound(sounds[i]);
      }

   }

   public static void loadComboSounds() {
      String[] sounds = comboSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         Assets.load(sounds[i]);
      }

   }

   public static void playComboSounds() {
      String[] sounds = comboSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.loadSound(sounds[i]);
      }

   }

   /**
    * Names shared with other lists, such as "bird.ogg" and "bosslaugh.ogg", are passed to
    * unloadSound here as well.
    */
   public static void stopComboSounds() {
      String[] sounds = comboSounds;
      int count = sounds.length;

      for(int i = 0; i < count; ++i) {
         SoundManager.unloadSound(sounds[i]);
      }

   }

   static {
      // Static blocks run after the inline field initialisers, so levelSounds is already set when
      // these arrays are assigned.
      bossSounds = new String[]{"baoshiya.ogg", "killboss.ogg", "jingya.ogg", "bosslaugh.ogg"};
      noSounds = new String[0];
      // The combo list holds the in-game effect sounds, including "33bomb.ogg", "33bombdie.ogg",
      // "row.ogg" and "windmill.ogg", which the actions in this package play.
      comboSounds = new String[]{"combo1.ogg", "combo2.ogg", "combo3.ogg", "combo4.ogg", "combo5.ogg", "1.ogg", "2.ogg", "3.ogg", "4.ogg", "5.ogg", "6.ogg", "fall.ogg", "levelup.ogg", "row.ogg", "33bomb.ogg", "33bombdie.ogg", "fruit.ogg", "bird.ogg", "birdegg.ogg", "block.ogg", "framedie.ogg", "hengshubomb.ogg", "ice.ogg", "ladybugfly.ogg", "hammer.ogg", "colourbomb.ogg", "colourcolour.ogg", "colourline.ogg", "bonusTime.ogg", "last5.ogg", "last5count.ogg", "monstereat.ogg", "windmill.ogg", "stone.ogg", "boomboom.ogg", "timejeweldie.ogg", "count.ogg", "bosslaugh.ogg", "lose.ogg", "win.ogg", "ladybugkill.ogg", "lock.ogg", "tiaozhanuknock.ogg", "paimingup.ogg"};
      bossIntroSounds = new String[]{"bossenter.ogg", "Bosshurt.ogg", "bossshow.ogg", "Bosslose.ogg"};
   }
}
