/*
 * Plays music and sound effects through lazily filled caches, with shared static volume, mute and
 * disable state. A sound is played only if its id has no entry in playCooldowns, and
 * SoundCooldown, registered as a ticker when this class initializes, clears that entry after 0.12
 * seconds. loopIds maps each looping instance id to its sound id, which lets volume changes and
 * stopLoop find running loops. playMusic only selects a track, and playMusicLoop or resumeMusic
 * then starts it.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

public final class SoundManager {
   static Music currentMusic;
   static ObjectMap musicCache;
   private static ObjectMap soundCache;
   private static LongMap loopIds;
   private static float musicVolume;
   static ObjectMap playCooldowns;
   private static boolean soundsDisabled;
   private static float soundVolume;
   private static boolean muted;

   static {
      musicCache = new ObjectMap();
      soundCache = new ObjectMap();
      loopIds = new LongMap();
      musicVolume = 1.0F;
      soundVolume = 1.0F;
      playCooldowns = new ObjectMap();
      // The ticker is registered once, when this class is first used.
      SceneManager.setTicker("soundUpdate", new SoundCooldown());
   }

   public static final float setMusicVolume(float volume) {
      // Clamps to the range 0 to 1, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
      musicVolume = Math.min(musicVolume = Math.max(0.0F, volume), 1.0F);
      if(currentMusic != null) {
         currentMusic.setVolume(musicVolume);
      }

      return musicVolume;
   }

   public static final void resumeMusic() {
      playMusicLoop(true);
   }

   /**
    * Stops the current track, then loads the new one if it is not cached, without starting
    * playback.
    */
   public static final void playMusic(String path) {
      stopMusic();
      if(!musicCache.containsKey(path)) {
         currentMusic = Assets.loadMusic(path);
         musicCache.put(path, currentMusic);
      }

      currentMusic = (Music)musicCache.get(path);
   }

   public static final void playMusicLoop(boolean loop) {
      // The track starts only if one is selected, sound is not muted and it is not already
      // playing, so calling this again does not restart it.
      if(currentMusic != null && !muted && !currentMusic.isPlaying()) {
         currentMusic.setVolume(musicVolume);
         currentMusic.setLooping(loop);
         currentMusic.play();
      }

   }

   public static final float setSoundVolume(float volume) {
      // Uses the same 0 to 1 clamp, then applies the new volume to each recorded looping instance.
      float vol = soundVolume = Math.min(soundVolume = Math.max(0.0F, volume), 1.0F);
      Iterator it = loopIds.values().iterator();

      while(it.hasNext()) {
         String id = (String)it.next();
         ((Sound)Assets.get(EffectKeys.soundPath(id))).setVolume(loopIds.findKey(id, true, -1L), vol);
      }

      return soundVolume;
   }

   public static final void pauseMusic() {
      if(currentMusic != null) {
         currentMusic.pause();
      }

   }

   public static final void loadSound(String id) {
      if(!soundCache.containsKey(id)) {
         Sound sound = Assets.loadSound(id);
         soundCache.put(id, sound);
      }

   }

   /**
    * Muting stops the current track, and unmuting starts it again as a loop.
    */
   public static final void setMuted(boolean mute) {
      muted = mute;
      if(currentMusic != null) {
         if(muted) {
            currentMusic.stop();
         } else {
            playMusicLoop(true);
         }
      }

   }

   public static final long playSound(String id) {
      long soundId = -1L;
      // A second call with the same id within the cooldown window plays nothing and returns -1, as
      // does a missing sound.
      if(!soundsDisabled && !playCooldowns.containsKey(id)) {
         playCooldowns.put(id, Float.valueOf(0.0F));
         Sound sound = getSound(id);
         if(sound != null) {
            soundId = sound.play(soundVolume);
         }
      }

      return soundId;
   }

   public static final void stopMusic() {
      if(currentMusic != null) {
         currentMusic.stop();
      }

      currentMusic = null;
   }

   public static final void setSoundsDisabled(boolean disabled) {
      soundsDisabled = disabled;
      if(disabled) {
         stopAllLoops();
      }

   }

   public static final long loopSound(String id) {
      long soundId;
      if(!soundsDisabled && !playCooldowns.containsKey(id)) {
         soundId = getSound(id).loop(soundVolume);
         // The instance id is recorded so that setSoundVolume and stopLoop can reach this loop
         // later.
         loopIds.put(soundId, id);
         playCooldowns.put(id, Float.valueOf(0.0F));
      } else {
         soundId = -1L;
      }

      return soundId;
   }

   public static final void resumeSounds() {
      Iterator it = soundCache.values().iterator();

      while(it.hasNext()) {
         Sound sound = (Sound)it.next();
         sound.resume();
      }

   }

   /**
    * Calls stopLoop for every cached sound id, which also clears their cooldowns and loop records.
    */
   public static final void stopAllLoops() {
      Iterator it = soundCache.keys().iterator();

      while(it.hasNext()) {
         String id = (String)it.next();
         stopLoop(id);
      }

   }

   public static final void stopLoop(String id) {
      // stop() halts every playing instance of this sound, not only its loops.
      getSound(id).stop();
      playCooldowns.remove(id);
      loopIds.remove(loopIds.findKey(id, true, -1L));
   }

   public static final void unloadSound(String id) {
      // The sound is stopped before its asset is unloaded and its cache entry is removed.
      stopLoop(id);
      Assets.unload(EffectKeys.soundPath(id));
      soundCache.remove(id);
      playCooldowns.remove(id);
      loopIds.remove(loopIds.findKey(id, true, -1L));
   }

   public static final void unloadMusic(String id) {
      Music music = (Music)musicCache.get(id);
      if(music.isPlaying()) {
         music.stop();
      }

      musicCache.remove(id);
      Assets.disposeMusic(music);
      // Clears currentMusic when it is the disposed track, so that later music calls skip it.
      if(currentMusic == music) {
         currentMusic = null;
      }
   }

   /**
    * Loads the sound on first use, so callers need not call loadSound first.
    */
   private static Sound getSound(String id) {
      if(!soundCache.containsKey(id)) {
         loadSound(id);
      }

      return (Sound)soundCache.get(id);
   }
}
