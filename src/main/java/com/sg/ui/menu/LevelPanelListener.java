/*
 * Touch listener on LevelStarPanel's inner group. A touch down calls MainUi.showTeachDialog, then
 * opens LevelRewardPanel with a LevelPanelTask bound back to this panel, then plays the click
 * sound.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class LevelPanelListener extends InputListener {
	final LevelStarPanel panel;

	LevelPanelListener(LevelStarPanel _panel) {
		this.panel = _panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		MainUi.showTeachDialog();
		// 奖励面板，关闭后刷新
		LevelRewardPanel.show(new LevelPanelTask(this));
		SoundManager.playSound("button.mp3");
		// Claiming the touch stops it from reaching listeners further down the hit order.
		return true;
	}
}
