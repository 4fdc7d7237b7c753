/*
 * Builds one 112x122 market tile: a detail group holding the price frame, currency badge, discount
 * badge and price labels, drawn over either a locked image or the item's own image. The detail
 * group is visible only when GameRecord reports the item as used. Price data comes from arrays
 * indexed by index, while itemType picks which parts appear. Types above 6 show a cash price and
 * get ItemCellUseListener, and the rest show a coin price and get ItemCellBuyListener.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;

final class ItemCell extends Group {
	/**
	 * Base coin price for each tile; it is looked up by index, not itemType, so index must be 0 to
	 * 11.
	 */
	private final int basePrices[] = new int[] { 59, 59, 99, 99, 59, 59, 59, 59, 59, 99, 59, 59 };
	// discount in tenths, also picks the "zhe" badge image
	final int multipliers[] = new int[] { 9, 9, 8, 9, 9, 9, 8, 9, 8, 7, 9, 8 };
	/**
	 * Cash price for each index, shown with ".00" appended for types above 6, so index 6 displays
	 * "6.00".
	 */
	private final int cashPrices[] = new int[] { 0, 0, 0, 0, 0, 0, 6, 6, 5, 9, 5, 5 };
	InputListener tapListener = new ItemCellBuyListener(this);
	/**
	 * Reward id for each index, passed to RewardHub by ItemCellUseListener; for example, index 8
	 * maps to id 7.
	 */
	final int rewardIds[] = new int[] { 0, 0, 0, 0, 0, 0, 10, 11, 7, 12, 8, 9 };
	InputListener useListener = new ItemCellUseListener(this);
	final MarketPanel screen;
	int itemType;
	private int value;
	int index;
	private Group detailGroup;
	/**
	 * Both listeners ignore taps while this is false.
	 */
	boolean unlocked;
	/**
	 * ItemUseCallback sets this once a reward is granted, and ItemUseAction polls it and clears
	 * it.
	 */
	boolean purchaseDone;

	public ItemCell(MarketPanel screen, int itemType, final int index) {
		this.screen = screen;
		this.setSize(112.0F, 122.0F);
		this.itemType = itemType;
		this.value = this.basePrices[index];
		this.index = index;
		Group group = new Group();
		group.setSize(112.0F, 112.0F);
		RegionImage icon = new RegionImage(screen.priceIcon);
		RegionImage badge = new RegionImage(screen.coinIcon);
		badge.setPosition(32.0F, 72.0F);
		// These six types replace the price frame with priceIcon2 and the coin badge with the rmb
		// badge, each at its own offset.
		if (itemType == 7 || itemType == 8 || itemType == 9 || itemType == 12 || itemType == 13 || itemType == 14) {
			icon = new RegionImage(screen.priceIcon2);
			icon.setPosition(27.0F, 68.0F);
			badge = new RegionImage(screen.rmbIcon);
			badge.setPosition(36.0F, 76.0F);
		}

		group.addActor(icon);
		group.addActor(badge);
		// The region name is the multiplier followed by "zhe", so index 2 with multiplier 8 looks
		// up "8zhe".
		RegionImage discount = new RegionImage(
				Assets.findRegion("marketRecive.pack", new StringBuilder().append(this.multipliers[index]).append("zhe").toString()));
		group.addActor(discount);
		// Type 4 and the cash types keep the discount badge in the group but hide it.
		if (itemType == 4 || itemType == 7 || itemType == 8 || itemType == 9 || itemType == 12 || itemType == 13
				|| itemType == 14) {
			discount.setVisible(false);
		}

		RegionImage extra = new RegionImage(screen.itemIcon);
		if (itemType != 9 && itemType != 13 && itemType != 14) {
			group.addActor(extra);
		}

		RegionImage labelIcon = new RegionImage(screen.deleteIcon);
		TextLabel valueLabel = new TextLabel(screen.titleFont, String.valueOf(this.value), false, HAlignment.CENTER);
		valueLabel.size(25.0F, 11.0F);
		valueLabel.setColor(1.0F, 1.0F, 1.0F, 0.8F);
		valueLabel.setPosition(67.0F, 76.0F);
		// Types above 6 hide the base coin price and its icon, because they show a cash total
		// instead.
		if (itemType > 6) {
			valueLabel.setVisible(false);
			labelIcon.setVisible(false);
		}

		valueLabel.setScale(0.74F);
		group.addActor(valueLabel);
		labelIcon.setPosition(55.0F, 80.0F);
		// The discounted coin price uses integer math: index 0 gives 59 * 9 / 10 = 531 / 10 = 53.
		TextLabel totalLabel = new TextLabel(RankChoose.titleFont,
				new StringBuilder().append(this.value * this.multipliers[index] / 10).toString(), false);
		totalLabel.setPosition(77.0F, 79.0F);
		if (itemType > 6) {
			totalLabel.setText(this.cashPrices[index] + ".00");
			totalLabel.setPosition(55.0F, 77.0F);
		}

		// Type 4 gets no total or icon; instead its base value label becomes fully opaque and
		// moves right.
		if (itemType != 4) {
			group.addActor(labelIcon);
			group.addActor(totalLabel);
		} else {
			valueLabel.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			valueLabel.setPosition(73.0F, 76.0F);
		}

		this.detailGroup = group;
		this.unlocked = GameRecord.isItemUsed(this.itemType);
		// spareRegion is a single field on the panel, so each cell overwrites it and it ends up
		// holding the last cell's region.
		screen.spareRegion = screen.lockedItem;
		if (this.unlocked) {
			screen.spareRegion = Assets.findRegion("marketRecive.pack", "item" + this.itemType + "d");
		}

		this.detailGroup.setVisible(this.unlocked);
		this.addActor(new RegionImage(screen.spareRegion));
		this.addActor(this.detailGroup);
		// Cash types use the reward flow, and the rest open the purchase dialog.
		if (itemType > 6) {
			this.addListener(this.useListener);
		} else {
			this.addListener(this.tapListener);
		}

	}
}
