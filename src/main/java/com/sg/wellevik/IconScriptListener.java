/*
 * Handles icon-tutorial script statements by name. They show the tutorial hand, the coin panel or
 * the gift panel, record whether an icon script is bound, or suspend the script. isWait marks the
 * owner pending on key "waitTouch"; the panel callbacks TouchWaitRunnable and TouchWaitYyRunnable
 * resume that key. canTrigger defers to the script's own condition. Unknown commands do nothing.
 */
package com.sg.wellevik;

import com.fennetec.ExprEvaluator;
import com.fennetec.ScriptRunner;
import com.fennetec.ScriptStatement;
import com.fennetec.TreeScriptRunner;
import com.sg.a.b.tween.SaveStore;
import com.sg.ui.menu.GiftDialog;

final class IconScriptListener extends ExprEvaluator
{
	 IconScriptListener(RankChoose outer)
	{
		super();
		this.outer=outer;
	}


	final RankChoose outer; 

	@Override
	protected boolean canTrigger(ScriptRunner script) {
		return script.checkCondition();
	}

	@Override
	protected void dispatch(Object owner, ScriptStatement stat) {
		String command=stat.getName();
		System.err.println( "RankChoose.initIconScript().command:"+command+"Global.var[3]:"+SaveStore.vars[3]);
		// The end result is that the icon script is bound (finishStep) unless saved variable 3 equals 6.
		if("isNext".equals(command)){
			outer.hasIconScript=true;
			if(SaveStore.vars[3]==6) {
				outer.hasIconScript=false;
			}
			
		}else if(command.equals("showIconCicle")) {
			// Arguments in order: name, width, height, rotation, x, y, direction, and an open flag
			// where 1 means true.
			String touchname=stat.getString(0);
			int pw=stat.getInt(1); 
			int ph=stat.getInt(2);
			float rotate=stat.getFloat(3);
			int x=stat.getInt(4); 
			int y=stat.getInt(5);
			String peckDirection=stat.getString(6);
			boolean open=(stat.getInt(7)==1); 
			
			Tutorial2.showHandTutorial(touchname, pw, ph, rotate, x, y, peckDirection,open);
			// The record is saved after each panel or hand is shown.
			GameRecord.save(); 
			
			
		}else if(command.equals("showXS")){
			Runnable enterRun = new TouchWaitRunnable(this); 
			GiftDialog.getInstance().showCoinPanel(false, enterRun);
			GameRecord.save(); 
			
		}else if(command.equals("showYY")){
			Runnable enterRun = new TouchWaitYyRunnable(this); 
			GiftDialog.getInstance().showGiftPanel(enterRun);
			GameRecord.save(); 	
			
		}else if(command.equals("isWait")){
			// Only the value 1 suspends the script.
			boolean wait=(stat.getInt(0)==1);
			if (wait) {
				TreeScriptRunner.trySetPending(owner, "waitTouch");
			}  
			
		}
	}

}
