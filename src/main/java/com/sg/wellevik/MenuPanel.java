/*
 * Pop-out menu for the intro screen. A small panel holds the start button, whose on and off icons
 * share one spot, and a banner; it appears after 1.8 s. Listeners toggle the menu: opening widens
 * clipGroup to the whole screen and pops five buttons out in turn behind a sprite that grows from
 * the corner. close() zeroes clipGroup, slides the buttons to a hidden point and back to their
 * homes while invisible, and swaps the icons. The ready and open flags are shared with the
 * listeners and actions in this package: ready blocks start-button toggles until the current
 * animation ends, and open chooses between opening and closing.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.RotatedRegionActor;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;

final class MenuPanel extends Group {
	// Point the buttons slide back to while the menu closes.
	int hiddenX = 25;
	int hiddenY = 720;
	/**
	 * Home positions of the five buttons, used at construction and as the target of the move back
	 * in close().
	 */
	int leftButtonX = -7;
	int secondButtonX = 48;
	int thirdButtonX = 96;
	int firstButtonX = 125;
	int lastButtonX = 135;
	int leftButtonY = 647;
	int secondButtonY = 658;
	int thirdButtonY = 684;
	int firstButtonY = 732;
	int lastButtonY = 786;
	/**
	 * Cleared by StartButtonListener on each accepted press; set again by ReenableTouchAction
	 * after opening or by ReenableMenuAction after closing.
	 */
	boolean ready = true;
	/**
	 * True from the start of an opening until close() runs; each toggle listener reads it to pick
	 * a branch.
	 */
	boolean open;
	float timer = 0;
	final IntroScreen atlas;
	/**
	 * One instance serves both startButton and clipGroup, so a tap on either one runs the same
	 * toggle.
	 */
	private InputListener startButtonListener = new StartButtonListener(this);
	private TextureRegion bannerRegion;
	private TextureRegion onRegion;
	private TextureRegion offRegion;
	private Group panel;
	private TextureRegion leftButtonRegion;
	private TextureRegion secondButtonRegion;
	private TextureRegion thirdButtonRegion;
	private TextureRegion secondButtonAltRegion;
	private TextureRegion thirdButtonAltRegion;
	private TextureRegion firstButtonRegion;
	private TextureRegion lastButtonRegion;
	TextureRegion helpRegion;
	private TextureRegion menuRegion;
	TextureRegion closeRegion;
	TextureRegion hintRegion;
	/**
	 * Zero-sized except while open; its bounds decide whether empty screen areas reach the start
	 * button listener.
	 */
	Group clipGroup;
	PressableImage lastButton;
	PressableImage leftButton;
	PressableImage firstButton;
	PressableImage secondButton;
	PressableImage thirdButton;
	RegionImage menuSprite;
	LayoutGroup startButton;
	RotatedRegionActor onIcon;
	RotatedRegionActor offIcon;

	public MenuPanel(IntroScreen atlasHolder) {
		atlas = atlasHolder;
		// Regions are looked up by name in the intro screen's UI atlas; only hintRegion comes from
		// Assets.
		bannerRegion = atlas.uiAtlas.findRegion("48");
		onRegion = atlas.uiAtlas.findRegion("46");
		offRegion = atlas.uiAtlas.findRegion("45");
		this.panel = new Group();
		this.panel.setSize(100f, 128f);
		this.panel.setOrigin(50f, 64f);
		this.panel.setPosition(-15f, 735f);
		this.leftButtonRegion = atlas.uiAtlas.findRegion("65");
		this.secondButtonRegion = atlas.uiAtlas.findRegion("58");
		this.thirdButtonRegion = atlas.uiAtlas.findRegion("59");
		this.secondButtonAltRegion = atlas.uiAtlas.findRegion("63");
		this.thirdButtonAltRegion = atlas.uiAtlas.findRegion("62");
		this.firstButtonRegion = atlas.uiAtlas.findRegion("60");
		this.lastButtonRegion = atlas.uiAtlas.findRegion("66");
		this.helpRegion = atlas.uiAtlas.findRegion("78");
		this.menuRegion = atlas.uiAtlas.findRegion("menu1");
		this.closeRegion = atlas.uiAtlas.findRegion("30");
		this.hintRegion = Assets.getRegion("tishiban.png");
		// The pivot for scaling or rotating the whole panel group.
		this.setOrigin(50f, 770f);
		this.clipGroup = new Group();
		this.clipGroup.setSize(0f, 0f);
		this.addActor(this.clipGroup);
		this.lastButton = new PressableImage(this.lastButtonRegion);
		this.leftButton = new PressableImage(this.leftButtonRegion);
		this.firstButton = new PressableImage(this.firstButtonRegion);
		this.secondButton = new PressableImage(this.secondButtonRegion);
		this.thirdButton = new PressableImage(this.thirdButtonRegion);
		this.leftButton.setPosition(leftButtonX, leftButtonY);
		this.secondButton.setPosition(secondButtonX, secondButtonY);
		this.thirdButton.setPosition(thirdButtonX, thirdButtonY);
		this.firstButton.setPosition(firstButtonX, firstButtonY);
		this.lastButton.setPosition(lastButtonX, lastButtonY);
		// Every button pivots at (34, 36), so the opening scale tweens and pulses grow and shrink
		// around that point.
		this.leftButton.setOrigin(34f, 36f);
		this.secondButton.setOrigin(34f, 36f);
		this.thirdButton.setOrigin(34f, 36f);
		this.firstButton.setOrigin(34f, 36f);
		this.lastButton.setOrigin(34f, 36f);
		// All buttons start hidden and become visible only through the opening sequences.
		this.leftButton.setVisible(false);
		this.firstButton.setVisible(false);
		this.secondButton.setVisible(false);
		this.thirdButton.setVisible(false);
		this.lastButton.setVisible(false);
		this.menuSprite = new RegionImage(this.menuRegion);
		// A 180° turn about the local (209, 0) pivot, which lands on stage point (0, 848), flips
		// the sprite so it hangs down from the top edge. The 0.1 scale lets it grow out of that
		// point when opened.
		this.menuSprite.setOrigin(209f, 0f);
		this.menuSprite.setRotation(180f);
		this.menuSprite.setPosition(-209f, 848f);
		this.menuSprite.setScale(0.1f);
		this.menuSprite.setVisible(false);
		 // One shared instance, added only to the first, second and third buttons, so their
		 // touch-downs do not bubble up to the panel's own listeners.
		 BubbleStopListener bubbleStopListener = new BubbleStopListener(this);
		this.firstButton.addListener(bubbleStopListener);
		this.secondButton.addListener(bubbleStopListener);
		this.thirdButton.addListener(bubbleStopListener);
		// The same listener on clipGroup lets a tap on any empty screen area, while the menu is
		// open, run the toggle and close the menu.
		this.clipGroup.addListener(this.startButtonListener);
		// The order of adding sets drawing and hit order: menuSprite sits under the buttons, and
		// lastButton sits on top.
		this.addActor(this.menuSprite);
		this.addActor(this.secondButton);
		this.addActor(this.thirdButton);
		this.addActor(this.firstButton);
		this.addActor(this.leftButton);
		this.addActor(this.lastButton);
		this.leftButton.addListener(new ScreenSwitchListener(this));
		this.secondButton.addListener(new SecondButtonListener(this));
		this.thirdButton.addListener(new ThirdButtonListener(this));
		this.firstButton.addListener(new ExtraButtonListener(this));
		this.lastButton.addListener(new HelpButtonListener(this));
		this.startButton = new LayoutGroup();
		this.onIcon = new RotatedRegionActor(this.onRegion);
		this.offIcon = new RotatedRegionActor(this.offRegion);
		this.offIcon.setVisible(false);
		this.startButton.setSize(70f, 70f);
		this.startButton.addAction(Actions.sequence());
		// Both icons sit at the same spot, so only their visibility shows which state the button
		// is in.
		this.startButton.addAt(this.onIcon, 15f, 0);
		this.startButton.addAt(this.offIcon, 15f, 0);
		RegionImage bannerImage = new RegionImage(this.bannerRegion);
		this.startButton.addListener(this.startButtonListener);
		this.startButton.setPosition(21f, 12f);
		this.panel.addActor(this.startButton);
		bannerImage.setPosition(21f, 71f);
		this.panel.addActor(bannerImage);
		// The panel starts small and hidden, waits 1.8 s, appears and scales to full size over 0.4
		// s.
		this.panel.setScale(0.1f);
		this.panel.setVisible(false);
		this.panel.addAction(Actions.sequence(Actions.delay(1.8f),
				Actions.visible(true), Actions.scaleTo(1f, 1f, 0.4f)));
		this.addActor(this.panel);
	}

	/**
	 * Picks each button's normal or alternate region from GameRecord.musicOn and
	 * GameRecord.soundOn. It is called on each opening and after each toggle, so the icons follow
	 * the current settings.
	 */
	final void updateButtonImages() {
		this.secondButton.setRegion(GameRecord.musicOn ? this.secondButtonRegion
				: this.secondButtonAltRegion);
		this.thirdButton.setRegion(GameRecord.soundOn ? this.thirdButtonRegion
				: this.thirdButtonAltRegion);
	}

	/**
	 * Zeroing clipGroup stops it from catching taps. Each button moves to (hiddenX, hiddenY) in
	 * 0.1 s, hides, and then returns home in 0.1 s while invisible. Only leftButton's sequence
	 * ends with ReenableMenuAction, which sets ready after about 0.2 s. The sprite scaleTo has no
	 * duration, so it shrinks at once.
	 */
	public final void close() {
		this.clipGroup.setBounds(0f, 0f, 0f, 0f);
		this.open = false;
		this.menuSprite.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f),
				Actions.visible(false)));
		this.lastButton
				.addAction(Actions.sequence(
						Actions.moveTo(hiddenX, hiddenY, 0.1f),
						Actions.visible(false),
						Actions.moveTo(lastButtonX, lastButtonY, 0.1f)));
		this.firstButton
				.addAction(Actions.sequence(
						Actions.moveTo(hiddenX, hiddenY, 0.1f),
						Actions.visible(false),
						Actions.moveTo(firstButtonX, firstButtonY, 0.1f)));
		this.thirdButton
				.addAction(Actions.sequence(
						Actions.moveTo(hiddenX, hiddenY, 0.1f),
						Actions.visible(false),
						Actions.moveTo(thirdButtonX, thirdButtonY, 0.1f)));
		this.secondButton
				.addAction(Actions.sequence(
						Actions.moveTo(hiddenX, hiddenY, 0.1f),
						Actions.visible(false),
						Actions.moveTo(secondButtonX, secondButtonY, 0.1f)));
		this.leftButton.addAction(Actions.sequence(
				Actions.moveTo(hiddenX, hiddenY, 0.1f),
				Actions.visible(false),
				Actions.moveTo(leftButtonX, leftButtonY, 0.1f),
				new ReenableMenuAction(this)));
		this.onIcon.setVisible(true);
		this.offIcon.setVisible(false);
	}
}
