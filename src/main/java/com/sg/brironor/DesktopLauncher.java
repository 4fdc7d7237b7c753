/*
 * Starts the desktop build: installs the payment host and analytics session on RewardHub, then
 * opens a fixed-size window running MainGame.
 */
package com.sg.brironor;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.sg.a.a.screen.RewardHub;
import com.sg.brironor.host.AnalyticsSession;
import com.sg.brironor.host.PaymentHost;

/**
 * The desktop start: hands RewardHub its host, then runs MainGame in a 480x848 window.
 */
public final class DesktopLauncher {

	public static LwjglApplication start() {
		// Both are set before the LwjglApplication is built, so they are in place before MainGame
		// is created and started.
		RewardHub.setCallback(new PaymentHost());
		RewardHub.setSession(new AnalyticsSession());
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "MainGame";
		cfg.width = 480;
		cfg.height = 848;
		cfg.useGL20 = true;
		cfg.resizable = false;
		return new LwjglApplication(new MainGame(), cfg);
	}

	public static void main(String[] args) {
		start();
	}
}
