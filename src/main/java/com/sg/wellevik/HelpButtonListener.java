/*
 * Click listener for the menu's lastButton. It toggles the menu like the other menu buttons and
 * then builds a help overlay that spans the 480 by 848 screen. The overlay is a translucent black
 * shade plus a content group that starts one screen height up and tweens down into view. The
 * content group holds two images, a close button and a text label. One slide-up-and-remove action
 * is built per touch and shared two ways: it is queued with Effects as an AddActionTask, and it is
 * given to the close button's CloseHelpListener.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

final class HelpButtonListener extends ClickListener {
	final MenuPanel menu;

	HelpButtonListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		SoundManager.playSound("button.mp3");
		// The pulse on touch-down is the small one; touch-up follows it with the larger pulse.
		MainUi.pulseActor(this.menu.lastButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		MainUi.pulseActorLarge(this.menu.lastButton);
		// An open menu is closed and the pending task is polled. Otherwise the buttons pop out one
		// after another and a ClosePanelTask is queued, the same as in the start button's toggle
		// but without its ready gate.
		if (this.menu.open) {
			this.menu.close();
			Effects.pollPendingTask();
		} else {
			this.menu.clipGroup.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
			this.menu.updateButtonImages();
			this.menu.open = true;
			this.menu.menuSprite
					.addAction(Actions.sequence(Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F)));
			this.menu.leftButton.clearActions();
			this.menu.secondButton.clearActions();
			this.menu.thirdButton.clearActions();
			this.menu.firstButton.clearActions();
			this.menu.lastButton.clearActions();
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
			// Only this sequence re-enables the start button: ReenableTouchAction runs after the
			// 0.5 s delay and the 0.1 s grow.
			this.menu.lastButton
					.addAction(Actions.sequence(
							Actions.scaleTo(0.1F, 0.1F, 0.01F),
							Actions.delay(0.5F), Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F),
							new ReenableTouchAction(this.menu),
							Effects.repeatScale(-1, 1.03F, 0.97F,
									TweenFactory.PING_PONG)));
			this.menu.onIcon.setVisible(false);
			this.menu.offIcon.setVisible(true);
			Effects.addPendingTask(new ClosePanelTask(this.menu));
		}

		// The font is fetched on each touch-up and used only by the info label below.
		BitmapFont font = Assets.getFont("teach.fnt");
		Group overlay = new Group();
		Actor shade = new TintedActor();
		// The shade covers the whole 480 by 848 area in black at alpha 0.6, dimming everything
		// added to the menu before the overlay.
		shade.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
		shade.setColor(0.0F, 0.0F, 0.0F, 0.6F);
		overlay.addActor(shade);
		Group content = new Group();
		content.setSize(480.0F, 848.0F);
		// y = 848 puts the content a full screen height above the origin, out of view, before the
		// entry tween brings it down.
		content.setPosition(0.0F, 848.0F);
		overlay.addActor(content);
		// Slides the content back up and then removes the whole overlay.
		SequenceAction hideAction = Actions.sequence(
				Actions.moveTo(0.0F, 848.0F, 0.3F, Interpolation.pow2In),
				Actions.run(new RemoveGroupTask(this.menu, overlay)));
		// The hide action is not started here: AddActionTask only adds it to content when Effects
		// runs that task.
		Effects
				.addPendingTask(new AddActionTask(this.menu, content, hideAction));
		// Both images are children of content, so they slide in and out with it.
		Image hintImage = new Image(this.menu.hintRegion);
		hintImage.setPosition(0.0F, 210.0F);
		content.addActor(hintImage);
		Image helpImage = new Image(this.menu.helpRegion);
		helpImage.setPosition(153.0F, 200.0F);
		content.addActor(helpImage);
		LayoutGroup closeButton = new LayoutGroup();
		closeButton.addActor(new RegionImage(this.menu.closeRegion));
		closeButton.setPosition(430.0F, 240.0F);
		content.addActor(closeButton);
		// The listener gets the same hideAction instance as the queued task, so both paths start
		// one shared action on content.
		closeButton.addListener(new CloseHelpListener(this.menu, content,
				hideAction));
		// The text has eleven lines joined by newline characters; the lines that start with spaces
		// continue the line above them.
		TextLabel infoLabel = new TextLabel(font, "\u6e38\u620f\u540d\u79f0\uff1a\u5b9d\u77f3\u6d88\u6d88\u4e50\n"
				+ "\u6e38\u620f\u7c7b\u578b\uff1a\u4f11\u95f2\u76ca\u667a\u7c7b\n"
				+ "\u5f00\u53d1\u516c\u53f8\uff1a\u793a\u4f8b\u6e38\u620f\u5de5\u4f5c\u5ba4\n"
				+ "\u5ba2\u670d\u7535\u8bdd\uff1a000-12345678\u5468\u4e00\u81f3\u5468\u4e94\n"
				+ "          9:00-18:00\n"
				+ "\u5ba2\u670d\u90ae\u7bb1\uff1aservice@mail.example\n"
				+ "\u77ed\u4fe1\u5ba2\u670d\uff1a10000000000\uff087*24\u5c0f\u65f6\uff09\u6bcf\u5929\n"
				+ "          \u65e9\u4e0a9\u70b9\u5f00\u59cb\u56de\u590d\n"
				+ "\u5ba2\u670dQQ\uff1a10000 \u5ba2\u670d\u5fae\u4fe1\uff1aexample_service\n"
				+ "\u8bf7\u73a9\u5bb6\u4f18\u5148\u62e8\u6253\u5ba2\u670d\u7535\u8bdd\n"
				+ "\u975e\u5de5\u4f5c\u65f6\u95f4\u8bf7\u77ed\u4fe1\u7559\u8a00\u3002",
				true);
		// The colour channels are 0 to 1 floats, for example 0.36862746 = 94/255, with alpha 1 so
		// the text is opaque.
		infoLabel.setColor(0.36862746F, 0.19215687F, 0.3529412F, 1.0F);
		infoLabel.setScale(0.8F);
		infoLabel.setPosition(50.0F, 310.0F);
		content.addActor(infoLabel);
		// Entry tween: 0.2 s to (0, 0), then 0.4 s with SPRING_MEDIUM to (0, 20), so the content
		// settles 20 px above the origin.
		content.addAction(Actions.sequence(
				TweenFactory.moveTo(0.0F, 0.0F, 0.2F),
				TweenFactory.moveTo(0.0F, 20.0F,
						0.4F, TweenFactory.SPRING_MEDIUM)));
		// The overlay is added to the menu panel last, so it draws above the sprite, the buttons
		// and the panel already in the group.
		this.menu.addActor(overlay);
	}
}
