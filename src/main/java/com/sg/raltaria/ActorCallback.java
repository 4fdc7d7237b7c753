/*
 * One method, called with the actor whose animation finished.
 */
package com.sg.raltaria;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Told when an AnimationActor has played its animation through. */
public interface ActorCallback {
	void onComplete(Actor actor);
}
