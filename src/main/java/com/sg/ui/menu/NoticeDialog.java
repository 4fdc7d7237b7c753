/*
 * Shows a notice panel over a dimmed full-screen backdrop on the top scene layer. show() keeps one
 * static instance but builds a fresh overlay and panel on each call and adds the images and a
 * close button. It then slides the panel down to y 0 in 0.2 s and springs it to y 20 over 0.4 s.
 * slideOut moves the panel back up to y 848 and then runs a ClearStepTask.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;

public final class NoticeDialog extends Group{
	TextureRegion tipTopRegion = Assets.getRegion("tishiban.png");
	TextureRegion tipLeftRegion = Assets.getRegion("tishi.png");
	TextureRegion serviceRegion = Assets.getRegion("kefuxinxi.png");
	TextureRegion closeRegion = Assets.findRegion("ui.pack", "30");
	
	public static NoticeDialog instance;
	Group overlay;
	Group panel;
	
	
	public static void show() {
	if (NoticeDialog.instance == null) {
		NoticeDialog.instance = new NoticeDialog();
	}
	
	// Effects.pollFollowTask() must return a non-null Runnable here, or show() throws before
	// anything is built.
	Effects.pollFollowTask().run();
	final NoticeDialog dialog = NoticeDialog.instance;
	
	// A new overlay and panel are created on every call, so children from an earlier show are not
	// reused.
	dialog.overlay = new Group();
	final Actor backdrop = new TintedActor();
	backdrop.setBounds(0, 0, 480.0F, 848.0F);
	backdrop.setColor(0, 0, 0, 0.6F);
	dialog.overlay.addActor(backdrop);
	
	dialog.panel = new Group();
	dialog.panel.setSize(480.0F, 848.0F);
	dialog.overlay.addActor(dialog.panel);
	
	Effects.addPendingTask(new OverlayShowTask(dialog));
	
	final Image _tipTopImage = new Image(dialog.tipTopRegion);
	_tipTopImage.setPosition(0.0F, 210.0F);
	dialog.panel.addActor(_tipTopImage);
	
	final Image _tipLeftImage = new Image(dialog.tipLeftRegion);
	// Setting the origin at the image centre makes any scale or rotation applied to it pivot about
	// its middle.
	_tipLeftImage.setOrigin(_tipLeftImage.getWidth() / 2.0F, _tipLeftImage.getHeight() / 2.0F);
	_tipLeftImage.setPosition(175.0F, 210.0F);
	dialog.panel.addActor(_tipLeftImage);
	
	final Image _serviceImage = new Image(dialog.serviceRegion);
	// Centres the service image on the point (240, 424); an image 300 by 200 lands at (90, 324).
	_serviceImage.setPosition(240.0F - _serviceImage.getWidth() / 2.0F, 424.0F - _serviceImage.getHeight() / 2.0F);
	dialog.panel.addActor(_serviceImage);
	
	final LayoutGroup closeButton = new LayoutGroup();
	final RegionImage closeImage = new RegionImage(dialog.closeRegion);
	closeButton.addActor(closeImage);
	closeButton.setPosition(430.0F, 240.0F);
	dialog.panel.addActor(closeButton);
	closeButton.addListener(new TouchFeedbackListener(dialog));
	
	// The panel starts one screen height (848) above the origin, so the first move brings it down
	// into view.
	instance.panel.setPosition(0.0F, 848.0F);
	final MoveAction first = TweenFactory.moveTo(0.0F, 0.0F, 0.2F);
	final MoveAction second = TweenFactory.moveTo(0.0F, 20.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
	instance.panel.addAction(Actions.sequence(first, second));
	SceneManager.addToLayer(LayerKind.top, NoticeDialog.instance.overlay);
	}

	// Slides the panel off the top of the screen, then runs the hide task.
	static void slideOut(final NoticeDialog dialog) {
		// pow2In starts slowly and speeds up. ClearStepTask is the second step of the sequence, so
		// it runs only after the 0.3 s move ends.
		final SequenceAction action = Actions.sequence(Actions.moveTo(0.0F, 848.0F, 0.3F, Interpolation.pow2In),
				Actions.run(new ClearStepTask(dialog)));
		dialog.panel.addAction(action);
	}
}
