/*
 * One-shot action queued after the victory content's slide-in. It plays the win sound. With bonus
 * stars and GameRecord.progress of 4 or more, it also shows the hidden rank group and slides it to
 * (72, 585) in 0.6 s.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class ShowGroupAction extends Action{
	final int rank;
	final VictoryUI owner;
	final Group group;
	ShowGroupAction(VictoryUI victoryUI, int x, Group group) {
		owner = victoryUI;
		rank = x;
		this.group = group;
	}

	@Override
	public final boolean act(float delta) {
		SoundManager.playSound("win.ogg");
		if (owner.hasBonus && GameRecord.progress >= 4) {
			// When rank is 0 or more the reveal waits starDelay so the star animations finish
			// first; otherwise it starts at once. Example: two stars earned gives 2.5 s.
			DelayAction delay = Actions.delay(rank>=0?owner.starDelay:0);
			MoveToAction move = Actions.moveTo(72, 585, 0.6f,Interpolation.linear);
			group.addAction(Actions.sequence(delay,Actions.show(),move));
		}
		return true;
	}
}
