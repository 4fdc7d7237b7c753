/*
 * Runs once the marker's walk ends. It sets the card to frame 1, which is unlocked with no stars.
 * A non-current card plays the shake sound and an unlock effect named by its type, and its lock
 * flag turns on 1 s later. A current card goes through updateLock instead. finishStep is called in
 * both cases.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.SoundManager;

final class UnlockRunnable implements Runnable
{
	 UnlockRunnable(PointMoveRunnable outer)
	{
		this.outer=outer;
	}


	final PointMoveRunnable outer;

	@Override
	public void run()
	{
		this.outer.outer.setFrame(1);
		//如果不是当前关卡上锁
		if(!this.outer.outer.isCurrent()) {
			SoundManager.playSound("shake.ogg");
			switch (this.outer.outer.type) {
			case 2:
			case 3:
			case 4:
			case 5:
				// Types 2-5 map to unlock1 to unlock4, as in showRankResult.
				this.outer.outer.outer.effectPool = ParticleActor.obtain("unlock"+(this.outer.outer.type-1), this.outer.outer.outer.effectAtlas);
				break;
			default:
				this.outer.outer.outer.effectPool = ParticleActor.obtain("unlock", this.outer.outer.outer.effectAtlas);
				break;
			}
			this.outer.outer.outer.effectPool.setPosition(this.outer.outer.getX()+45, this.outer.outer.getY()+55);
			this.outer.outer.outer.actorGroup.addActor(this.outer.outer.outer.effectPool);
			// MarkMovableAction turns showLock on 1 s after the unlock effect starts.
			this.outer.outer.addAction(Actions.sequence(Actions.delay(1.0f),
					new MarkMovableAction(this)));
		}else{
			this.outer.outer.updateLock();
		}
		// finishStep runs only after the effects or the lock update have been queued.
		this.outer.outer.outer.finishStep();
	}
}
