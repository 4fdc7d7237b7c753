/*
 * Pop-out menu with four animated buttons (music, sound, guide screen and start), a title image
 * and a close button, all held in a root group under a parent. toggle opens and closes it. Opening
 * enlarges an overlay to catch outside taps, adds root to the sprite layer, registers
 * ResetMenuRunnable with Effects and plays staggered scale-in animations. Closing shrinks the
 * overlay, calls Effects.pollPendingTask and runs hideMenu. The listeners and actions in this
 * package read and write opened and canTouch.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;

public final class MidMenu {
	/**
	 * Parent of every menu actor; toggle adds it to the sprite layer on open, and hideMenu adds it
	 * back under parent.
	 */
	Group root;
	/**
	 * Sized 0x0 while closed and 480x848 while open, so it catches taps only while the menu is
	 * shown; its listener toggles the menu.
	 */
	Group overlay;
	/**
	 * toggle reads this to choose between opening and closing.
	 */
	boolean opened;
	/**
	 * Point every button slides to during the close animation.
	 */
	int hideX;
	int hideY;
	/**
	 * Resting spot for each button; hideMenu moves the buttons back here while they are invisible,
	 * ready for the next open.
	 */
	int leftBtnX;
	int midBtnX;
	int topBtnX;
	int bottomBtnX;
	int leftBtnY;
	int midBtnY;
	int topBtnY;
	int bottomBtnY;
	/**
	 * Gates MidMenuToggleListener: each toggle tap clears it, and the last action of the open or
	 * hide animation sets it again.
	 */
	boolean canTouch;
	float elapsed;
	private Group parent;
	PressableImage bottomButton;
	PressableImage topButton;
	PressableImage leftButton;
	PressableImage midButton;
	RegionImage titleActor;
	LayoutGroup closeButton;
	/**
	 * The overlay and the close button share this listener, so tapping either one toggles the
	 * menu.
	 */
	private InputListener overlayListener;
	private TextureRegion closeIcon;
	private TextureRegion bottomBtnTexture;
	private TextureRegion topBtnTexture;
	/**
	 * On and off textures that refreshButtons picks between using GameRecord's music and sound
	 * flags.
	 */
	private TextureRegion leftBtnOn;
	private TextureRegion midBtnOn;
	private TextureRegion leftBtnOff;
	private TextureRegion midBtnOff;
	private TextureRegion titleImage;

	/**
	 * Sets layout coordinates and loads regions from ui.pack but builds no actors; the Group
	 * constructor calls this first and then creates them.
	 */
	public MidMenu() {
		this.root = new Group();
		this.overlay = new Group();
		this.hideX = 410;
		this.hideY = 0;
		this.leftBtnX = 268;
		this.midBtnX = 290;
		this.topBtnX = 340;
		this.bottomBtnX = 403;
		this.leftBtnY = -2;
		this.midBtnY = 60;
		this.topBtnY = 105;
		this.bottomBtnY = 123;
		this.canTouch = true;
		this.elapsed = 0.0F;
		this.overlayListener = new MidMenuToggleListener(this);
		this.closeIcon = Assets.findRegion("ui.pack", "22");
		this.bottomBtnTexture = Assets.findRegion("ui.pack", "61");
		this.topBtnTexture = Assets.findRegion("ui.pack", "60");
		this.leftBtnOn = Assets.findRegion("ui.pack", "58");
		this.midBtnOn = Assets.findRegion("ui.pack", "59");
		this.leftBtnOff = Assets.findRegion("ui.pack", "63");
		this.midBtnOff = Assets.findRegion("ui.pack", "62");
		this.titleImage = Assets.findRegion("ui.pack", "menu1");
	}

	/**
	 * Creates every actor hidden, with the title at scale 0.1, so toggle can animate them in; then
	 * wires the listeners and attaches root to parent.
	 */
	public MidMenu(Group parent) {
		this();
		this.parent = parent;
		this.root.setSize(0.0F, 0.0F);
		this.root.setPosition(0.0F, 0.0F);
		this.overlay.setSize(0.0F, 0.0F);
		this.overlay.setPosition(0.0F, 0.0F);
		this.bottomButton = new PressableImage(this.bottomBtnTexture);
		this.topButton = new PressableImage(this.topBtnTexture);
		this.leftButton = new PressableImage(this.leftBtnOn);
		this.midButton = new PressableImage(this.midBtnOn);
		this.leftButton.setPosition((float) this.leftBtnX, (float) this.leftBtnY);
		this.midButton.setPosition((float) this.midBtnX, (float) this.midBtnY);
		this.topButton.setPosition((float) this.topBtnX, (float) this.topBtnY);
		this.bottomButton.setPosition((float) this.bottomBtnX, (float) this.bottomBtnY);
		this.bottomButton.setVisible(false);
		this.topButton.setVisible(false);
		this.leftButton.setVisible(false);
		this.midButton.setVisible(false);
		this.titleActor = new RegionImage(this.titleImage);
		// Scaling pivots at x 209 on the title's bottom edge, so the title grows out from that
		// point.
		this.titleActor.setOrigin(209.0F, 0.0F);
		this.titleActor.setPosition(271.0F, 0.0F);
		this.titleActor.setScale(0.1F);
		this.titleActor.setVisible(false);
		// The buttons stop their touch from bubbling, so a button tap is not passed on to root or
		// anything above it.
		NoBubbleListener noBubble = new NoBubbleListener(this);
		this.topButton.addListener(noBubble);
		this.leftButton.addListener(noBubble);
		this.midButton.addListener(noBubble);
		this.bottomButton.addListener(noBubble);
		this.overlay.addListener(this.overlayListener);
		this.root.addActor(this.titleActor);
		// Later children draw on top and are hit-tested first, so the overlay covers the title
		// while the buttons, added after it, still receive taps.
		this.root.addActor(this.overlay);
		this.root.addActor(this.leftButton);
		this.root.addActor(this.midButton);
		this.root.addActor(this.topButton);
		this.root.addActor(this.bottomButton);
		this.parent.addActor(this.root);
		System.out.println("MidMenu.init()");
		this.leftButton.addListener(new FirstMenuButtonListener(this));
		this.midButton.addListener(new SecondMenuButtonListener(this));
		this.topButton.addListener(new OpenUiScreenListener(this));
		this.bottomButton.addListener(new StartGameListener(this));
		this.closeButton = new LayoutGroup();
		this.closeButton.addAt(new RegionImage(this.closeIcon), 0.0F, 0.0F);
		this.closeButton.setSize(70.0F, 70.0F);
		// Shares overlayListener, so the close button also toggles the menu.
		this.closeButton.addListener(this.overlayListener);
		this.closeButton.setPosition(400.0F, 3.0F);
		this.root.addActor(this.closeButton);
	}

	/**
	 * Reads the current GameRecord flags each time it runs: musicOn sets the left button's texture
	 * and soundOn sets the middle button's.
	 */
	final void refreshButtons() {
		TextureRegion region = this.leftBtnOn;
		if (!GameRecord.musicOn) {
			region = this.leftBtnOff;
		}

		this.leftButton.setRegion(region);
		region = this.midBtnOn;
		if (!GameRecord.soundOn) {
			region = this.midBtnOff;
		}

		this.midButton.setRegion(region);
	}

	/**
	 * Close animation: the title snaps to scale 0.1 and hides, and each button slides to (hideX,
	 * hideY) in 0.1 s, hides, and slides back to its resting spot in another 0.1 s. Only the left
	 * button's sequence ends with ReenableTouchAfterHideAction, so canTouch returns after about
	 * 0.2 s.
	 */
	final void hideMenu() {
		this.parent.addActor(this.root);
		this.opened = false;
		this.titleActor.addAction(
				Actions.sequence(new Action[] { Actions.scaleTo(0.1F, 0.1F), Actions.visible(false) }));
		this.bottomButton.addAction(
				Actions.sequence(new Action[] { Actions.moveTo((float) this.hideX, (float) this.hideY, 0.1F),
						Actions.visible(false), Actions.moveTo((float) this.bottomBtnX, (float) this.bottomBtnY, 0.1F) }));
		this.topButton.addAction(Actions
				.sequence(new Action[] { Actions.moveTo((float) this.hideX, (float) this.hideY, 0.1F),
						Actions.visible(false), Actions.moveTo((float) this.topBtnX, (float) this.topBtnY, 0.1F) }));
		this.midButton.addAction(
				Actions.sequence(new Action[] { Actions.moveTo((float) this.hideX, (float) this.hideY, 0.1F),
						Actions.visible(false), Actions.moveTo((float) this.midBtnX, (float) this.midBtnY, 0.1F) }));
		this.leftButton.addAction(
				Actions.sequence(new Action[] { Actions.moveTo((float) this.hideX, (float) this.hideY, 0.1F),
						Actions.visible(false), Actions.moveTo((float) this.leftBtnX, (float) this.leftBtnY, 0.1F),
						new ReenableTouchAfterHideAction(this) }));
	}

	/**
	 * Sets opened so that the next toggle takes the close branch; it always returns true.
	 */
	static boolean markOpened(MidMenu menu) {
		menu.opened = true;
		return true;
	}

	// Closes the menu when open, otherwise shows it with staggered button animations.
	static void toggle(MidMenu menu) {
		if (menu.opened) {
			// A 0x0 overlay stops catching taps once the menu is closed.
			menu.overlay.setSize(0.0F, 0.0F);
			Effects.pollPendingTask();
			menu.hideMenu();
		} else {
			// Registers ResetMenuRunnable, which calls hideMenu, with Effects while the menu is
			// open.
			Effects.addPendingTask(new ResetMenuRunnable(menu));
			// At 480x848 the overlay covers the screen, so a tap anywhere outside the buttons
			// reaches overlayListener and closes the menu.
			menu.overlay.setSize(480.0F, 848.0F);
			SceneManager.addToLayer(LayerKind.sprite, menu.root);
			menu.refreshButtons();
			menu.opened = true;
			menu.titleActor.addAction(
					Actions.sequence(new Action[] { Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.1F) }));
			// Drops any leftover actions, such as a hide sequence still running, before the open
			// sequences start.
			menu.leftButton.clearActions();
			menu.midButton.clearActions();
			menu.topButton.clearActions();
			menu.bottomButton.clearActions();
			// Each button shrinks to 0.1 in 0.01 s, waits its own delay (0.1, 0.2, 0.3 or 0.4 s),
			// appears, grows to full size in 0.1 s and then runs Effects.repeatScale between 1.03
			// and 0.97.
			menu.leftButton.addAction(Actions.sequence(
					new Action[] { Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.1F), Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F), Effects
									.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG) }));
			menu.midButton.addAction(Actions.sequence(
					new Action[] { Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.2F), Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F), Effects
									.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG) }));
			menu.topButton.addAction(Actions.sequence(
					new Action[] { Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.3F), Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F), Effects
									.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG) }));
			// Only the last button carries EnableTouchAction, so toggling stays blocked for about
			// 0.01 + 0.4 + 0.1 = 0.51 s, until the whole fan-in has finished.
			menu.bottomButton.addAction(Actions.sequence(
					new Action[] { Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.4F), Actions.visible(true),
							Actions.scaleTo(1.0F, 1.0F, 0.1F), new EnableTouchAction(menu), Effects
									.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG) }));
		}
	}
}
