/*
 * Same dismissal as ScaleOutAdRunnable, but the animation runs only when SaveStore.vars[3] equals
 * 3, and its path depends on GameRecord.tipShown; there is no coin panel, and onFinish, if
 * present, always runs at the end.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.a.b.tween.CircleMoveAction;
import com.sg.a.b.tween.SaveStore;
import com.sg.a.b.tween.TweenFactory;
import com.sg.wellevik.GameRecord;

final class ScaleOutTask implements Runnable {
	ScaleOutTask(GiftDialog screen, Group group, Runnable onFinish) {
		this.screen = screen;
		this.group = group;
		this.onFinish = onFinish;
	}

	@Override
	public final void run() {
		ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.05f, 0.2f);
		float toX, toY, radius;
		// tipShown picks the circle-move target: (160, -80) with radius 330 when it is set,
		// otherwise (190, 20) with radius 350.
		if (GameRecord.tipShown) {
			toX = 160f;
			toY = -80f;
			radius = 330f;
		} else {
			toX = 190f;
			toY = 20f;
			radius = 350f;
		}
		CircleMoveAction moveAction = TweenFactory.circleMove(toX, toY, radius,
				1f, Interpolation.pow3);
		// Only the value 3 plays the animation; raising it to 4 and saving keeps later calls on
		// the plain-remove branch.
		if (SaveStore.vars[3] == 3) {
			RemoveGroupAction removeGroup = new RemoveGroupAction(this);
			group.addAction(Actions.sequence(scaleTo, moveAction, removeGroup));
			SaveStore.vars[3]++;
			GameRecord.save();
		} else {
			group.remove();
		}
		// onFinish runs immediately rather than after the animation, so the next UI can appear
		// while the group is still flying out.
		if (onFinish != null) {
			onFinish.run();
		}
	}

	final GiftDialog screen;
	final Group group;
	final Runnable onFinish;
}
