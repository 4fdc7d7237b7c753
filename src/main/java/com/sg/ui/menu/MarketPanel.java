/*
 * Builds and animates a single shared market overlay. open creates the one instance on first use,
 * looks up its regions again, rebuilds every child, slides the content group up from y = -650 and
 * returns the panel. The shopping area is a strip of tabCount pages, each 480 wide, inside a
 * clipped group; the shown page is chosen by moving that strip to x = page * -480. A purchase goes
 * from ItemTouchListener through the reward popup to flyMoneyEffect, and closePanel slides the
 * content back down before RemovePanelTask detaches the panel.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.a.a.screen.SoundManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.ClipGroup;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

public final class MarketPanel extends Group {
	/**
	 * The one panel; open creates it on the first call and rebuilds its children on every later
	 * call.
	 */
	private static MarketPanel instance;
	private Group leftTab;
	private Group rightTab;
	private TintedActor	overlay;
	/**
	 * Everything that slides: open starts it at y = -650 and closePanel returns it there.
	 */
	Group content = new Group();
	NumberButton coinBubble;

	/** 购物滚动页面 */
	Group itemsGroup;
	/**
	 * The six coin cells from the last open, kept so open can run their pop-in animation.
	 */
	private Array itemSlots = new Array(6);

	/**
	 * tabCount = baseCount + extraCount + bonusCount = 0 + 2 + 1 = 3 pages; the coin page sits at
	 * (extraCount + baseCount) * 480 = 960, the last page.
	 */
	private int baseCount = 0;
	private int extraCount = 2;
	private int bonusCount = 1;
	/** 标签页个数, 总个数 */
	private int tabCount;
	/**
	 * Index of the visible page; open sets it to 0 or 2 and moves itemsGroup to selectedTab *
	 * -480.
	 */
	int selectedTab = 0;
	RegionImage indicator;
	/**
	 * Left edge of the first indicator dot; each further dot is 26 px to the right.
	 */
	int indicatorX = 200;
	int indicatorY = 600;

	/**
	 * While true, ItemTouchListener ignores releases on coin cells.
	 */
	boolean busy = false;

	/**
	 * Twelve item ids handed to ItemCell: buildItemGrid puts entries 0 to 5 on page 1 and 6 to 11
	 * on page 0.
	 */
	private final int[] itemIds = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 14 };
	/**
	 * Shares its index with itemIds; showItemGain appends it to "dj" to find the icon region.
	 */
	final int[] itemIconIds = { 7, 7, 7, 7, 7, 7, 7, 8, 9, 12, 13, 14 };
	/**
	 * Count shown by showItemGain for the same index; index 6 shows 3.
	 */
	final int[] itemCounts = { 1, 1, 1, 1, 1, 1, 3, 3, 1, 3, 1, 1 };
	/**
	 * Indexed by coin cell 0 to 5; cell 2 shows the label "8.00".
	 */
	private final int[] prices = { 2, 4, 8, 10, 15, 29};
	/**
	 * Indexed by coin number within one flight, not by cell: coin k takes flyDurations[k] seconds
	 * to reach the bubble.
	 */
	final float[] flyDurations = { 0.4f, 0.3f, 0.2f, 0.4f, 0.7f, 0.3f };
	/**
	 * Amount handed to flyMoneyEffect for cell col; cell 5 gives 360.
	 */
	final int[] flyValues = { 20, 40, 90, 115, 180, 360 };

	BitmapFont titleFont;
	private TextureRegion closeIcon, dialogFrame, tabFrame, leftTitle, rightTitle;
	TextureRegion lockedItem;
	/** Scratch region each ItemCell sets while it is built. */
	TextureRegion spareRegion;
	private TextureRegion phoneIcon, dotOn, dotOff, dividerLine, claimIcon;
	TextureRegion priceIcon, priceIcon2, coinIcon, itemIcon, deleteIcon, rmbIcon,
			flyCoinIcon;
	private TextureRegion lightning, headerBanner;
	TextureRegion coinIcon2, countDigits, lockIcon;
	/** 数字标签 */
	NumberLabel countLabel;
	/**
	 * Set by ItemPurchaseCallback.onShow and cleared by FlyMoneyAction, so one purchase launches
	 * one flight.
	 */
	boolean flyReady;

	/** 显示 */
	public final void show() {
		overlay.setVisible(true);
		// Pops the bubble from scale 0.1 to 1 over 0.5 s, then loops the swell from
		// Effects.repeatSwell.
		coinBubble.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f),
				Actions.visible(true), Actions.scaleTo(1, 1, 0.5f),
				Effects.repeatSwell()));
	}

	/** 隐藏 */
	public final void hide() {
		overlay.setVisible(false);
		// Clears the running actions so the swell loop from show stops.
		coinBubble.clearActions();
		coinBubble.addAction(Actions.scaleTo(0.1f, 0.1f, 0.5f));
		coinBubble.setVisible(false);
	}

	/** 设置页签选中状态 */
	public final void setTabScales(float sl, float sr) {
		// open passes 1 for the selected tab and 0.9 for the other.
		leftTab.setScale(sl);
		rightTab.setScale(sr);
	}

	/**
	 * Returns the shared panel rebuilt from scratch; showTab 0 shows page 0 with the left tab
	 * enlarged, and any other value shows page 2 with the right tab enlarged.
	 */
	public static MarketPanel open(int showTab) {
		if(instance == null) {
			instance = new MarketPanel();
		}
		Effects.pollFollowTask().run();
		MarketPanel ui = instance;
		// Regions are looked up again on every open, before any child that uses them is built.
		ui.titleFont = Assets.getFont("teach.fnt");
		ui.lightning = Assets.getRegion("shandianba.png");
		ui.headerBanner = Assets.findRegion("marketRecive.pack",
				"chaojishangcheng");
		ui.priceIcon = Assets.findRegion("marketRecive.pack",
				"jiage");
		ui.priceIcon2 = Assets.findRegion("marketRecive.pack",
				"jiage1");
		ui.phoneIcon = Assets.findRegion("marketRecive.pack",
				"xciphone");
		ui.dividerLine = Assets.findRegion("marketRecive.pack",
				"xian");
		ui.coinIcon = Assets.findRegion("marketRecive.pack",
				"jinbi");
		ui.itemIcon = Assets.findRegion("marketRecive.pack",
				"itemx3");
		ui.deleteIcon = Assets.findRegion("marketRecive.pack",
				"shanchu");
		ui.rmbIcon = Assets.findRegion("marketRecive.pack",
				"rmb");
		ui.dialogFrame = Assets.findRegion("marketRecive.pack",
				"duihuakuang");
		ui.leftTitle = Assets.findRegion("marketRecive.pack",
				"biaoti2");
		ui.rightTitle = Assets.findRegion("marketRecive.pack",
				"biaoti3");
		ui.lockedItem = Assets.findRegion("marketRecive.pack",
				"itemlocked");
		
		ui.tabFrame = Assets.findRegion("marketRecive.pack",
				"fenlan");

		ui.closeIcon = Assets.findRegion("ui.pack", "29");

		ui.dotOn = Assets.findRegion("ui.pack", "dian1");
		ui.dotOff = Assets.findRegion("ui.pack", "dian2");
		ui.flyCoinIcon = Assets.findRegion("ui.pack", "33");
		ui.lockIcon = Assets.findRegion("ui.pack", "xxxx");
		ui.countDigits = Assets.findRegion("ui.pack", "shuzi8");
		ui.claimIcon = Assets.findRegion("ui.pack", "lingqu1");
		//设置大小
		ui.setSize(480, 848);
		
		// Drops the children of the previous open so nothing is doubled; the overlay is added
		// first so it draws beneath the content.
		ui.clear();
		//塞入阴影
		ui.overlay = new TintedActor();
		ui.overlay.setSize(480, 848);
		ui.overlay.setColor(0, 0, 0, 0.6f);
		ui.addActor(ui.overlay);

		// content is a reused field, so it must be emptied before it is filled again.
		ui.content.clear();
		ui.content.setPosition(0, -650);
		ui.addActor(ui.content);

		// Rises to y = 90 in 0.2 s, then settles at 120 with a spring tween over 0.4 s.
		ui.content.addAction( Actions.sequence(
			TweenFactory.moveTo(0, 90, 0.2f),
			TweenFactory.moveTo(0, 120, 0.4f, TweenFactory.SPRING_MEDIUM)
		));
		// Registers a task that closes this panel with Effects.
		Effects.addPendingTask(new ClosePanelTask(ui));
		RegionImage img;
		img = new RegionImage(ui.lightning);
		img.setPosition(0, 0);
		ui.content.addActor(img);

		img = new RegionImage(ui.headerBanner);
		img.setPosition(152.5f, 0);
		ui.content.addActor(img);
		
		//关闭按钮
		LayoutGroup btnClose = new LayoutGroup();
		btnClose.addActor(new RegionImage(ui.closeIcon));
		btnClose.setSize(ui.closeIcon.getRegionWidth(), ui.closeIcon.getRegionHeight());
		// Close button sits at the top right of content.
		btnClose.setPosition(422, 29);
		ui.content.addActor(btnClose);
		btnClose.addListener(new CloseButtonListener2(ui));

		Group claimGroup = new Group();
		claimGroup.setSize(398, 120);
		claimGroup.setPosition(45, 130);
		ui.content.addActor(claimGroup);
		img = new RegionImage(ui.phoneIcon);
		img.setPosition(0, 0);
		claimGroup.addActor(img);

		RegionImage btnClaim = new RegionImage(ui.claimIcon);
		btnClaim.setPosition(290, 53);
		btnClaim.setOrigin(btnClaim.getWidth() / 2, btnClaim.getHeight() / 2);
		// Pulses to 0.95 and back every 1.3 s; a repeat count of -1 means forever.
		btnClaim.addAction(Actions.repeat(-1,Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.65f), Actions.scaleTo(1f, 1f, 0.65f))));
		claimGroup.addActor(btnClaim);
		claimGroup.addListener(new ButtonClickListener2(ui));

		img = new RegionImage(ui.dividerLine);
		img.setPosition(50, 316);
		ui.content.addActor(img);

		// Page count drives the strip width, the dot count and where the coin page goes.
		ui.tabCount = ui.baseCount + ui.extraCount + ui.bonusCount;

		// item pages
		ui.itemsGroup = new DrawGroup(ui);
		ui.itemsGroup.clear();
		ui.itemsGroup.size(ui.tabCount * 480, 250.0F);
		ui.itemsGroup.setPosition(0, 0);
		ui.content.addActor(ui.itemsGroup);

		ui.itemSlots.clear();
		Group page = new Group();
		page.size(480, 250.0F);

		// Two rows of three cells: cell j sits at x = 50 + 136 * (j % 3), y = 126 * (j / 3); j = 4
		// gives (186, 126).
		for (int j = 0; j < 2 * 3; j++) {
			Group cell = new Group();
			cell.size(112, 112);
			cell.setOrigin(112 / 2, 112 / 2);
			cell.addActor(new RegionImage(Assets.findRegion("marketRecive.pack","coin" + (j + 1))));

			img = new RegionImage(ui.priceIcon2);
			img.setPosition(27, 112 - 44);
			cell.addActor(img);
			img = new RegionImage(ui.rmbIcon);
			img.setPosition(36, 75);
			cell.addActor(img);
			// Price text built from prices; cell 4 shows "15.00".
			TextLabel lbl = new TextLabel(RankChoose.titleFont, ui.prices[j] + ".00", false);
			lbl.setScale(0.85f);
			lbl.setPosition(55, 75 + 2.0F);
			cell.addActor(lbl);

			// slot, row and col are all j, so the reward slot, flight start and flyValues entry
			// all follow the cell index.
			cell.addListener(new ItemTouchListener(ui, j, j, j));

			cell.setPosition(j % 3 * 136 + 50, j / 3 * 126);
			page.addActor(cell);
			ui.itemSlots.add(cell);
		}

		// Coin page is the last page: x = (2 + 0) * 480 = 960.
		page.setPosition((ui.extraCount + ui.baseCount) * 480, 0);
		ui.itemsGroup.addActor(page);

		// Clips to x 30 to 450 of a 480 width, so only one page's cells show; adding itemsGroup
		// here takes it out of content.
		ClipGroup cell = new OverlayActor(ui);
		cell.setSize(480, 250.0F);
		cell.setPosition(0, 336);
		cell.setClip(30, 0, 420, 250.0F);
		cell.addActor(ui.itemsGroup);
		ui.content.addActor(cell);

		cell.addListener(new PageSwipeListener(ui));

		// 左右两侧固定标签
		ui.leftTab = ui.buildTab(ui.leftTitle);
		ui.leftTab.setPosition(123, 260);
		ui.content.addActor(ui.leftTab);
		ui.leftTab.addListener(new FirstPageListener(ui));

		ui.rightTab = ui.buildTab(ui.rightTitle);
		ui.rightTab.setPosition(257, 260);
		ui.content.addActor(ui.rightTab);
		ui.rightTab.addListener(new LastPageListener(ui));

		int i;
		// page indicator dots
		for (i = 0; i < ui.tabCount; i++) {
			img = new RegionImage(ui.dotOff);
			img.setPosition(ui.indicatorX + i * 26, ui.indicatorY);
			ui.content.addActor(img);
		}

		ui.indicator = new RegionImage(ui.dotOn);
		ui.indicator.setPosition(ui.indicatorX, ui.indicatorY);
		ui.content.addActor(ui.indicator);

		if (showTab == 0) {
			ui.setTabScales(1f, 0.9f);
			ui.selectedTab = 0;

		} else {
			ui.setTabScales(0.9f, 1f);
			ui.selectedTab = 2;
		}

		// selectedTab 2 moves the strip to x = -960 to show the coin page, and the indicator 52 px
		// right.
		ui.itemsGroup.setPosition(ui.selectedTab * -480, ui.itemsGroup.getY());
		ui.indicator.setPosition((float) (ui.indicatorX + ui.selectedTab * 26),
				(float) ui.indicatorY);

		// Item pages 0 and 1 from buildItemGrid, placed at the start of the strip.
		Group pages = ui.buildItemGrid();
		pages.setPosition(0, 0);
		ui.itemsGroup.addActor(pages);

		// Coins fly to (398, -61) in content coordinates, close to this bubble at (380, -86).
		ui.coinBubble = new NumberButton(false);
		ui.coinBubble.setPosition(380, -86);
		ui.content.addActor(ui.coinBubble);

		// promo dialog with animated character
		String animalName = RankChoose.animalPacks[0];
		TextureAtlas aa = Assets.getAtlas(animalName + ".pack");

		Group dialogGroup = new Group();
		dialogGroup.setSize(480, 240);
		dialogGroup.setPosition(20, 590);

		Image dialogFrameActor = new Image(ui.dialogFrame);
		dialogFrameActor.setPosition(0, 60);
		dialogGroup.addActor(dialogFrameActor);

		TextLabel dialogText = new TextLabel(ui.titleFont,
				"店内商品大减价促销中！", false, HAlignment.CENTER);
		dialogText.size(340, 87);
		dialogText.setColor(0, 0, 0, 1);
		dialogText.setScale(0.8f);
		dialogText.setPosition(150, 96);
		dialogGroup.addActor(dialogText);

		AnimationActor ska = new AnimationActor();
		ska.setAtlas(aa);
		ska.setAnimationMode(animalName, "g_0", (byte) 2);
		ska.setPosition(370, 70);
		ska.setScale(0.66f);
		dialogGroup.addActor(ska);

		ui.content.addActor(dialogGroup);

		// Clears first so a reopen does not stack a second swell loop; here the swell is a
		// ping-pong tween instead of the one show uses.
		ui.coinBubble.clearActions();
		ui.coinBubble.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f),
				Actions.visible(true), Actions.scaleTo(1, 1, 0.5f), Actions.repeat(
						-1, TweenFactory.scaleTo(1.03f, 0.97f, 1.0f,
TweenFactory.PING_PONG))));

		// Every coin cell starts at scale 0.1 and grows to full size over 0.5 s.
		for (i = 0; i < ui.itemSlots.size; i++) {
			Group sl = (Group) ui.itemSlots.get(i);
			sl.setScale(0.1f);
			sl.clearActions();
			sl.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f),
					Actions.visible(true), Actions.scaleTo(1, 1, 0.5f)));
		}
		return ui;
	}

	/** 关闭面板: 收起金币按钮并把内容移出屏幕 */
	static void closePanel(MarketPanel ui) {
		ui.coinBubble.clearActions();
		ui.coinBubble.addAction(Actions.scaleTo(0.1f, 0.1f, 0.5f));
		ui.coinBubble.setVisible(false);
		// Slides content to y = -650 in 0.2 s with pow2In easing; RemovePanelTask runs only after
		// the slide ends.
		ui.content.addAction(
			Actions.sequence(
				Actions.moveTo(ui.content.getX(), -650, 0.2f, Interpolation.pow2In),
				Actions.run(new RemovePanelTask(ui))));
	}

	/** 金币飞向金币按钮的动画, 最后一枚到达时结算 */
	static void flyMoneyEffect(MarketPanel ui, int startX, int startY, int amount) {
		Group coinCluster = new Group();
		System.out.println("MarketUI.flyMoneyEffect()" + amount);

		// Six coins start at the cell; each is set transparent, then fades in over 0.4 s while
		// moving to (398, -61), and is made transparent again on arrival.
		for (int _bi = 0; _bi < 6; _bi++) {
			RegionImage dst = new RegionImage(ui.flyCoinIcon);
			dst.setPosition(startX, startY);
			dst.setOrigin(28, 29);
			AlphaAction fa = Actions.alpha(0f);
			MoveToAction ma = Actions.moveTo(338 + 60, -61, ui.flyDurations[_bi]);
			AlphaAction fa2b;
			SequenceAction seq = Actions.sequence(Actions.parallel(fa, ma, Actions.alpha(1f, 0.4f)),
					(fa2b = Actions.alpha(0f)));
			// Only coin 5 ends with RemoveGroupAction2, which receives the whole cluster and the
			// amount.
			if (_bi == 5) {
				System.out.println("飞钱动画金钱");
				RemoveGroupAction2 ga2b = new RemoveGroupAction2(ui, coinCluster, amount);
				dst.addAction(Actions.sequence(seq, ga2b));
			} else {
				dst.addAction(seq);
			}

			coinCluster.addActor(dst);
		}

		SoundManager.playSound("buy.ogg");
		ui.content.addActor(coinCluster);
	}

	/** 弹出获得道具的图标和数量 */
	static void showItemGain(MarketPanel ui, int index) {
		Group gain = new Group();
		gain.setSize(150, 150);
		gain.setOrigin(75, 75);
		gain.setVisible(false);
		// index picks from itemIconIds and itemCounts; index 7 gives region "dj8" with count 3.
		AtlasRegion region = Assets.findRegion("ui.pack", "dj" + ui.itemIconIds[index]);
		RegionImage icon = new RegionImage(region);
		icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
		gain.addActor(icon);
		RegionImage timesSign = new RegionImage(ui.lockIcon);
		timesSign.setPosition(110, 100);
		gain.addActor(timesSign);
		// Each call replaces the countLabel field with the new label.
		ui.countLabel = new NumberLabel(ui.countDigits, ui.itemCounts[index], "", 0, 0);
		ui.countLabel.setPosition(133, 95);
		gain.addActor(ui.countLabel);
		new EffectActor("daojujiesuo/get.p", 3).place(gain, 75, 75);
		timesSign.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new KnockSoundTask(ui))));
		gain.setPosition(165, 349);
		// Grows from 0.1 to 1 in 0.3 s, holds 1.2 s, shrinks over 0.3 s, hides, runs
		// DismissAction3 and then removes itself.
		gain.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.1f), Actions.visible(true),
				Actions.scaleTo(1, 1, 0.3f), Actions.delay(1.2f), Actions.scaleTo(0.1f, 0.1f, 0.3f),
				Actions.visible(false), new DismissAction3(ui), Actions.removeActor()));
		ui.addActor(gain);
	}

	static void bindShowHide(MarketPanel ui) {
		// Hands Effects a show task and a hide task for this panel.
		Effects.addTaskPair(new ShowPanelTask(ui), new HidePanelTask(ui));
	}

	/**
	 * Builds a 114 by 46 tab from the shared frame, with its origin at the centre so setTabScales
	 * scales it in place.
	 */
	private Group buildTab(TextureRegion titleIcon) {
		Group tab = new Group();
		tab.setSize(114, 46);
		tab.setOrigin(114 / 2, 46 / 2);
		tab.addActor(new RegionImage(tabFrame));
		RegionImage label = new RegionImage(titleIcon);
		// Centres the title with integer division: a 60 px title gives x = 57 - 30 = 27.
		label.setPosition(114 / 2 - titleIcon.getRegionWidth() / 2, 11.0F);
		tab.addActor(label);
		return tab;
	}

	/**
	 * Two item pages in one 960-wide group: items 0 to 5 go to page 1 (x + 480), items 6 to 11 to
	 * page 0, where (i / 3 - 2) maps rows 2 and 3 back to y 0 and 126.
	 */
	private Group buildItemGrid() {
		Group pages = new Group();
		pages.size(480 * 2, 250.0F);

		ItemCell cell;

		for (int i = 0; i < 6; i++) {
			cell = new ItemCell(this, itemIds[i], i);
			cell.setPosition(i % 3 * 136 + 50 + 480, i / 3 * 126);
			pages.addActor(cell);
		}

		for (int i = 6; i < 12; i++) {
			cell = new ItemCell(this, itemIds[i], i);
			cell.setPosition(i % 3 * 136 + 50, (i / 3 - 2) * 126);
			pages.addActor(cell);
		}

		return pages;
	}
}
