/*
 * Coin counter widget. It shows a badge background, an image from region 14, a NumberLabel holding
 * GameRecord.coins and, when withIcon is true, an extra icon and a press listener that runs
 * onClick. The constructor loads the texture fields before calling buildLayout, which builds the
 * children from them. animateTo and animateRange count the label toward a new value, and
 * setVisible snaps it back to the stored coin count.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

public class NumberButton extends Group {

	protected Runnable onClick;
	protected boolean withIcon;
	protected Group pressTarget;

	private NumberLabel scoreLabel;
	protected TextureRegion numberTexture;
	protected TextureRegion badgeTexture;
	protected TextureRegion iconTexture;

	public NumberButton(boolean withIcon) {
		this.withIcon = withIcon;
		setSize(90, 100);
		setOrigin(45, 50);
		// The press listener resets pressTarget through Effects.resetActor; it starts out as this
		// button itself.
		pressTarget = this;
		Effects.pulseActor(pressTarget);
		// Without an icon, no listener is added here, so onClick is never run by this class.
		if (withIcon) {
			addListener(new NumberButtonListener(this));
		}
		// 金币图集
		numberTexture = Assets.findRegion("ui.pack", "shuzi15");
		// 金币背景
		badgeTexture = Assets.findRegion("ui.pack", "15");
		if (this.withIcon) {
			// 按钮图标
			iconTexture = Assets.findRegion("ui.pack", "16");
		}		
		// buildLayout runs inside the constructor, so a subclass override runs before that
		// subclass's own field initializers.
		buildLayout();
	}

	protected void buildLayout() {
		// 金币数量显示
		scoreLabel = new NumberLabel(numberTexture, GameRecord.coins, ":", -1, 4);
		scoreLabel.setPosition(45, 85);
		AtlasRegion iconBg = Assets.findRegion("ui.pack", "14");
		RegionImage badge = new RegionImage(badgeTexture);
		// Children are added in this order and drawn in it, so the icon, added last, covers the
		// others.
		addAt(badge, -5, -5);
		addAt(new RegionImage(iconBg), 20, 28);
		addAt(scoreLabel, 45, 85);
		if (withIcon) {
			addAt(new RegionImage(iconTexture), 50, 5);
		}
	}

	/**
	 * 从当前金币数慢慢数到增加 amount 之后的值。
	 */
	public final void animateTo(int amount) {
		// scoreLabel is set only by this class's buildLayout. An override that skips it makes the
		// label methods do nothing.
		if (scoreLabel != null) {
			// Counts from GameRecord.coins to coins + amount over 0.4 s, so with 100 coins and
			// amount 50 the label runs 100 to 150. Call it before the stored coin value is raised,
			// or the count starts from the new total.
			scoreLabel.addAction(Effects.animateCounter(scoreLabel, GameRecord.coins, GameRecord.coins + amount, 0.4f));
		}		
	}

	/**
	 * 数字本身会慢慢从起始值变化到目标值
	 */
	public final void animateRange(int startValue, int targetValue) {
		if (scoreLabel != null) {
			scoreLabel.addAction(Effects.animateCounter(scoreLabel, startValue, targetValue, 0.4f));
		}		
	}

	public final void addAt(Actor actor, float x, float y) {
		actor.setPosition(x, y);
		addActor(actor);
	}

	public final void setOnClick(Runnable onClick) {
		this.onClick = onClick;
	}

	public final void resetValue() {
		if (scoreLabel != null) {
			scoreLabel.setNumber(GameRecord.coins);
		}		
	}

	@Override
	public void setVisible(boolean visible) {
		// 重置数字值
		resetValue();
		super.setVisible(visible);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Keeps the origin at the centre, (45, 50) for the default 90 by 100 size, so the
		// listener's 0.9 scale shrinks the button around its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}
}
