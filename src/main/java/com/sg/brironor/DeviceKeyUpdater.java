package com.sg.brironor;

import com.sg.wellevik.Effects;
import com.sg.a.a.screen.Connectivity;
import com.sg.a.a.screen.Ticker;

/**
 * Runs at most one pending task per press of the back key; the check flag latches until the key
 * is released.
 */
final class DeviceKeyUpdater implements Ticker {

	final MainGame game;
	private boolean check;

    DeviceKeyUpdater(MainGame mainGame) {
    	game = mainGame;
    	check = false;
    }

    @Override
    public boolean tick(float delta) {
        if(!check && Connectivity.isOnline()) {
        	check = true;
        	// The latch is already set, so a task skipped during an animation waits for the next
        	// press.
        	if (Effects.isActive())
        		return false;
        	System.out.println("GUpdateService().update():Key");
        	Runnable r = Effects.pollPendingTask();
        	if (null != r) r.run();
        }
        if(!Connectivity.isOnline())
        	check = false;
        return false;
    }
}
