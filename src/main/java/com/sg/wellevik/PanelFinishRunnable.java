/*
 * Final step of both close animations: runs the caller's onClose callback if one is set, runs the
 * task from Effects.pollMainTask(), then detaches the panel.
 */
package com.sg.wellevik;

final class PanelFinishRunnable implements Runnable {
	final SignInPanel panel;

	PanelFinishRunnable(SignInPanel signInPanel) {
		panel = signInPanel;
	}

	@Override
	public final void run() {
		if (panel.onClose != null) {
			panel.onClose.run();
		}
		Effects.pollMainTask().run();
		panel.remove();
	}
}
