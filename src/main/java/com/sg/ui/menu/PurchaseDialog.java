/*
 * Builds and animates a single shared purchase popup for one item or a two-item bundle. show
 * reuses the static instance and clears it. It records the item, the price scale and the callback,
 * and registers a DialogCloseTask as pending. It then rebuilds the backdrop, close button, item
 * art, description and a pulsing buy button, and slides the content in from below. The button
 * listeners and the pending task all leave through dismiss, and since every show overwrites fields
 * such as itemImage and content, listeners read whatever the latest show set.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.Effects;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

public final class PurchaseDialog extends Group {

	private RegionImage titleImage;
	private TextureRegion priceBackground;
	/**
	 * Set by buildItemGroup; for a bundle the second call overwrites it, so it holds the card for
	 * index 14, which BuyItemListener animates.
	 */
	RegionImage itemImage;
	private TextLabel questionLabel;
	public Actor background;
	/**
	 * Holds everything but the dimmed backdrop; this is the group that slides in and out and that
	 * receives the purchase overlay.
	 */
	Group content;
	public static PurchaseDialog instance;
	/**
	 * Multiplier applied to costA to get the charged price; it is 1 unless the three-argument show
	 * passes another value.
	 */
	float scale = 1.0F;
	private TextureRegion unlockRegion;
	private TextureRegion tipBackground;
	private TextureRegion digitRegion;
	private TextureRegion confirmButtonBackground;
	private TextureRegion buyButtonRegion;
	private TextureRegion itemBackground;
	private BitmapFont font;
	PopupCallback listener;
	int itemId;
	/**
	 * show resets this to null each time; BuyItemListener runs it only when payment fails.
	 */
	Runnable onClose;

	/**
	 * Loads the shared regions and font once; the layout for each show is built in show, not here.
	 */
	public PurchaseDialog() {
		this.tipBackground = Assets.getRegion("tishiban.png");
		this.priceBackground = Assets.findRegion("ui.pack", "30");
		this.confirmButtonBackground = Assets.findRegion("ui.pack", "02a");
		this.buyButtonRegion = Assets.findRegion("ui.pack", "lijigoumai");
		this.font = Assets.getFont("teach.fnt");
		this.unlockRegion = Assets.findRegion("ui.pack", "xxxx");
		this.digitRegion = Assets.findRegion("ui.pack", "shuzi8");
		this.itemBackground = Assets.findRegion("ui.pack", "itemBG");
	}

	/**
	 * Builds a 181 by 185 card from a background, a frame region named after the item plus "a", a
	 * title region named after the item plus "c", and a count badge. The badge and its digits show
	 * only when costB is above 1; for example, costB 3 shows them with 3, and costB 1 hides both.
	 */
	private Group buildItemGroup(int index) {
		boolean visible = true;

		Group group = new Group();
		group.setSize(181.0F, 185.0F);
		RegionImage itemBgImage = new RegionImage(this.itemBackground);
		group.addActor(itemBgImage);
		String frameName = GameData.items[index].name + "a";
		String titleName = GameData.items[index].name + "c";
		int amount = GameData.items[index].costB;
		TextureAtlas.AtlasRegion titleRegion = Assets.findRegion("ui.pack", titleName);
		TextureAtlas.AtlasRegion frameRegion = Assets.findRegion("ui.pack", frameName);
		this.itemImage = new RegionImage(frameRegion);
		this.itemImage.setPosition(28.0F, 26.0F);
		group.addActor(this.itemImage);
		this.titleImage = new RegionImage(titleRegion);
		this.titleImage.setPosition(27.0F, 129.0F);
		group.addActor(this.titleImage);
		RegionImage badgeImage = new RegionImage(this.unlockRegion);
		badgeImage.setPosition(119.0F, 105.0F);
		group.addActor(badgeImage);
		badgeImage.setVisible(amount > 1);
		NumberLabel countLabel = new NumberLabel(this.digitRegion, amount, "", 0, 0);
		countLabel.setPosition(144.0F, 100.0F);
		group.addActor(countLabel);
		countLabel.setVisible(amount > 1 ? visible : false);
		return group;
	}

	/**
	 * Must run before any listener fires, because it sets itemId, scale, content and itemImage,
	 * which those listeners read.
	 */
	public static PurchaseDialog show(int itemId, float scale, PopupCallback listener) {
		if (instance == null) {
			instance = new PurchaseDialog();
		}
		// The Runnable returned by Effects.pollFollowTask is run before the shared state is
		// replaced.
		Effects.pollFollowTask().run();
		instance.scale = scale;
		instance.itemId = itemId;
		instance.listener = listener;
		instance.onClose = null;
		PurchaseDialog dialog = instance;
		// In scene2d, clear drops the previous show's children, actions and listeners, so the
		// layout is rebuilt from scratch.
		dialog.clear();
		dialog.setSize(480.0F, 848.0F);

		// The button handlers call Effects.pollPendingTask before they start their own dismissal.
		Effects.addPendingTask(new DialogCloseTask(dialog));

		dialog.background = new TintedActor();
		dialog.background.size(480.0F, 848.0F);
		dialog.background.setPosition(0.0F, 0.0F);
		dialog.background.setColor(0.0F, 0.0F, 0.0F, 0.6F);
		dialog.addActor(dialog.background);

		dialog.content = new Group();
		dialog.content.setPosition(0.0F, 100.0F);
		dialog.addActor(dialog.content);

		RegionImage tipBackgroundImage = new RegionImage(dialog.tipBackground);
		dialog.content.addActor(tipBackgroundImage);

		// The region held in priceBackground serves as the close button's image, placed at the top
		// right of the content.
		Actor closeButton = new PressableImage(dialog.priceBackground);
		closeButton.setPosition(425.0F, 25.0F);
		dialog.content.addActor(closeButton);
		closeButton.addListener(new CloseButtonListener(dialog));

		System.out.println("ConfigUI.init()" + dialog.itemId);

		int pairedIndex;
		int secondIndex;
		Group itemA;
		// An id below 15 shows one centered card. From 15 on, id 15 pairs item 13 with item 14,
		// and any other id pairs item 9 with item 14; for example, id 16 shows items 9 and 14.
		if (dialog.itemId < 15) {
			itemA = dialog.buildItemGroup(dialog.itemId);
			itemA.setPosition(150.0F, 65.0F);
			dialog.content.addActor(itemA);
		} else {
			// Ids from 15 on are bundles shown as two items side by side
			pairedIndex = dialog.itemId == 15 ? 13 : 9;
			itemA = dialog.buildItemGroup(pairedIndex);
			itemA.setPosition(220.0F, 65.0F);
			dialog.content.addActor(itemA);
			secondIndex = 14;
			Group itemB = dialog.buildItemGroup(secondIndex);
			itemB.setPosition(79.0F, 65.0F);
			dialog.content.addActor(itemB);
		}
		EffectActor starAnim = new EffectActor("sanxing/02daiji.p", 3);
		starAnim.place(dialog.content, 240.0F, 150.0F);

		// The description still comes from GameData.items at itemId, so bundle ids need their own
		// entry there.
		String description = GameData.items[dialog.itemId].description;
		String question = "是否购买？";
		// The label is created with the question text and then given the item description, so the
		// description is what shows.
		dialog.questionLabel = new TextLabel(dialog.font, question, true, HAlignment.CENTER);
		dialog.questionLabel.setText(description);
		dialog.questionLabel.setColor(0.0F, 0.003921569F, 0.40392157F, 1.0F);
		dialog.questionLabel.setPosition(243.0F, 253.0F);
		dialog.questionLabel.setScale(0.9F);
		dialog.content.addActor(dialog.questionLabel);

		LayoutGroup buyButton = new LayoutGroup();
		buyButton.setSize(185.0F, 65.0F);
		buyButton.setPosition(157.0F, 312.0F);
		RegionImage buttonBackground = new RegionImage(dialog.confirmButtonBackground);
		buyButton.addActor(buttonBackground);
		RegionImage buyLabel = new RegionImage(dialog.buyButtonRegion);
		buyButton.addAt(buyLabel, 22.0F, 9.0F);
		dialog.content.addActor(buyButton);

		// The button starts at scale 0.1 and waits 0.1 s. It grows to 1 over 0.3 s and overshoots
		// to 1.1 and back in 0.1 s. Then, with repeat -1, it repeats the PING_PONG scale tween
		// between 1.03 and 0.97 forever.
		buyButton.setScale(0.1F);
		buyButton.clearActions();
		buyButton.addAction(Actions.delay(0.1F,
				Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.linear),
						Actions.scaleTo(1.1F, 1.1F, 0.05F), Actions.scaleTo(1.0F, 1.0F, 0.05F),
						Actions.repeat(-1, TweenFactory.scaleTo(1.03F, 0.97F, 1.0F, TweenFactory.PING_PONG)))));

		buyButton.addListener(new BuyItemListener(dialog, buyButton));
		// This overrides the y of 100 set earlier: the content starts at y -600, moves to 180 in
		// 0.2 s, then springs to 200 over 0.4 s.
		instance.content.setPosition(0.0F, -600.0F);
		MoveAction slideUp = TweenFactory.moveTo(0.0F, 180.0F, 0.2F);
		MoveAction settle = TweenFactory.moveTo(0.0F, 200.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
		instance.content.addAction(Actions.sequence(slideUp, settle));

		return instance;
	}

	/**
	 * Full-price overload, with scale 1.
	 */
	public static PurchaseDialog show(int itemId, PopupCallback listener) {
		return show(itemId, 1.0F, listener);
	}

	/**
	 * Does not touch this dialog; it only calls GiftDialog.showFadePopup with false and two nulls.
	 */
	public static void hide() {
		GiftDialog.showFadePopup(false, null, null);
	}

	// Slides the content off screen, then runs onDone and removes the dialog
	static void dismiss(PurchaseDialog dialog, Runnable onDone) {
		// The x position is kept while y moves to -450 over 0.3 s with pow2In easing. Each call
		// appends its own sequence, so each caller's onDone runs after its slide.
		dialog.content.addAction(Actions.sequence(
				Actions.moveTo(dialog.content.getX(), -450.0F, 0.3F, Interpolation.pow2In),
				Actions.run(new RemoveDialogTask2(dialog, onDone))));
	}

	/**
	 * BuyItemListener calls this when payment fails; it delegates to GiftDialog.showZoomPopup with
	 * two nulls.
	 */
	public static void reset() {
		GiftDialog.showZoomPopup(null, null);
	}
}
