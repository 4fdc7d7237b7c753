/*
 * Callback given to the coin panel; it resumes scripts pending on "waitTouch" and brings back the
 * main panels.
 */
package com.sg.wellevik;

import com.fennetec.TreeScriptRunner;
import com.sg.ui.menu.MainUi;

final class TouchWaitRunnable implements Runnable
{
	 TouchWaitRunnable(IconScriptListener outer )
	{
		this.outer =outer;
	}


	final IconScriptListener outer; 

	@Override
	public void run()
	{
		TreeScriptRunner.resume("waitTouch");
		MainUi.replayPanels();
	}
}
