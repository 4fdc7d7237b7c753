/*
 * Redeems an activation code from a text prompt. The code is decoded into a level, and blank,
 * unrecognised or already-used codes only show a message. Levels below 19 go to RewardHub, and
 * levels 19 to 22 add fixed bonus items through GameRecord.applyBonus(id, count).
 */
package com.sg.ui.menu;

import com.badlogic.gdx.Input.TextInputListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SecureFlags;
import com.sg.wellevik.GameRecord;

final class ActivationCodeInputListener implements TextInputListener {

	final MainUi owner;

	ActivationCodeInputListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final void input(String t) {
		if (t.equals("") || t == null) {
			RewardHub.showMessage("请输入激活码！");
			return;
		}
		// A negative result is treated as an unrecognised code.
		int level = SecureFlags.decodeLevel(t);
		if (level < 0) {
			RewardHub.showMessage("激活码不正确！");
			return;
		}
		// Each level has its own flag in SecureFlags, so any code that decodes to a used level is
		// refused.
		if (SecureFlags.isFlagSet(level)) {
			RewardHub.showMessage("激活码已兑换！");
			return;
		}
		if (level < 19) {
			RewardHub.grantReward(level);
		} else if (level == 19) {
			GameRecord.applyBonus(1, 1);
			RewardHub.showMessage("得到瓢虫炸弹x1");
		} else if (level == 20) {
			GameRecord.applyBonus(7, 1);
			GameRecord.applyBonus(2, 1);
			RewardHub.showMessage("得到白金锤子x1,多彩宝石x1");
		} else if (level == 21) {
			GameRecord.applyBonus(6, 1);
			GameRecord.applyBonus(8, 2);
			RewardHub.showMessage("得到幸运宝石x1,得到神奇魔棒x2");
		} else if (level == 22) {
			GameRecord.applyBonus(9, 1);// 移动次数
			GameRecord.applyBonus(12, 1);// 神之右手
			GameRecord.applyBonus(5, 1);// 组合宝石
			RewardHub.showMessage("得到移动次数x1,神之右手x1,组合宝石x1");
		} else {
			// codes above 22 grant nothing and are not marked as used
			return;
		}
		if (MainUi.menuButtonRight != null) {
			MainUi.menuButtonRight.resetValue();
		}
		// Marking the level before saving writes the used mark together with the granted items, so
		// the same level cannot be redeemed again after a restart.
		SecureFlags.setFlag(level);
		GameRecord.save();
	}

	@Override
	public final void canceled() {
	}

}
