package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SceneManager;

final class CloseRunnable3 implements Runnable{
	final LevelClickListener screen;

	CloseRunnable3(LevelClickListener bPanel) {
		screen = bPanel;
	}

	/**
	 * Resets pendingStep to -1 before the reward shows. The slide runs on a throwaway actor in
	 * the bottom layer, which removes itself when done.
	 */
	@Override
	public final void run() {
		screen.screen.pendingStep = -1;
		PhaseListener rw = new PhaseListener(this);
		RewardHub.showReward(screen.levelIndex, rw);
		SlideAction slide = new SlideAction(this);
		Actor a = new Actor();
		a.addAction(Actions.sequence(slide, Actions.removeActor()));
		SceneManager.addToLayer(LayerKind.bottom, a);
	}
}
