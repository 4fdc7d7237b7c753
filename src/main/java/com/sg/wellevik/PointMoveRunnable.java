/*
 * Queues the marker's walk on outer.marker. It plays footsteps, moves for 1 s to 115 px below the
 * card at this card's index, scrolls after 0.8 s to the progress card, and finally runs
 * UnlockRunnable.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class PointMoveRunnable implements Runnable
{
	PointMoveRunnable(CardActor outer)
	{
		this.outer=outer;
	}


	final CardActor outer;

	
	public void run()
	{
		// The move and the delayed scroll run side by side; the inner parallel wraps only the
		// move.
		ParallelAction action = Actions.parallel(Actions.parallel(
				Actions.moveTo(this.outer.outer.cards.get(this.outer.index).getX(),
						this.outer.outer.cards.get(this.outer.index).getY()-115.0f
						,1.0f)),
				Actions.sequence(Actions.delay(0.8f),
						new TrackPositionAction(this)));


		RunnableAction actionCallback = Actions.run(new UnlockRunnable(this));
		
		FootstepAction stepAction = new FootstepAction(this);
		
		// The sequence makes UnlockRunnable wait until both the move and the scroll have finished.
		outer.outer.marker.addAction(Actions.sequence(stepAction,action,actionCallback));
	}
}
