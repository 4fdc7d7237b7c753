/*
 * Lists the scene's drawing layers and binds each one to a PausableGroup. attach stores the group,
 * names it after the layer, sets its touchability and then picks a sort comparator. Every layer
 * uses childrenOnly, so the groups never take touches themselves, only their children do. Enum
 * constants are singletons, so attaching a new root replaces the earlier group.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Comparator;

public enum LayerKind
{
  bottom("bottom", Touchable.childrenOnly),
  map("map", Touchable.childrenOnly),
  sprite("sprite", Touchable.childrenOnly),
  effect("effect", Touchable.childrenOnly),
  ui("ui", Touchable.childrenOnly),
  additive("additive", Touchable.childrenOnly),
  top("top", Touchable.childrenOnly);
  
  private String layerName;
  private PausableGroup layerGroup;
  private Touchable layerTouchable;
  private Comparator sortComparator;
  
  private LayerKind(String name, Touchable touchable)
  {
    layerName = name;
    layerTouchable = touchable;
  }
  
  public final String getName()
  {
    return layerName;
  }
  
  public final void attach(PausableGroup root)
  {
    layerGroup = root;
    layerGroup.setName(layerName);
    layerGroup.setTouchable(layerTouchable);
    sortComparator = createComparatorByKind();
  }
  
  private Comparator createComparatorByKind()
  {
    // Every constant appears in the switch, so this returns null for all layers and the
    // YComparator built here is dropped. getComparator is therefore null both before and after
    // attach.
    Comparator comparator = new YComparator(this);
    switch (this)
    {
    case bottom: 
    case map: 
    case top: 
    case sprite: 
    case effect: 
    case ui: 
    case additive: 
      comparator = null;
      break;
    default: 
      break;
    }
    return comparator;
  }
  
  public final PausableGroup getGroup()
  {
    return layerGroup;
  }
  
  public final Comparator getComparator()
  {
    return sortComparator;
  }
}
