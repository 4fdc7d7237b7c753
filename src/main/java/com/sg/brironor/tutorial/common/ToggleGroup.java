/*
 * Group that adds or removes a target actor as its child when clicked and reports each change to a
 * ToggleCallback. Clicks arrive through ToggleClickListener, installed either at once or after a
 * delay via RunAction. act starts an idle breathing effect whenever the state is stop or move and
 * no actions remain, then switches to wait.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.Effects;

public final class ToggleGroup extends Group {
	private Actor target;
	private boolean shown;
	ToggleCallback callback;
	ToggleState state = ToggleState.stop;

	public ToggleGroup() {
		installListener();
	}

	/**
	 * The pending delay keeps getActions non-empty, so breathing starts only after the listener is
	 * installed.
	 */
	public ToggleGroup(float delayTime) {
		addAction(Actions.sequence(Actions.delay(delayTime), Actions.run(new RunAction(
				this))));
	}

	public final void setTarget(Actor target) {
		this.target = target;
	}

	public final void setCallback(ToggleCallback callback) {
		this.callback = callback;
	}

	public final void setShown(boolean shown) {
		this.shown = shown;
		// The flag changes even without a target, but in that case no callback runs.
		if (target == null)
			return;
		if (shown) {
			this.addActor(target);
			if (this.callback != null)
				this.callback.onShow();
		} else {
			target.remove();
			if (callback != null)
				callback.onHide();
		}
	}

	/**
	 * Each call adds another listener, and two listeners would flip the state twice per click.
	 */
	public final boolean installListener() {
		this.addListener(new ToggleClickListener(this));
		return true;
	}

	@Override
	public final void act(float delta) {
		// Actions run first so that finished ones are removed before the count is checked.
		super.act(delta);
		switch (state) {
			case stop:
			case move:
				break;
			default:
				return;
		}
		if (this.getActions().size == 0) {
			Effects.breathe(this);
			state = ToggleState.wait;
		}
	}

	public final boolean isShown() {
		return shown;
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
	}
}
