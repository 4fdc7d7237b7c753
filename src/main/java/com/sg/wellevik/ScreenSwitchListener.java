/*
 * Click listener for the menu's leftButton. Touch-down plays the button sound and a small pulse.
 * Touch-up toggles the menu the same way as the other menu buttons. After either branch it adds a
 * tutorial panel from RankUtil to the SceneManager top layer. Opening queues a ClosePanelTask with
 * Effects, and closing calls Effects.pollPendingTask right after close().
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;
import com.sg.privevex.RankUtil;
import com.sg.a.b.tween.TweenFactory;

final class ScreenSwitchListener extends ClickListener {
	final MenuPanel menu;

	ScreenSwitchListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(this.menu.leftButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		 MainUi.pulseActorLarge(this.menu.leftButton);
		 // There is no ready check here, so this runs even while an opening or closing animation
		 // is still playing.
		 if(this.menu.open) {
			 this.menu.close();
			 Effects.pollPendingTask();
		 } else {
			 // Widening clipGroup to the full screen lets a tap outside the buttons reach the
			 // start button listener and close the menu.
			 this.menu.clipGroup.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
			 this.menu.updateButtonImages();
			 this.menu.open = true;
			 this.menu.menuSprite.addAction(Actions.sequence(Actions.visible(true),
					 Actions.scaleTo(1.0F, 1.0F, 0.1F)));
			 this.menu.leftButton.clearActions();
			 this.menu.secondButton.clearActions();
			 this.menu.thirdButton.clearActions();
			 this.menu.firstButton.clearActions();
			 this.menu.lastButton.clearActions();
			 // Staggered pop-in: the delays rise by 0.1 s per button, from leftButton at 0.1 s to
			 // lastButton at 0.5 s.
			 this.menu.leftButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F),
					 Actions.delay(0.1F),
					 Actions.visible(true),
					 Actions.scaleTo(1.0F, 1.0F, 0.1F),
					 Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			 this.menu.secondButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F),
					 Actions.delay(0.2F),
					 Actions.visible(true),
					 Actions.scaleTo(1.0F, 1.0F, 0.1F),
					 Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			 this.menu.thirdButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F),
					 Actions.delay(0.3F),
					 Actions.visible(true),
					 Actions.scaleTo(1.0F, 1.0F, 0.1F),
					 Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			 this.menu.firstButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F),
					 Actions.delay(0.4F),
					 Actions.visible(true),
					 Actions.scaleTo(1.0F, 1.0F, 0.1F),
					 Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			 // Only lastButton carries ReenableTouchAction, so menu.ready returns to true after
			 // about 0.6 s.
			 this.menu.lastButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F),
					 Actions.delay(0.5F),
					 Actions.visible(true),
					 Actions.scaleTo(1.0F, 1.0F, 0.1F),
					 new ReenableTouchAction(this.menu),
					 Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			 
			 this.menu.onIcon.setVisible(false);
			 this.menu.offIcon.setVisible(true);
			 Effects.addPendingTask(new ClosePanelTask(this.menu));
		 }
		 // The tutorial panel is added on both branches, so every touch-up here shows it.
		 SceneManager.addToLayer(LayerKind.top, RankUtil.createTutorialPanel());
	}
}
