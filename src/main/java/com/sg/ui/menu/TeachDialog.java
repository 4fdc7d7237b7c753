/*
 * Tutorial highlight for one item button. showFor dims the screen, hides the real button and draws
 * a scaled copy in its place with a tip label and a particle effect. Clicking the copy forwards to
 * the real button through TeachClickListener. A TeachTargetNotifier is also queued with Effects,
 * so polling that task does the same. reset tears the highlight down and shows the target again.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.SelectableButton;
import com.sg.brironor.tutorial.common.TextLabel;

/**
 * 功能教学物品点击提示
 */
public final class TeachDialog extends Group {
	//屏幕半透明遮罩
	private DimOverlay dimmer;
	/**
	 * Button being highlighted; it is hidden while shown and made visible again by reset or by the
	 * next showFor.
	 */
	SelectableButton target;
	BitmapFont font;
	private ParticleActor effect;
	private TextLabel hintLabel;

	ClickListener clickListener = new TeachClickListener(this);

	public TeachDialog() {
		setSize(0, 0);
		font = Assets.getFont("teach.fnt");
	}

	public void reset() {
		setSize(0, 0);
		// The effect is released and nulled here, so a later showFor does not release it a second
		// time.
		if (effect != null) {
			effect.release();
			effect = null;
		}
		if (target != null) {
			target.setVisible(true);
		}
		clear();
		Effects.pollPendingTask();
	}

	public void showFor(SelectableButton target, int index) {
		if (effect != null) {
			effect.release();
		}
		// The previously highlighted button is restored before the target switches, so only one
		// real button is hidden at a time.
		if (this.target != null) {
			this.target.setVisible(true);
		}
		clear();
		this.target = target;
		setSize(480, 848);
		dimmer = new DimOverlay();
		dimmer.setBounds(0.0f, 0.0f, 480.0f, 848.0f);
		dimmer.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		addActor(dimmer);

		//粒子效果
		effect = ParticleActor.obtain("guozidangqian", Hub.effectAtlas);
		float x = target.getX();
		float y = target.getY();
		target.setVisible(false);
		//提示文字
		hintLabel = new TextLabel(font,GameData.items[index].tip,true);
		hintLabel.setPosition(35 + x,y);
		hintLabel.setScale(0.8f);
		addActor(hintLabel);
		effect.setPosition(x + 70, y + 70);
		addActor(effect);
		//功能按钮
		AtlasRegion buttonRegion = Assets.findRegion("ui.pack","dj"+index);
		RegionImage buttonImage = new RegionImage(buttonRegion);
		buttonImage.setPosition(x + 30,y + 20);
		buttonImage.setScale(0.7f);
		buttonImage.addListener(clickListener);
		addActor(buttonImage);

		//模拟功能咧按钮点击
		Effects.addPendingTask(new TeachTargetNotifier(this));
	}
}
