/*
 * Handles map-script statements by name. showText shows a tip on the top layer, either timed or
 * closed by a tap. rankTouch stores GameRecord.bonusCount. showMapCircle shows a circle hint.
 * showChallenge and startRank only read their first argument. Unknown commands do nothing.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fennetec.ExprEvaluator;
import com.fennetec.ScriptRunner;
import com.fennetec.ScriptStatement;
import com.fennetec.TreeScriptRunner;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.tutorial.common.TextLabel;

final class MapScriptListener extends ExprEvaluator
{
	 MapScriptListener(RankChoose outer)
	{
		super();
		this.outer = outer;
	}


	final RankChoose outer; 
	

	@Override
	protected void onInit() {
		
	}

	@Override
	protected boolean canTrigger(ScriptRunner script) {
		return script.checkCondition();
	}

	@Override
	protected void dispatch(Object owner, ScriptStatement stat) {
		String command=stat.getName();
		Group tip;
		if(command.equals("showText")){
			stat.getInt(0);
			int x=stat.getInt(1);
			int y=stat.getInt(2);
			String text=stat.getString(3);
			int last=stat.getInt(4);
			// The tip is built from RankChoose.titleFont at the statement's x and y, inside a
			// group at the origin.
			final TextLabel hintLabel=new TextLabel(RankChoose.titleFont, text, true);
			hintLabel.setPosition(x, y);
			tip=new Group(); 
			tip.addActor(hintLabel); 
			tip.setPosition(0.0f, 0.0f);
			SceneManager.addToLayer(LayerKind.top, tip); 
			// A positive duration waits that many seconds, fades out over 0.5 s and removes the
			// tip. Example: last = 3 makes it disappear after 3.5 s.
			if (last > 0) {
				tip.addAction(Actions.delay(last,
						Actions.sequence(Actions.fadeOut(0.5f), 
								Actions.removeActor()))); 				
			}else{
				// With no duration, the tip covers 480x848 so a touch anywhere reaches
				// ClosePanelListener, and the script stays pending on key "lock", which it resumes.
				tip.setSize(480.0f, 848.0f);
				tip.addListener(new ClosePanelListener(this,tip));  
				TreeScriptRunner.trySetPending(owner, "lock");
			}
		
		}else if(command.equals("rankTouch")){
			// The statement's first integer becomes the global bonus count.
			GameRecord.bonusCount=stat.getInt(0);
			
		}else if(command.equals("showChallenge")){
			 int finsh=stat.getInt(0);
			 
		}else if(command.equals("startRank")){
			 int show=stat.getInt(0);

		}else if ("showMapCircle".equals(command)) {
			int tx = stat.getInt(0);
			int ty = stat.getInt(1);
			float rotation = stat.getFloat(2);
			Tutorial2.showCircleHint(tx, ty, rotation);
			// On a new day the guide hand is hidden again after the circle hint is shown.
			if (GameRecord.newDay&&Tutorial2.guideHand!=null) {
				Tutorial2.guideHand.setVisible(false);
			}
		}
	}

}
