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

/**
 * Full-screen 480x848 dialog. A dimmed backdrop sits behind a panel that slides in from below, and
 * the avatar grid stays hidden under a clip area until it is expanded.
 */
public final class AvatarPickDialog extends Group {

	TextureRegion[] avatarRegions;
	Group panel;
	RegionImage selectedIcon;
	RegionImage marker;
	Group gridGroup;
	Array iconButtons = new Array(10);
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
		TextureRegion localTextureRegion = Assets.getRegion("touxiang.png");
		this.avatarRegions = new TextureRegion[10];
		// The avatar sheet is split into two rows of five 75x75 tiles. Tile i is in the top row
		// and tile i+5 is in the second, so index 7 starts at x 150, y 75.
		for (int i = 0; i < 5; i++) {
			this.avatarRegions[i] = EffectKeys.subRegion(localTextureRegion, i * 75, 0,
					75, 75);
			this.avatarRegions[(i + 5)] = EffectKeys.subRegion(localTextureRegion, i * 75,
					75, 75, 75);
		}
		this.nameFont = Assets.getFont("name.fnt");
		clear();
		// Registers DismissRunnable with Effects. CloseListener polls that queue before it closes
		// the dialog.
		Effects.addPendingTask(new DismissRunnable(this));

		TintedActor localTintedActor = new TintedActor();
		localTintedActor.setSize(480.0F, 848.0F);
		localTintedActor.setColor(0.0F, 0.0F, 0.0F, 0.5F);
		addActor(localTintedActor);

		this.panel = new Group();
		this.panel.setSize(476.0F, 600.0F);
		// Starts one panel height (600) below the screen. show() slides it in.
		this.panel.setPosition(6.5F, -600.0F);
		addActor(this.panel);

		RegionImage localRegionImage1 = new RegionImage(this.infoBoardRegion);
		this.panel.addActor(localRegionImage1);

		RegionImage localRegionImage2 = new RegionImage(this.accountRegion);
		localRegionImage2.setPosition(148.0F, 10.0F);
		this.panel.addActor(localRegionImage2);

		PressableImage localPressableImage = new PressableImage(this.closeRegion);
		localPressableImage.setPosition(369.0F, 22.0F);
		this.panel.addActor(localPressableImage);
		localPressableImage.addListener(new CloseListener(this));

		// avatarIndex must be 0..9, or this index is out of bounds.
		this.selectedIcon = new RegionImage(this.avatarRegions[RankingPanel.myEntry.avatarIndex]);
		this.selectedIcon.setPosition(114.0F, 131.0F);
		this.selectedIcon.setScale(0.85F);
		this.panel.addActor(this.selectedIcon);

		RegionImage localRegionImage3 = new RegionImage(this.avatarFrameRegion);
		localRegionImage3.setPosition(106.5F, 124.0F);
		this.panel.addActor(localRegionImage3);

		TextLabel localTextLabel1 = new TextLabel(this.nameFont, "昵称：",
				false);
		localTextLabel1.setPosition(195.0F, 142.0F);
		localTextLabel1.setColor(0.125F, 0.031F, 0.22F, 1.0F);
		this.panel.addActor(localTextLabel1);

		TextLabel localTextLabel2 = new TextLabel(this.nameFont,
				RankingPanel.myEntry.playerName, false);
		localTextLabel2.setPosition(248.0F, 141.0F);
		localTextLabel2.setColor(0.125F, 0.031F, 0.22F, 1.0F);
		this.panel.addActor(localTextLabel2);

		this.gridClip = new ClipGroup();
		this.gridClip.setPosition(86.0F, 350.0F);
		this.gridClip.setSize(299.0F, 172.0F);
		// The clip is exactly the grid size. With the grid at y -172 it is fully hidden, and
		// moving it to y 0 reveals it.
		this.gridClip.setClip(0.0F, 0.0F, 299.0F, 172.0F);
		this.panel.addActor(this.gridClip);

		this.gridGroup = new Group();
		this.gridGroup.setPosition(0.0F, -172.0F);
		this.gridGroup.setSize(299.0F, 172.0F);
		RegionImage localRegionImage4 = new RegionImage(this.avatarBaseRegion);
		this.gridGroup.addActor(localRegionImage4);
		this.gridClip.addActor(this.gridGroup);

		this.iconButtons.clear();
		for (int j = 0; j < this.avatarRegions.length; j++) {
			RegionImage localRegionImage5 = new RegionImage(this.avatarRegions[j]);
			localRegionImage5.setOrigin(37.5F, 37.5F);
			// Columns are 58 apart starting at -4, and rows are 60 apart starting at 39. For
			// example, j=7 gives x 112, y 99.
			int k = j % 5 * 58 - 4;
			int m = j / 5 * 60 + 39;
			// Icons start tiny and hidden. ShowGridAction grows them, and HideGridAction resets
			// them to this state.
			localRegionImage5.setScale(0.1F);
			localRegionImage5.setVisible(false);
			localRegionImage5.setPosition(k, m);
			this.iconButtons.add(localRegionImage5);
			this.gridGroup.addActor(localRegionImage5);
		}
		this.marker = new RegionImage(this.selectFrameRegion);
		this.marker.setPosition(3.5F, 45.5F);
		this.marker.setVisible(false);
		this.gridGroup.addActor(this.marker);
		// One listener serves the whole grid. The touched icon is found from the event target.
		this.gridGroup.addListener(gridListener);

		Group localGroup1 = new Group();
		localGroup1.setBounds(83.5F, 250.0F, 310.0F, 68.0F);
		localGroup1.addActor(new RegionImage(this.slotRegion));

		RegionImage localRegionImage6 = new RegionImage(this.inviteRegion);
		localRegionImage6.setPosition(101.0F, 15.0F);
		localGroup1.addActor(localRegionImage6);
		// The origin is the centre (310/2, 68/2), so the press scaling shrinks the bar around its
		// middle.
		localGroup1.setOrigin(155.0F, 34.0F);// 缩放中心
		this.panel.addActor(localGroup1);
		// This bar opens the invite dialog.
		localGroup1.addListener(new AvatarChooseListener(this));

		Group localGroup2 = new Group();
		localGroup2.setBounds(83.5F, 324.0F, 310.0F, 68.0F);
		localGroup2.addActor(new RegionImage(this.slotRegion));

		RegionImage localRegionImage7 = new RegionImage(this.changeAvatarRegion);
		localRegionImage7.setPosition(101.0F, 15.0F);
		localGroup2.addActor(localRegionImage7);
		localGroup2.setOrigin(155.0F, 34.0F);// 缩放中心
		this.panel.addActor(localGroup2);
		// This bar expands the avatar grid.
		localGroup2.addListener(new ExpandListener(this));
	}

	/**
	 * Resets the panel below the screen. It moves to y 124 in 0.2s, then springs to y 150 over
	 * 0.4s.
	 */
	public final AvatarPickDialog show() {
		this.panel.setPosition(6.5F, -600.0F);
		MoveAction localMoveAction1 = TweenFactory.moveTo(6.5F, 124.0F, 0.2F);
		MoveAction localMoveAction2 = TweenFactory.moveTo(6.5F, 150.0F, 0.4F,
				TweenFactory.SPRING_MEDIUM);
		this.panel.addAction(Actions.sequence(localMoveAction1, localMoveAction2));
		return this;
	}

}
