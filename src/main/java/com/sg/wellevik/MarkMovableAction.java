/*
 * One-shot action that turns on showLock for the card reached through UnlockRunnable and
 * PointMoveRunnable, then finishes at once.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class MarkMovableAction extends Action
{
	MarkMovableAction(UnlockRunnable outer)
	{
		super();
		this.outer=outer;
	}


	final UnlockRunnable outer; 


	@Override
	public boolean act(float delta)
	{
		this.outer.outer.outer.showLock = true;
		return true;
	}


}
