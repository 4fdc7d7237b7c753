/*
 * A checkable button group that belongs to an optional ButtonGroup for one-of-many choice and
 * plays an idle prompt. act counts time in the normal state. After five seconds it runs an
 * attention effect and stays in wait until the effect's actions end; checked and unable buttons do
 * not count. onClick, called from SelectableClickListener, toggles the check and consults the
 * optional ButtonCallback. When a grouped button is checked, the other buttons in its group become
 * unable.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

/**
 * 类名称：SelectableButton
 * 类描述：可选择的按钮
 * 代码路径：com.sg.brironor.tutorial.common.SelectableButton.java
 */
public class SelectableButton extends Group {
	private ButtonState state = ButtonState.normal;
	private float timer;// 计时器
	private float resetTime;// 重置时间
	/**
	 * Set by ButtonGroup.addButtons; when it is null the button toggles on its own.
	 */
	ButtonGroup group;
	private ButtonCallback callback;
	private int perform = 0;
	private boolean lastSibling = false;

	public SelectableButton() {
		this.addListener(new SelectableClickListener(this));
	}

	public final boolean isChecked() {
		return state == ButtonState.checked;
	}

	/**
	 * 选中状态
	 */
	private void check() {
		state = ButtonState.checked;
		this.setScale(1);
		// Clearing the actions stops any running prompt effect, so the checked button keeps scale
		// 1 and stays upright.
		this.clearActions();
		this.setRotation(0);
	}

	void uncheck() {
		state = ButtonState.normal;
		this.setScale(1);
		this.clearActions();
	}

	public final void onClick() {
		if (state == ButtonState.unable) {
			return;
		}
		if (isChecked()) {
			if (callback != null) {
				callback.onUncheck();
			}
			if (group != null) {
				// updateAll sets every button in the group to normal, including those disabled
				// when this one was checked.
				group.updateAll();
			} else {
				uncheck();
			}
		} else if (callback == null || callback.canCheck()) {
			if (group != null) {
				for (SelectableButton e : group.items) {
					if (this.equals(e)) {
						check();
					} else {
						if (e.isChecked()) {
							e.uncheck();
						}
						// Other buttons stay unable at scale 0.9 until updateAll or setLast sets
						// them back to normal.
						e.state = ButtonState.unable;
						e.setScale(0.9f);
						e.clearActions();
					}
				}
			} else {
				check();
			}
		}
	}

	/**
	 * The value is added to timer, not assigned. On a fresh button, setTimer(2) brings the first
	 * prompt 3 s later, and each later prompt also restarts from 2.
	 */
	public final void setTimer(float timer) {
		this.resetTime = timer;
		this.timer += timer;
	}

	public final void addAt(Actor actor, float x, float y) {
		this.addActor(actor);
		actor.setPosition(x, y);
	}

	public final void setCheckCallback(ButtonCallback callback2) {
		this.callback = callback2;
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		this.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Only acts when the flag changes. Clearing it stops effects and puts the button back at y
	 * 718, upright and at scale 1; either change resets the state to normal.
	 */
	public void setLast(boolean last) {
		if (lastSibling != last) {
			if (!last) {
				this.clearActions();
				this.setScale(1);
				this.setY(718);
				this.setRotation(0);
			}
			this.state = ButtonState.normal;
			lastSibling = last;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		switch (state) {
		case normal:
			timer += delta;
			if (timer >= 5) {
				state = ButtonState.wait;
				// The last sibling gets the last5 sound and Effects.floatAndPulse anchored at its
				// top centre; other buttons pop in about their centre.
				if (lastSibling) {
					SoundManager.playSound("last5.ogg");
					Effects.floatAndPulse(this, getWidth() / 2, getHeight());
				} else {
					this.setOrigin(getWidth() / 2, getHeight() / 2);
					Effects.popIn(this);
				}
				timer = resetTime;
			}
			break;
		case checked:
		case unable:
			break;
		default:
			// wait and tip end when no actions remain, and counting then resumes from resetTime.
			if (this.getActions().size == 0) {
				state = ButtonState.normal;
			}
			break;
		}
	}
}
