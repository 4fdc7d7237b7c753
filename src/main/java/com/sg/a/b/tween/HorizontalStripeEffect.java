/*
 * Clears one row outward from (row, col). State 2 shows a label and plays a sound, state 3 hits
 * and unlocks the cells spread columns to each side every 0.08 s, and state 4 reports completion.
 */
package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;

public class HorizontalStripeEffect extends PooledAction {
	// 对外参数 -------------------------
	protected int row;
	protected int col;
	protected int stripe;

	// 内部状态 -------------------------
	int leftHit;
	int rightHit;
	protected float timer = 0f;
	protected int spread = 1;
	int state = 0;

	@Override
	public boolean act(float delta) {
		switch (state) {
		case 2: {
			float cx = GameMap.cellCenterX(col);
			float cy = GameMap.instance.getY() + GameMap.cellOriginOffset(row) + 25;
			EffectFactory.createLabel(cx, cy, "heng" + (stripe - 1));

			SoundManager.playSound("row.ogg");

			state = 3;
		}
			break;

		case 3:
			timer += delta;
			if (timer >= 0.08f) {
				timer = 0;
				if (leftHit != 1) {
					leftHit = EffectFactory.hitCell(row, col - spread);
					GameMap.unlockCell(row, col - spread);
				}
				if (rightHit != 1) {
					rightHit = EffectFactory.hitCell(row, col + spread);
					GameMap.unlockCell(row, col + spread);
				}
				spread++;
			}
			// The sweep ends once spread reaches max(col + 1, 9 - col); with col 4 that is 5, so
			// spreads 1 to 4 cover columns 0 to 8, after which the whole row is unlocked.
			if (spread == Math.max(col + 1, 9 - col)) {
				timer = 0f;
				state = 4;
				for (int i = 0; i < 9; i++) {
					GameMap.unlockCell(row, i);
				}
			}
			break;
		case 4:
			return true;
		}
		return false;
	}

	@Override
	public void reset() {
		timer = 0;
		spread = 1;
		state = 0;
		leftHit = 0;
		rightHit = 0;
	}
}
