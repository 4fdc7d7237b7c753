/*
 * Runnable that clears Hub.itemBusy, the flag that ItemCheckCallback.canCheck checks before it
 * lets an item be used.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Hub;

final class ClearBusyFlag implements Runnable {
	final ItemWaitAction outer;

	ClearBusyFlag(ItemWaitAction outer) {
		super();
		this.outer = outer;
	}

	@Override // java.lang.Runnable
	public final void run() {
		Hub.itemBusy = false;
	}
}
