package com.sg.brironor.host;

import com.badlogic.gdx.Gdx;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.RewardListener;

/**
 * Stand-in for the phone's payment and notification host behind RewardListener. It takes no
 * payment: every payment request is answered "not paid" on the next frame. Messages and reminders
 * go to the log.
 */
public final class PaymentHost implements RewardListener {

	/** The gift variant (1 or 2) handed to the gift panels; the setting host.giftVariant, 1 by default. */
	private final int giftVariant = Integer.getInteger("host.giftVariant", 1);

	@Override
	public void onClose() {
		Gdx.app.exit();
	}

	@Override
	public void onReward(int key) {
		Gdx.app.log("PaymentHost", "payment requested for " + key + ": not paid");
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				RewardHub.pauseTop();
			}
		});
	}

	@Override
	public void onMessage(String message) {
		Gdx.app.log("PaymentHost", message);
	}

	@Override
	public void onRecord(boolean begin, int key, long value) {
		Gdx.app.log("PaymentHost", (begin ? "reminder " + key + " in " + value + " ms" : "reminder " + key + " cancelled"));
	}

	@Override
	public int getValue() {
		return giftVariant;
	}
}
