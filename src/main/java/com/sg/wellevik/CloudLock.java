/*
 * Covers the next locked card on the level chooser with three cloud animations and plays them away
 * one after another. The constructor builds the clouds from the owner's cloudAtlas, and
 * alignToCloud places the group on the card of GameRecord.findFreeFruitId(). playDropSequence then
 * switches the high, middle and low clouds to animation g_1 in that order, half a second apart.
 */
package com.sg.wellevik;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.raltaria.ActorCallback;
import com.sg.raltaria.AnimationActor;

public final class CloudLock extends Group {
	final RankChoose owner;
	/**
	 * Shared by the high and middle clouds; when an animation ends, the finished cloud is removed.
	 */
	ActorCallback listener = new CloudRemoveListener(this);
	AnimationActor lowCloud;
	AnimationActor midCloud;
	AnimationActor highCloud;

	public CloudLock(RankChoose rankChoose) {
		owner = rankChoose;
		this.clear();
		lowCloud = AnimationActor.obtain("i028", "g_0", rankChoose.cloudAtlas);
		midCloud = AnimationActor.obtain("i028", "g_0", rankChoose.cloudAtlas);
		highCloud = AnimationActor.obtain("i028", "g_0", rankChoose.cloudAtlas);
		// The offsets are taken from the group's position at construction, so the clouds stack
		// 100, 190 and 280 below the origin, with the upper ones fainter (alpha 0.6 and 0.8).
		lowCloud.setPosition(this.getX() + 20, this.getY() - 280);
		midCloud.setPosition(this.getX() + 100, this.getY() - 190);
		highCloud.setPosition(this.getX() - 30, this.getY() - 100);
		midCloud.setColor(1, 1, 1, 0.8f);
		highCloud.setColor(1, 1, 1, 0.6f);
		this.addActor(lowCloud);
		this.addActor(midCloud);
		this.addActor(highCloud);
	}
	public final void alignToCloud() {
		// Lowers the group 50 below the card so the clouds cover it.
		final float x = owner.cards.get(GameRecord.findFreeFruitId()).getX();
		final float y = owner.cards.get(GameRecord.findFreeFruitId()).getY()
				- 50;
		this.setPosition(x, y);
		Gdx.app.debug("RankChoose.YunLock.setPosition", " cloud x:" + x
				+ " : cloud y:" + y);
	}
	public final void playDropSequence() {
		owner.showOverlay();
		Action a1 = new HighCloudAction(this);
		Action a2 = new MidCloudAction(this);
		Action a3 = new LowCloudAction(this);
		// Each action finishes on its first act, so only the delays space the switches. The low
		// cloud's callback completes the unlock.
		this.addAction(Actions.sequence(a1, Actions.delay(0.5f), a2, Actions.delay(0.5f),
				a3));
	}
}
