/*
 * Removes its ScaleButtonListener's panel; it is passed to showZoomPopup as the accept callback.
 */
package com.sg.ui.menu;

final class ScaleButtonEndTask implements Runnable {
	final ScaleButtonListener parent;

	ScaleButtonEndTask(ScaleButtonListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.panel.remove();
	}
}
