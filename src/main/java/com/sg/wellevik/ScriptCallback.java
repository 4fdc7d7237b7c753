/*
 * Asset resolver that loads each requested name into AnimationCache and always returns Boolean
 * true.
 */
package com.sg.wellevik;

import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.AssetResolver;

final class ScriptCallback implements AssetResolver
{
   @Override
   final public Object load(String name)
   {
      AnimationCache.load(name);
      return true;
   }
}
