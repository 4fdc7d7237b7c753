/*
 * Turns each statement of a rank's tutorial script into a Tutorial2 call, chosen by the
 * statement's name. Commands that wait for the player put the script into a pending "lock" or
 * "itemLock" state through TreeScriptRunner. These are dialogs with a trigger index of 0 or more,
 * waitForSwap, waitForTouch, and isWait 1. Unknown names do nothing. While hub.scriptBlocked is
 * set, every command is logged and then ignored.
 */
package com.sg.wellevik;

import com.fennetec.ExprEvaluator;
import com.fennetec.ScriptRunner;
import com.fennetec.ScriptStatement;
import com.fennetec.TreeScriptRunner;

final class ScriptCommandHandler extends ExprEvaluator {
	
	final Hub hub;
	
	@Override
	protected boolean canTrigger(ScriptRunner arr) {
		return arr.checkCondition();
	}
	
	ScriptCommandHandler(Hub hub) {
		this.hub = hub;
	}
	
	@Override
	protected void dispatch(Object script, ScriptStatement statement) {
		String cmd = statement.getName();
		System.err.println("GameRank.initScript.command===============================" + cmd);
		
		// Checked after logging, so ignored commands still show in the log.
		if (hub.scriptBlocked) return;
		if (cmd.equals("showDialog")) {
			int buoy = statement.getInt(0);
			int num1 = statement.getInt(1);
			String msg = statement.getString(2);
			// Only 1 selects the vertical layout; any other value becomes 0.
			int verticalAlignment = statement.getInt(3) == 1 ? 1 : 0;
			// Parsed straight from the raw tokens, so a non-numeric token throws
			// NumberFormatException.
			int triggerIndex = Integer.parseInt(statement.getTokens()[5]);
			
			Tutorial2.showDialog(buoy, num1, msg, verticalAlignment == 1,
					triggerIndex);
			
			// A negative trigger index shows the dialog without holding the script.
			if (triggerIndex >= 0) {
				TreeScriptRunner.trySetPending(script, "lock");
			}
		} else if (cmd.equals("showItemDialog")) {
			int buoy = statement.getInt(0);
			int num1 = statement.getInt(1);
			String msg = statement.getString(2);
			int verticalAlignment = statement.getInt(3) == 1 ? 1 : 0;
			int triggerIndex = Integer.parseInt(statement.getTokens()[5]);
			
			Tutorial2.showItemDialog(buoy, num1, msg, verticalAlignment == 1,
					triggerIndex);
			if (triggerIndex >= 0) {
				TreeScriptRunner.trySetPending(script, "itemLock");
			}
		} else if (cmd.equals("showHand")) {
			float x = statement.getFloat(0);
			float y = statement.getFloat(1);
			Tutorial2.showHand(x, y);
		} else if ("showInfo".equals(cmd)) {
			int verticalAlignment = statement.getInt(0);
			int triggerIndex = statement.getInt(1);
			int style = statement.getInt(2);
			int buoy = statement.getInt(3);
			String type = statement.getString(4);
			int triggerIndex2 = statement.getInt(5);
			// The lock is set before the panel is shown.
			if (triggerIndex2 >= 0) {
				TreeScriptRunner.trySetPending(script, "lock");
			}
			Tutorial2.showScriptPanel(verticalAlignment, triggerIndex, style,
					buoy, type, triggerIndex2);
		}
		
		else if (cmd.equals("hideDialog")) {
			Tutorial2.hideLockDialog();
		} else if (cmd.equals("hideItemDialog")) {
			Tutorial2.hideItemTutorial();
		} else if (cmd.equals("showGameMask")) {
			// Token 0 is skipped. Each following group of four tokens (row, column, then two cell
			// counts) becomes a five-int record: kind 0, cell centre minus 25 on each axis, then
			// the counts times 50. For example, tokens [name, 2, 3, 1, 4] give {0, centreX(3) -
			// 25, centreY(2) - 25, 200, 50}. Integer division drops leftover tokens.
			String[] params = statement.getTokens();
			int[] tmp = new int[(params.length - 1) / 4 * 5];
			for (int i = 0, j = 1; i < tmp.length; i += 5, j += 4) {
				tmp[i] = 0;
				tmp[i + 1] = (int) GameMap.cellCenterX(Integer.parseInt(params[j + 1]))
						- 25;
				tmp[i + 2] = (int) GameMap.cellCenterY(Integer.parseInt(params[j]))
						- 25;
				tmp[i + 3] = Integer.parseInt(params[j + 3]) * 50;
				tmp[i + 4] = Integer.parseInt(params[j + 2]) * 50;
			}
			Tutorial2.showShapes(tmp);
		} else if (cmd.equals("showGameMaskCircle")) {
			String[] params = statement.getTokens();
			// Groups of three tokens (row, column, radius in cells) become {1, centreX, centreY,
			// radius × 50}. For example, [name, 4, 5, 2] gives {1, centreX(5), centreY(4), 100}.
			int[] tmp = new int[(params.length - 1) / 3 * 4];
			for (int i = 0, j = 1; i < tmp.length; i += 4, j += 3) {
				tmp[i] = 1;
				tmp[i + 1] = (int) GameMap.cellCenterX(Integer.parseInt(params[j + 1]));
				tmp[i + 2] = (int) GameMap.cellCenterY(Integer.parseInt(params[j]));
				tmp[i + 3] = Integer.parseInt(params[j + 2]) * 50;
			}
			Tutorial2.showShapes(tmp);
		} else if ("showCircle".equals(cmd)) {
			int type = statement.getInt(0);
			int buoy = statement.getInt(1);
			float radius = statement.getFloat(2);
			Tutorial2.showArcShape(type, buoy, radius);
		} else if (cmd.equals("hideMask")) {
			Tutorial2.hideShapeGroup();
		} else if (cmd.equals("hideCircle")) {
			Tutorial2.hideShapes();
		} else if (cmd.equals("waitForSwap")) {
			int a = statement.getInt(0);
			int b = statement.getInt(1);
			int c = statement.getInt(2);
			int d = statement.getInt(3);
			Tutorial2.showHandDrag(a, b, c, d);
			// Holds the script until the shown swap is made.
			TreeScriptRunner.trySetPending(script, "lock");
		} else if (cmd.equals("waitForTouch")) {
			int buoy = statement.getInt(0);
			float num1 = statement.getFloat(1);
			float num2 = statement.getFloat(2);
			float num3 = statement.getFloat(3);
			float num4 = statement.getFloat(4);
			Tutorial2.showMask(buoy, num1, num2, num3, num4);
			// Holds the script on "itemLock" until the masked area is touched.
			TreeScriptRunner.trySetPending(script, "itemLock");
		}
		
		else if ("showHead".equals(cmd)) {
			// Argument 3 is skipped.
			Tutorial2.showImage(statement.getInt(0), statement.getInt(1),
					statement.getString(2), statement.getInt(4));
		} else if ("gameOver".equals(cmd)) {
			Tutorial2.hideScript();
		} else if ("isSwap".equals(cmd)) {
			Tutorial2.setReadyState(statement.getInt(0));
			// The record is saved right after the ready state changes.
			GameRecord.save();
		} else if ("isWait".equals(cmd)) {
			
			int val = statement.getInt(0);
			// Only 1 holds the script; any other value lets it go on.
			if (val == 1) {
				TreeScriptRunner.trySetPending(script, "lock");
			}
			
		} else if ("skip".equals(cmd)) {
			Tutorial2.showTeachImage(statement.getString(0));
		}
		
		else if (cmd.equals("showItemMask")) {
			String[] params = statement.getTokens();
			// Same record layout as showGameMask, but drawn without resetting the shapes already
			// shown.
			int[] tmp = new int[(params.length - 1) / 4 * 5];
			for (int i = 0, j = 1; i < tmp.length; i += 5, j += 4) {
				tmp[i] = 0;
				tmp[i + 1] = (int) GameMap.cellCenterX(Integer.parseInt(params[j + 1]))
						- 25;
				tmp[i + 2] = (int) GameMap.cellCenterY(Integer.parseInt(params[j]))
						- 25;
				tmp[i + 3] = Integer.parseInt(params[j + 3]) * 50;
				tmp[i + 4] = Integer.parseInt(params[j + 2]) * 50;
			}
			Tutorial2.showShapesNoReset(tmp);
		} else if (cmd.equals("showItemCircle")) {
			int a = statement.getInt(0);
			int b = statement.getInt(1);
			int c = statement.getInt(2);
			float d = statement.getFloat(3);
			Tutorial2.showBlockShape(a, b, c, d);
		}
	}
}
