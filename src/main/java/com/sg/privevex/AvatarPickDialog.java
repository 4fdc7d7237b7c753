/*
 * Builds a full-screen avatar dialog: a dimmed backdrop, and a panel holding the current avatar,
 * the player name, an invite bar and a change-avatar bar. Below these sits a hidden ten-icon grid.
 * The panel starts below the screen and show() slides it in. ExpandListener scrolls the grid into
 * its clipping window and pops the icons up, GridSelectListener records a pick and scrolls the
 * grid away, and HideGridAction resets it. The animating flag blocks a new expand until the hide
 * has finished. CloseListener or DismissRunnable slide the panel out, and RemoveDialogAction then
 * detaches the dialog.
 */
package com.sg.privevex;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.ClipGroup;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.wellevik.Effects;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

public final class AvatarPickDialog extends Group {

	/**
	 * Ten 75x75 cells cut from the avatar sheet; indexed by RankingPanel.myEntry.avatarIndex, so
	 * that value must stay in 0..9.
	 */
	TextureRegion[] avatarRegions;
	Group panel;
	RegionImage selectedIcon;
	RegionImage marker;
	Group gridGroup;
	/**
	 * Holds the grid icons in the same order as avatarRegions, so an icon's position in this array
	 * is its avatar index.
	 */
	Array iconButtons = new Array(10);
	/**
	 * True from the start of an expand until HideGridAction runs; while it is set, ExpandListener
	 * ignores touches.
	 */
	boolean animating;

	private TextureRegion accountRegion;
	private TextureRegion infoBoardRegion;
	private TextureRegion avatarFrameRegion;
	private TextureRegion selectFrameRegion;
	private TextureRegion closeRegion;
	private TextureRegion slotRegion;
	private TextureRegion inviteRegion;
	private TextureRegion changeAvatarRegion;
	private TextureRegion avatarBaseRegion;
	private BitmapFont nameFont;
	private ClipGroup gridClip;
	private InputListener gridListener = new GridSelectListener(this);

	public AvatarPickDialog() {
		setSize(480.0F, 848.0F);
		accountRegion = Assets.findRegion("mainui.pack", "zhanghao");
		infoBoardRegion = Assets.getRegion("xinxiban.png");
		avatarFrameRegion = Assets.findRegion("mainui.pack", "touxiangkuang");
		selectFrameRegion = Assets.findRegion("mainui.pack", "touxiangxuankuang");
		closeRegion = Assets.findRegion("ui.pack", "29");
		slotRegion = Assets.findRegion("ui.pack", "08");
		inviteRegion = Assets.findRegion("ui.pack", "yaoqing");
		changeAvatarRegion = Assets.findRegion("mainui.pack", "gaitouxiang");
		avatarBaseRegion = Assets.findRegion("mainui.pack", "touxiangdi");
		TextureRegion avatarSheet = Assets.getRegion("touxiang.png");
		// The sheet holds two rows of five cells; cell i of the top row becomes index i, and the
		// cell below it becomes index i+5. For example, index 7 is cut at x=150, y=75.
		this.avatarRegions = new TextureRegion[10];
		for (int i = 0; i < 5; i++) {
			this.avatarRegions[i] = EffectKeys.subRegion(avatarSheet, i * 75, 0,
					75, 75);
			this.avatarRegions[(i + 5)] = EffectKeys.subRegion(avatarSheet, i * 75,
					75, 75, 75);
		}
		this.nameFont = Assets.getFont("name.fnt");
		clear();
		// Registers a runnable that slides the panel out and removes the dialog when it is run.
		Effects.addPendingTask(new DismissRunnable(this));

		TintedActor backdrop = new TintedActor();
		backdrop.setSize(480.0F, 848.0F);
		backdrop.setColor(0.0F, 0.0F, 0.0F, 0.5F);
		addActor(backdrop);

		this.panel = new Group();
		this.panel.setSize(476.0F, 600.0F);
		// The panel is 600 high, so y=-600 puts it fully below the visible area until show() moves
		// it up.
		this.panel.setPosition(6.5F, -600.0F);
		addActor(this.panel);

		RegionImage infoBoard = new RegionImage(this.infoBoardRegion);
		this.panel.addActor(infoBoard);

		RegionImage accountImage = new RegionImage(this.accountRegion);
		accountImage.setPosition(148.0F, 10.0F);
		this.panel.addActor(accountImage);

		PressableImage closeButton = new PressableImage(this.closeRegion);
		closeButton.setPosition(369.0F, 22.0F);
		this.panel.addActor(closeButton);
		closeButton.addListener(new CloseListener(this));

		// Starts out showing the player's current avatar; GridSelectListener swaps its region when
		// a new one is picked.
		this.selectedIcon = new RegionImage(this.avatarRegions[RankingPanel.myEntry.avatarIndex]);
		this.selectedIcon.setPosition(114.0F, 131.0F);
		this.selectedIcon.setScale(0.85F);
		this.panel.addActor(this.selectedIcon);

		RegionImage avatarFrame = new RegionImage(this.avatarFrameRegion);
		avatarFrame.setPosition(106.5F, 124.0F);
		this.panel.addActor(avatarFrame);

		TextLabel nameCaption = new TextLabel(this.nameFont, "昵称：",
				false);
		nameCaption.setPosition(195.0F, 142.0F);
		nameCaption.setColor(0.125F, 0.031F, 0.22F, 1.0F);
		this.panel.addActor(nameCaption);

		TextLabel nameLabel = new TextLabel(this.nameFont,
				RankingPanel.myEntry.playerName, false);
		nameLabel.setPosition(248.0F, 141.0F);
		nameLabel.setColor(0.125F, 0.031F, 0.22F, 1.0F);
		this.panel.addActor(nameLabel);

		this.gridClip = new ClipGroup();
		this.gridClip.setPosition(86.0F, 350.0F);
		this.gridClip.setSize(299.0F, 172.0F);
		// Only the 299x172 window is drawn, so the grid shows only while gridGroup is scrolled
		// into it.
		this.gridClip.setClip(0.0F, 0.0F, 299.0F, 172.0F);
		this.panel.addActor(this.gridClip);

		this.gridGroup = new Group();
		// At y=-172 the grid lies exactly one window-height below the clip and cannot be seen;
		// ExpandListener moves it to 0,0.
		this.gridGroup.setPosition(0.0F, -172.0F);
		this.gridGroup.setSize(299.0F, 172.0F);
		RegionImage gridBase = new RegionImage(this.avatarBaseRegion);
		this.gridGroup.addActor(gridBase);
		this.gridClip.addActor(this.gridGroup);

		this.iconButtons.clear();
		for (int j = 0; j < this.avatarRegions.length; j++) {
			RegionImage icon = new RegionImage(this.avatarRegions[j]);
			icon.setOrigin(37.5F, 37.5F);
			// The icons sit five per row, 58 apart across and 60 apart up. For j=7: x = 2*58-4 =
			// 112 and y = 1*60+39 = 99.
			int iconX = j % 5 * 58 - 4;
			int iconY = j / 5 * 60 + 39;
			// Icons start tiny and hidden; ShowGridAction makes them visible and scales them to
			// 0.75, and HideGridAction puts them back to this state.
			icon.setScale(0.1F);
			icon.setVisible(false);
			icon.setPosition(iconX, iconY);
			this.iconButtons.add(icon);
			this.gridGroup.addActor(icon);
		}
		this.marker = new RegionImage(this.selectFrameRegion);
		// The marker sits 7.5, 6.5 from an icon's corner; 3.5, 45.5 is that offset from icon 0 at
		// -4, 39.
		this.marker.setPosition(3.5F, 45.5F);
		this.marker.setVisible(false);
		this.gridGroup.addActor(this.marker);
		// A single listener on the group serves every icon, and it tells them apart by event
		// target.
		this.gridGroup.addListener(gridListener);

		Group inviteBar = new Group();
		inviteBar.setBounds(83.5F, 250.0F, 310.0F, 68.0F);
		inviteBar.addActor(new RegionImage(this.slotRegion));

		RegionImage inviteImage = new RegionImage(this.inviteRegion);
		inviteImage.setPosition(101.0F, 15.0F);
		inviteBar.addActor(inviteImage);
		inviteBar.setOrigin(155.0F, 34.0F);// 缩放中心
		this.panel.addActor(inviteBar);
		inviteBar.addListener(new AvatarChooseListener(this));

		Group changeAvatarBar = new Group();
		changeAvatarBar.setBounds(83.5F, 324.0F, 310.0F, 68.0F);
		changeAvatarBar.addActor(new RegionImage(this.slotRegion));

		RegionImage changeAvatarImage = new RegionImage(this.changeAvatarRegion);
		changeAvatarImage.setPosition(101.0F, 15.0F);
		changeAvatarBar.addActor(changeAvatarImage);
		changeAvatarBar.setOrigin(155.0F, 34.0F);// 缩放中心
		this.panel.addActor(changeAvatarBar);
		changeAvatarBar.addListener(new ExpandListener(this));
	}

	/**
	 * Resets the panel below the screen before animating, so a repeated call replays the whole
	 * entrance. The panel slides to y=124 in 0.2s, then springs up to y=150 over 0.4s.
	 */
	public final AvatarPickDialog show() {
		this.panel.setPosition(6.5F, -600.0F);
		MoveAction slideIn = TweenFactory.moveTo(6.5F, 124.0F, 0.2F);
		MoveAction springUp = TweenFactory.moveTo(6.5F, 150.0F, 0.4F,
				TweenFactory.SPRING_MEDIUM);
		this.panel.addAction(Actions.sequence(slideIn, springUp));
		return this;
	}

}
