/*
 * Handles TV-tutorial script statements by name. showTv passes thirteen arguments to
 * Tutorial.showTutorialPanel. actionGroup and clearGroup scale or clear an animal by index after a
 * delay. isWait pauses on "waitPress". showDang shows the mask and saves the record; hideTv clears
 * the mask. Unknown commands do nothing.
 */
package com.sg.wellevik;

import com.fennetec.ExprEvaluator;
import com.fennetec.ScriptRunner;
import com.fennetec.ScriptStatement;
import com.fennetec.TreeScriptRunner;

final class TvScriptListener extends ExprEvaluator
{
	 TvScriptListener(RankChoose outer)
	{
		super();
		this.outer=outer;
	}


	final RankChoose outer; 

	@Override
	protected void dispatch(Object owner, ScriptStatement stat) {
		String command=stat.getName();
		System.err.println("RankChoose.initTVScript.tvParser.command===="+command);
		if(command.equals("showTv")){
			int actionId=stat.getInt(0);	
			String rankText=stat.getString(1);
			String rankMove=stat.getString(2);
			float moveX=stat.getFloat(3);
			float moveY=stat.getFloat(4);
			float scaleX=stat.getFloat(5);
			float scaleY=stat.getFloat(6);
			float positionX=stat.getFloat(7);
			float positionY=stat.getFloat(8);
			String scanText=stat.getString(9);
			String scanMove=stat.getString(10);
			String actionIn=stat.getString(11);
			// The thirteenth argument is the open flag; only 1 means true.
			boolean open=(stat.getInt(12) == 1);

			Tutorial.showTutorialPanel(actionId,rankText,rankMove,moveX,moveY,scaleX,scaleY,positionX,positionY,scanText,scanMove,actionIn,open);
			
			
		}else if(command.equals("actionGroup")){
			int index=stat.getInt(0);
			float delay=stat.getFloat(1);
			Tutorial.scaleAnimal(index, delay);
		
		}else if(command.equals("clearGroup")){
			int index=stat.getInt(0);
			float delay=stat.getFloat(1);
			Tutorial.clearAnimal(index, delay);
			
		}else if(command.equals("isWait")){
			boolean wait = (stat.getInt(0) == 1);
			if(wait){
				// The script stays pending on "waitPress" until something resumes that key;
				// nothing in this class does.
				TreeScriptRunner.trySetPending(owner, "waitPress");
			}
		}else if(command.equals("showDang")){
			Tutorial.showMask();
			GameRecord.save();
		}else if(command.equals("hideTv")){
			Tutorial.clearMask();
		}
		
	}
	@Override
	protected boolean canTrigger(ScriptRunner script) {
		return script.checkCondition();
	}
}
