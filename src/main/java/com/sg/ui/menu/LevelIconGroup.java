/*
 * Builds one item icon for item index level: a toggle group that pops in after a delay set by its
 * position, plus a reward plate below it. The plate shows a daily badge, a lock with a price, or a
 * partial badge. refreshState() reads GameRecord.counters[level] (slot 0 is the count, slot 1 the
 * state) and picks the color or gray picture. Toggle handling goes to LevelIconListener, which
 * gets the reward group and the selection cover. Code that changes the record calls refreshState()
 * and then resets progressBar and countLabel itself, because refreshState() only updates fields.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.ToggleGroup;
import com.sg.a.b.tween.TweenFactory;

/**
 * A group that represents an item icon, handling its lock state and rewards.
 */
public final class LevelIconGroup extends Group {
/**
 * Chosen by refreshState(): "item" plus level when unlocked, "grayitem" plus level when not.
 */
TextureRegion itemIcon;
	ToggleGroup iconGroup;
	RegionImage progressBar;
	NumberLabel countLabel;
	private TextureRegion frameRegion;
	private TextureRegion digitRegion;
	private TextureRegion targetRegion;
	private TextureRegion bonusDigitRegion;
	private TextureRegion plateRegion;
	private TextureRegion dailyRegion;
	private TextureRegion checkRegion;
	private TextureRegion partialRegion;
	private TextureRegion lockRegion;
	private RegionImage targetImage;
	private int index;
	/**
	 * Indexes both GameRecord.counters and GameData.items.
	 */
	int level;
	/**
	 * Copy of counters[level][0] from the last refreshState(); it is not updated live.
	 */
	private int stars;
	boolean unlocked;
	/**
	 * Set once from GameRecord.isDayChanged in the constructor.
	 */
	public boolean available;
	/**
	 * Run by LevelIconListener just before it opens the purchase dialog.
	 */
	Runnable callback;
	/**
	 * Constructor for LevelIconGroup.
	 * @param index position of the icon, used for the intro delay.
	 * @param level item index.
	 */
	public LevelIconGroup(int index, int level) {
		this.index = index;
		this.level = level;
		// Must come before progressBar and countLabel are built, because they read itemIcon and
		// stars.
		refreshState();
		frameRegion = Assets.findRegion("ui.pack", "19");// frame
		digitRegion = Assets.findRegion("ui.pack", "shuzi7");// digits.
		targetRegion = Assets.findRegion("ui.pack", "17");// target icon.
		bonusDigitRegion = Assets.findRegion("ui.pack", "shuzi12");// limit digits.
		plateRegion = Assets.findRegion("ui.pack", "70");// reward backdrop.
		dailyRegion = Assets.findRegion("ui.pack", "rizeng");// daily text.
		checkRegion = Assets.findRegion("ui.pack", "yixuan");// selected cover.
		partialRegion = Assets.findRegion("ui.pack", "72");
		lockRegion = Assets.findRegion("ui.pack", "71");
		// Staggers the pop-in: index 0 waits 0.12 s and index 2 waits 0.36 s. The toggle group is
		// given that delay plus the 0.4 s scale-in.
		float startDelay = (this.index + 1) * 0.12f;
		iconGroup = new ToggleGroup(startDelay + 0.4f);
		iconGroup.setName("icon");
		progressBar = new RegionImage(itemIcon);
		progressBar.setPosition(20, 20);
		iconGroup.addActor(progressBar);
		RegionImage frameImage = new RegionImage(frameRegion);
		iconGroup.addActor(frameImage);
		countLabel = new NumberLabel(digitRegion, stars, -5);
		// A count of zero or less starts hidden.
		if(GameRecord.counters[level][0] <= 0) countLabel.setVisible(false);
		countLabel.setPosition(25, 25);
		iconGroup.addActor(countLabel);
		// Scaling and rotation both pivot on this point.
		iconGroup.setOrigin(55, 55);
		targetImage = new RegionImage(targetRegion);
		targetImage.setPosition(70, 70);
		iconGroup.setTarget(targetImage);
		iconGroup.setScale(0f);
		// Grows from scale 0 to 1 in 0.4 s while a spring rotation runs alongside.
		ParallelAction pa1 = Actions.parallel(Actions.scaleTo(1f, 1f, 0.4f,Interpolation.linear),Actions.repeat(1,TweenFactory.rotateTo(30, 0.8f, TweenFactory.SPRING_FASTEST)));
		iconGroup.addAction(Actions.sequence(Actions.delay(startDelay),pa1));
		available = GameRecord.isDayChanged(level);
		Group rewardGroup = new Group();// reward backdrop group.
		RegionImage plateImage = new RegionImage(plateRegion);
		RegionImage checkImage = new RegionImage(checkRegion);
		checkImage.setVisible(false);
		checkImage.setPosition(48, 124);// selected cover.
		// Available wins over the count. Otherwise a count of zero or less shows the lock and the
		// price costA, and any positive count shows the partial badge.
		if(available) {
			RegionImage bonusImage = new RegionImage(dailyRegion);
			bonusImage.setPosition(23, 4);
			rewardGroup.addActor(bonusImage);// available.
		} else {
			if(stars <= 0) {
				RegionImage limitImage = new RegionImage(lockRegion);
				limitImage.setPosition(4, 2);
				rewardGroup.addActor(limitImage);
				NumberLabel remainingLabel = new NumberLabel(bonusDigitRegion,
						GameData.items[level].costA, 0, (byte) 1);// price
				remainingLabel.setPosition(36, 14);
				rewardGroup.addActor(remainingLabel);// limit label.
			} else {
				RegionImage leftImage = new RegionImage(partialRegion);
				leftImage.setPosition(23, 4);
				rewardGroup.addActor(leftImage);
			}
		}
		iconGroup.setCallback(new LevelIconListener(this,rewardGroup,checkImage));
		this.addActor(iconGroup);
		// The plate and the reward group share (25, 120). The plate is added first, so the reward
		// art and the cover draw over it.
		plateImage.setPosition(25, 120);
		this.addActor(plateImage);
		this.addActor(checkImage);
		rewardGroup.setPosition(25, 120);
		this.addActor(rewardGroup);
		// Starts shown only when the state is exactly 1 and the icon is either available or still
		// has items.
		if(GameRecord.counters[level][1] == 1) {
			if(available || GameRecord.counters[level][0] > 0) {
				iconGroup.setShown(true);
			}
		}
	}
	final void refreshState() {
		stars = GameRecord.counters[level][0];// Get count.
		unlocked = GameRecord.counters[level][1] > 0;
		itemIcon = Assets.findRegion("ui.pack","item" + level);
		if(!unlocked) itemIcon = Assets.findRegion("ui.pack","grayitem" + level);
	}
	/**
	 * Get the item index of this group.
	 * @return the item index.
	 */
	public final int getLevel() {
		return level;
	}
	/**
	 * Set the callback run before the purchase dialog opens.
	 * @param callback the callback to set.
	 */
	public final void setCallback(Runnable callback) {
		this.callback = callback;
	}
	/**
	 * Check whether the icon group is shown.
	 * @return true if shown, false otherwise.
	 */
	public final boolean isFinished() {
		// Returns false if asked before the constructor has built the toggle group.
		if(iconGroup == null) return false;
		return iconGroup.isShown();
	}
}
