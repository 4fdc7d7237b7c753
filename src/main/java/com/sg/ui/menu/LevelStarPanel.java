/*
 * Star-level badge for the menu. refresh reads the total star count from GameRecord, picks the
 * current level from a fixed threshold table, and shows the count as "stars/threshold" with a
 * LevelProgressBar. A particle badge appears once the threshold is met. refresh runs in the
 * constructor, on every setVisible(true), and through LevelPanelTask after the reward panel opened
 * by LevelPanelListener is done.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;

/**
 * 星星等级进度面板
 */
public final class LevelStarPanel extends Group {
	/**
	 * Chosen by refresh and read by LevelProgressBar.setProgress to pick the threshold that fills
	 * the bar.
	 */
	int levelIndex;		// 当前等级索引
	private int starCount; // 当前星星总数
	/**
	 * 23 ascending star targets, one per level. The last, 603, is the limit used once the loop
	 * runs past every entry.
	 */
	final int[] levelThresholds = new int[] { 30, 51, 72, 96, 123, 150, 180, 210, 246, 270, 288, 308, 336, 363, 390, 420, 448, 472, 500, 530, 555, 576, 603
	};
	private TextureRegion starOnTexture, starMidTexture, starOffTexture, starTexture;
	private LevelProgressBar progressBar;
	private NumberLabel levelLabel;
	private ParticleActor newBadge; // 新徽章

	public LevelStarPanel() {
		setSize(64, 60);
		setOrigin(32, 20);
		starOnTexture = Assets.findRegion("mainui.pack", "mainbtn011");
		starMidTexture = Assets.findRegion("mainui.pack", "mainbtn010");
		starOffTexture = Assets.findRegion("mainui.pack", "mainbtn009");
		starTexture = Assets.findRegion("mainui.pack", "xingxingshuzi");

		// The bar is built from starOnTexture, and its fill height comes from this panel's
		// thresholds.
		progressBar = new LevelProgressBar(this, starOnTexture);
		progressBar.setPosition(0, 0);

		RegionImage star2 = new RegionImage(starMidTexture);
		RegionImage star3 = new RegionImage(starOffTexture);
		levelLabel = new NumberLabel(starTexture, 0, "/", -4, 0);
		levelLabel.setPosition(30, 52);
		newBadge = ParticleActor.obtain("mainbtn010", RankChoose.instance.effectAtlas);
		newBadge.setPosition(25, 35);
		newBadge.setVisible(false);
		// newBadge is added before the inner group, so it is drawn underneath it.
		addActor(newBadge);
		// refresh runs here because newBadge and levelLabel, which it uses without null checks,
		// now exist.
		refresh();
		LayoutGroup group = new LayoutGroup();
		group.setSize(60, 60);
		group.addActor(progressBar);
		group.addAt(star2, 0, 0);
		group.addActor(levelLabel);
		// 添加监听
		group.addListener(new LevelPanelListener(this));
		group.setPosition(0, 0);
		addActor(group);
		// star3 sits above the 60 pixel inner group, outside the area that has the touch listener.
		star3.setPosition(0, 65);
		addActor(star3);
	}

	final void refresh() {
		starCount = GameRecord.totalStars();
		// 查找当前等级
		for (int i = 0; i < levelThresholds.length; i++) {
			levelIndex = i;
			if (levelThresholds[i] > starCount || GameRecord.itemCounts[i] == 0) {
				break;
			}
		}
		// The badge shows whenever the count has reached the chosen threshold. That happens when
		// the loop stopped on a zero itemCounts entry or ran through all 23 levels.
		newBadge.setVisible(starCount >= levelThresholds[levelIndex]);
		if (progressBar != null) {
			progressBar.setProgress(starCount);
		}
		levelLabel.setText(starCount + "/" + levelThresholds[levelIndex]);
		// Centres the label on x = 30 using its width after the new text is set.
		levelLabel.setPosition(30 - levelLabel.getWidth() / 2, 52);
	}

	@Override
	public final void setVisible(boolean visible) {
		if (visible) {
			// Refreshing before super.setVisible means the panel shows current values in its first
			// visible frame.
			refresh(); // 显示时更新
		}
		super.setVisible(visible);
	}
}
