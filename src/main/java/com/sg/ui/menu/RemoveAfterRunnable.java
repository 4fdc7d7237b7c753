/*
 * Final step of VictoryUI.close: runs the optional callback and then detaches the panel; a null
 * callback only removes it.
 */
package com.sg.ui.menu;

final class RemoveAfterRunnable implements Runnable {
	final Runnable callback;
	final VictoryUI owner;

	RemoveAfterRunnable(VictoryUI vu, Runnable r) {
		owner = vu;
		callback = r;
	}

	@Override
	public final void run() {
		if (callback != null) {
			callback.run();
		}
		owner.remove();
	}
}
