/*
 * Dismisses a GiftDialog group and moves the flow on. When SaveStore.vars[3] equals 1, the group
 * shrinks to (0.1, 0.05) in 0.2 s, follows a 1 s pow3 circular move, and is then removed by
 * RemoveAfterTouchAction; the counter becomes 2 and is saved, so the animation does not play on
 * later calls. In every other case the group is removed at once.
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

final class ScaleOutAdRunnable implements Runnable {
	ScaleOutAdRunnable(GiftDialog screen, Group group, boolean useAd, Runnable onFinish) {
		this.screen = screen;
		this.group = group;
		this.useAd = useAd;
		this.onFinish = onFinish;
	}

	@Override
	public final void run() {
		ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.05f, 0.2f);
		CircleMoveAction moveAction = TweenFactory.circleMove(160f, -80f, 330f, 1f, Interpolation.pow3);
		if (SaveStore.vars[3] == 1) {
			RemoveAfterTouchAction removeGroup = new RemoveAfterTouchAction(this);
			group.addAction(Actions.sequence(scaleTo, moveAction, removeGroup));
			// Incremented and saved straight away, while the animation is still running, so any
			// later call finds 2 and takes the plain-remove branch.
			SaveStore.vars[3]++;
			GameRecord.save();
		} else {
			group.remove();
		}
		// The coin panel takes over onFinish only when useAd is set and progress is above 20:
		// progress 21 opens it and passes onFinish along, while progress 20 runs onFinish
		// directly; a null onFinish with no panel does nothing.
		if (useAd && GameRecord.progress > 20) {
			GiftDialog.getInstance().showCoinPanel(false, onFinish);
		} else if (onFinish != null) {
			onFinish.run();
		}
	}

	final GiftDialog screen;
	final Group group;
	final boolean useAd;
	final Runnable onFinish;
}
