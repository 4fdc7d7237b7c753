/*
 * Click listener for the menu's firstButton. Touch-down plays the button sound and a small pulse.
 * Touch-up either closes an open menu or plays the same staggered opening as StartButtonListener.
 * In both cases it then adds a new GuideOverlay that slides in over the menu. Opening also
 * registers a ClosePanelTask with Effects as a pending task, and closing calls
 * Effects.pollPendingTask after close().
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.GuideOverlay;
import com.sg.ui.menu.MainUi;
import com.sg.a.b.tween.TweenFactory;

final class ExtraButtonListener extends ClickListener {
	final MenuPanel menu;

	ExtraButtonListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(this.menu.firstButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		MainUi.pulseActorLarge(this.menu.firstButton);
		// Unlike StartButtonListener, this toggle does not check or clear menu.ready.
		if (this.menu.open) {
			this.menu.close();
			Effects.pollPendingTask();
		} else {
			// Full-screen 480 by 848 bounds let clipGroup, which carries the start button
			// listener, catch touches on empty areas; close() shrinks it back to zero.
			this.menu.clipGroup.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
			this.menu.updateButtonImages();
			this.menu.open = true;
			this.menu.menuSprite
					.addAction(Actions.sequence(Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F)));
			// Clearing first drops any close sequence or idle pulse still running, so each pop-in
			// starts from a known state.
			this.menu.leftButton.clearActions();
			this.menu.secondButton.clearActions();
			this.menu.thirdButton.clearActions();
			this.menu.firstButton.clearActions();
			this.menu.lastButton.clearActions();
			// Each button snaps to scale 0.1 in 0.01 s and waits its own delay (0.1 s to 0.5 s in
			// steps of 0.1). It then appears, grows to full size in 0.1 s and hands over to a
			// ping-pong scale between 1.03 and 0.97.
			this.menu.leftButton.addAction(Actions.sequence(
					Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.1F),
					Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			this.menu.secondButton.addAction(Actions.sequence(
					Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.2F),
					Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			this.menu.thirdButton.addAction(Actions.sequence(
					Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.3F),
					Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			this.menu.firstButton.addAction(Actions.sequence(
					Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.4F),
					Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			// Only this sequence holds a ReenableTouchAction, so menu.ready becomes true once the
			// last button, delayed 0.5 s, reaches full size.
			this.menu.lastButton
					.addAction(Actions.sequence(
							Actions.scaleTo(0.1F, 0.1F, 0.01F),
							Actions.delay(0.5F), Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F),
							new ReenableTouchAction(this.menu),
							Effects.repeatScale(-1, 1.03F, 0.97F,
									TweenFactory.PING_PONG)));
			// The start button shows its off icon while the menu is open; close() swaps the icons
			// back.
			this.menu.onIcon.setVisible(false);
			this.menu.offIcon.setVisible(true);
			Effects.addPendingTask(new ClosePanelTask(this.menu));
		}
		// This runs on both branches, so every touch-up here adds a guide overlay, whether the
		// menu was opened or closed.
		GuideOverlay overlay = new GuideOverlay();
		overlay.slideIn();
		this.menu.addActor(overlay);
	}
}
