/*
 * Tail of ScaleOutTask's scale-and-circle sequence: placed last, it runs only after both tweens
 * end, and returning true completes it on the first act call.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.fennetec.TreeScriptRunner;

// 移除 group 并恢复等待 "waitTouch" 的脚本
final class RemoveGroupAction extends Action {
	RemoveGroupAction(ScaleOutTask task) {
		this.task = task;
	}

	@Override
	public final boolean act(float delta) {
		task.group.remove();
		TreeScriptRunner.resume("waitTouch");
		return true;
	}

	final ScaleOutTask task;
}
