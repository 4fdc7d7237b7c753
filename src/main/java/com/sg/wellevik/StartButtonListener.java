/*
 * Toggle listener shared by the start button and the full-screen clipGroup. menu.ready gates it:
 * an accepted touch-down clears ready until ReenableTouchAction, after opening, or
 * ReenableMenuAction, after closing, sets it back. When ready is false, touch-down returns false,
 * so the listener does not take the touch and gets no touchUp for that press. Opening queues a
 * ClosePanelTask with Effects; closing polls the pending task.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;
import com.sg.a.b.tween.TweenFactory;

final class StartButtonListener extends InputListener {
	final MenuPanel menu;

	StartButtonListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		boolean handled = false;
		// The sound plays on every press, including those ignored while an animation runs.
		SoundManager.playSound("button.mp3");
		if (this.menu.ready) {
			this.menu.ready = false;
			// Clearing actions and resetting the scale to 1 stops any earlier pulse, so the new
			// pulse starts from full size.
			this.menu.startButton.clearActions();
			this.menu.startButton.setScale(1.0F);
			MainUi.pulseActor(this.menu.startButton);
			// Toggle the menu: close it when open, otherwise pop the buttons out one after another.
			if (this.menu.open) {
				this.menu.close();
				Effects.pollPendingTask();
			} else {
				// clipGroup widens to 480 by 848 so that, while the menu is open, a tap on empty
				// space comes back here and closes it.
				this.menu.clipGroup.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
				this.menu.updateButtonImages();
				this.menu.open = true;
				this.menu.menuSprite.addAction(Actions.sequence(Actions.visible(true),
						Actions.scaleTo(1.0F,1.0F,0.1f)));
				this.menu.leftButton.clearActions();
				this.menu.secondButton.clearActions();
				this.menu.thirdButton.clearActions();
				 this.menu.firstButton.clearActions();
				 this.menu.lastButton.clearActions();
				 this.menu.leftButton.addAction(Actions.sequence(
						 Actions.scaleTo(0.1f,0.1f,0.01f),
						 Actions.delay(0.1f),
						 Actions.visible(true),
						 Actions.scaleTo(1.0F,1.0F,0.1f),
						  Effects.repeatScale(-1,1.03f,0.97f,TweenFactory.PING_PONG)));
				 this.menu.secondButton.addAction(Actions.sequence(
						 Actions.scaleTo(0.1f,0.1f,0.01f),
						 Actions.delay(0.2f),
						 Actions.visible(true),
						 Actions.scaleTo(1.0F,1.0F,0.1f),
						  Effects.repeatScale(-1,1.03f,0.97f,TweenFactory.PING_PONG)));
				 this.menu.thirdButton.addAction(Actions.sequence(
						 Actions.scaleTo(0.1f,0.1f,0.01f),
						 Actions.delay(0.3f),
						 Actions.visible(true),
						 Actions.scaleTo(1.0F,1.0F,0.1f),
						  Effects.repeatScale(-1,1.03f,0.97f,TweenFactory.PING_PONG)));
				 this.menu.firstButton.addAction(Actions.sequence(
						 Actions.scaleTo(0.1f,0.1f,0.01f),
						 Actions.delay(0.4f),
						 Actions.visible(true),
						 Actions.scaleTo(1.0F,1.0F,0.1f),
						 Effects.repeatScale(-1,1.03f,0.97f,TweenFactory.PING_PONG)));
				 // ReenableTouchAction comes before the endless pulse, so ready is restored about
				 // 0.6 s after the press.
				 this.menu.lastButton.addAction(Actions.sequence(
						 Actions.scaleTo(0.1f,0.1f,0.01f),
						 Actions.delay(0.5f),
						 Actions.visible(true),
						 Actions.scaleTo(1.0F,1.0F,0.1f),
						 new ReenableTouchAction(this.menu),
						  Effects.repeatScale(-1,1.03f,0.97f,TweenFactory.PING_PONG)));
				 this.menu.onIcon.setVisible(false);
			        this.menu.offIcon.setVisible(true);
			        Effects.addPendingTask(new ClosePanelTask(this.menu));
			}

			 handled = true;
		}

		// True only when the toggle ran; scene2d then sends this listener the matching touchUp.
		return handled;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		// Runs only for presses that touchDown accepted, and replaces the small pulse with the
		// larger one.
		this.menu.startButton.clearActions();
		this.menu.startButton.setScale(1.0F);
		MainUi.pulseActorLarge(this.menu.startButton);
	}
}
