/*
 * Orders Actors by ascending y, so lower actors come first. Equal y compares as 0, and anything
 * that isn't an Actor fails the cast.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class YComparator
  implements Comparator
{
  final LayerKind layer;
  
  YComparator(LayerKind kind)
  {
    layer = kind;
  }
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    Actor a = (Actor)o1;
    Actor b = (Actor)o2;
    return a.getY() < b.getY() ? -1 : a.getY() > b.getY() ? 1 : 0;
  }
}
