/*
 * Runs as each earned star lands. It grows that star slightly, bounces the whole content up,
 * spawns two particle effects at the star's slot and plays the three-star sound.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.ScaleAction;
import com.sg.a.b.tween.TweenFactory;

final class StarRewardRunnable implements Runnable{
	final RegionImage star;
	final VictoryUI owner;
	final int index;

	StarRewardRunnable(VictoryUI vu, RegionImage regionImage, int x) {
		owner = vu;
		star = regionImage;
		index = x;
	}

	@Override
	public final void run() {
		// The scale ends at 1.2, not 1, so each landed star stays a little larger than the empty
		// outline beneath it.
		ScaleAction scale = TweenFactory.scaleTo(1.2f, 1.2f, 0.3f,TweenFactory.DOUBLE_POW_OUT);
		star.addAction(scale);
		// Moves the content 10 px up from its current position with a spring ease over 0.4 s,
		// giving one jolt per star.
		owner.content.addAction(TweenFactory.moveTo(owner.content.getX(), owner.content.getY()+10,0.4f,TweenFactory.SPRING_FAST));
		EffectActor effects = new EffectActor("sanxing/star.p",3);
		effects.place(owner.content, owner.starX[index], owner.starY[index]);
		EffectActor effects2 = new EffectActor("sanxing/02daiji.p",3);
		effects2.place(owner.content, owner.starX[index], owner.starY[index]);
		SoundManager.playSound("threestars.ogg");
	}
}
