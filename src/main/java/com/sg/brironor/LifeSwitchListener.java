/*
 * Handles the exit dialog's second button. On touch down it plays the click sound and may record
 * an energy-refill event. On touch up it may show a gift panel, removes the mask, and ends the
 * process.
 */
package com.sg.brironor;

import com.sg.ui.menu.GiftDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;
import com.sg.ui.menu.LifePanel;

final class LifeSwitchListener extends InputListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		SoundManager.playSound("button.mp3");
		

		System.out.println("生命开关是否启动："+LifePanel.serviceEnabled+":::"+System.currentTimeMillis());
		if (LifePanel.serviceEnabled) {
			// Each missing unit after the one in progress adds 300000 ms. For example, with max 5,
			// energy 3 and 100000 ms left, the time is 1 * 300000 + 100000 = 400000.
			if (GameRecord.energy < GameRecord.maxEnergy) {
				// time in milliseconds until energy is full again
				RewardHub.recordEvent(
						true,
						0,
						(GameRecord.maxEnergy - GameRecord.energy - 1)
								* 300000L
								+ GameRecord.getEnergyRecoveryLeft());
			}
		}
		
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// The gift panel is offered only when progress is above 20 and uploadEnabled is set.
		if (GameRecord.progress > 20 && MainGame.uploadEnabled) {
			GiftDialog.getInstance().showThirdGiftPanel(null);
		}
		
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
		System.exit(0);
	}
}
