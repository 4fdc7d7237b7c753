/*
 * Closes a full-screen tip on touch: it resumes scripts pending on key "lock", then removes the
 * tip group. touchDown returns true to claim the touch.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fennetec.TreeScriptRunner;

final class ClosePanelListener extends InputListener
{
	ClosePanelListener(MapScriptListener outer,Group group)
	{
		super(); 
		this.outer=outer;
		this.group=group;
	}


	final MapScriptListener outer; 
	final Group group; 

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		TreeScriptRunner.resume("lock");
		group.remove();
		return true;
	}

}
