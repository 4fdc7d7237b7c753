/*
 * One-shot action that plays footsteps.ogg and finishes on its first act; PointMoveRunnable puts
 * it first in the marker's walk sequence.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class FootstepAction extends Action
{
	FootstepAction(PointMoveRunnable outer)
	{
		super();
		this.outer=outer;
	}

	final PointMoveRunnable outer;

	@Override
	public boolean act(float delta)
	{
		SoundManager.playSound("footsteps.ogg");
		return true;
	}


}
