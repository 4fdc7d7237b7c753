/*
 * Plays a cross-shaped blast covering three rows and three columns around (row, col), advancing
 * one state per act call through states 0 to 7. The first half shows a label and plays a sound,
 * pauses 0.4 s, then every delay seconds hits cells one step further left and right in rows row -
 * 1, row and row + 1. States 4 to 7 repeat this toward lower and higher rows in columns col - 1,
 * col and col + 1. act returns true only after the second sweep ends and the 3x3 block around the
 * centre is unlocked.
 */
package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;

public class BigStripeEffect extends PooledAction {
	// 对外参数 -------------------------
	protected int row;
	protected int col;

	// 内部状态 -------------------------
	protected float timer = 0f;
	protected float delay = 0.08f;
	protected int step = 0;
	protected int index;
	protected int state = 0;
	/**
	 * Each side flag turns 1 when hitCell returns 1 for that side, and that side of that line is
	 * not hit again; all six flags are cleared in state 4 and in reset.
	 */
	protected int leftHitA;
	protected int rightHitA;
	protected int leftHitB;
	protected int rightHitB;
	protected int leftHitC;
	protected int rightHitC;
	/**
	 * These hold the row bounds during the first sweep and the column bounds during the second;
	 * the outer lines are hit at leftBound and rightBound - 1.
	 */
	private int leftBound = 0;
	private int rightBound = 0;

	@Override
	public final boolean act(float delta) {
		switch (state) {
		case 0:

			// 消除 row-1, row, row+1 三行的所有格子
			// 卡片1
			leftBound = Math.max(0, row - 1);
			// For row 0 this gives 0 and 2, so the lines hit are rows 0 and 1, and the row > 0
			// guard stops row 0 being hit twice; for row 8 it gives 7 and 9.
			rightBound = Math.min(9, row + 2);
			state = 1;
			break;
		case 1: {

			// 创建 "hengbig" 标签
			float cx = GameMap.cellCenterX(col);
			float cy = GameMap.instance.getY() + GameMap.cellOriginOffset(row) + 25;
			EffectFactory.createLabel(cx, cy, "hengbig" + (index - 1));

			SoundManager.playSound("row.ogg");
			state = 2;

		}
			return false;
		case 2:
			timer += delta;
			if (timer > 0.4) {
				state = 3;
				timer = 0;
			}

			break;
		case 3: // 卡片1动画
			timer += delta;
			if (timer >= delay) {
				timer = 0;
				if (step == 0) {
					if (row > 0) {
						EffectFactory.hitCell(leftBound, col);
					}
					EffectFactory.hitCell(row, col);
					if (row < 8) {
						EffectFactory.hitCell(rightBound - 1, col);
					}
				} else {
					if (row > 0) {
						if (leftHitA != 1) {
							leftHitA = EffectFactory.hitCell(leftBound, col - step);
						}
						if (rightHitA != 1) {
							// 列偏移
							rightHitA = EffectFactory.hitCell(leftBound, col + step);
						}
					}
					if (leftHitB != 1) {
						leftHitB = EffectFactory.hitCell(row, col - step);
					}
					if (rightHitB != 1) {
						// 列偏移
						rightHitB = EffectFactory.hitCell(row, col + step);
					}
					if (row < 8) {
						if (leftHitC != 1) {
							leftHitC = EffectFactory.hitCell(rightBound - 1, col - step);
						}
						if (rightHitC != 1) {
							// 列偏移
							rightHitC = EffectFactory.hitCell(rightBound - 1, col + step);
						}
					}
				}
				step++;
			}
			// With col 2 the sweep runs max(3, 7) = 7 steps, which is enough for step 6 to reach
			// column 8 on the right.
			if (step == Math.max(col + 1, 9 - col)) {
				state = 4;
			}
			break;
		case 4: // 准备卡片2
			leftHitC = 0;
			leftHitB = 0;
			leftHitA = 0;
			rightHitC = 0;
			rightHitB = 0;
			rightHitA = 0;
			leftBound = Math.max(0, col - 1);
			rightBound = Math.min(9, col + 2);
			timer = 0;
			step = 0;
			state = 5;
			break;
		case 5: // 卡片2开始
		{
			// 创建 "shubig" 标签
			float cx = GameMap.instance.getX() + GameMap.cellOrigin(col) + 25;
			float cy = GameMap.cellCenterY(row);
			EffectFactory.createLabel(cx, cy, "shubig" + (index - 1));

			SoundManager.playSound("row.ogg");

			System.err.println("RemoveEvents.HVEvent.update():::::::::::::::bigShu" + index);
			state = 6;
		}
			return false;
		case 6:
			timer += delta;
			if (timer > 0.4) {
				state = 7;
				timer = 0;
			}

			break;
		case 7: // 卡片2动画
			timer += delta;
			if (timer >= delay) {
				timer = 0;
				if (step == 0) {
					if (col > 0) {
						EffectFactory.hitCell(row, leftBound);
					}
					EffectFactory.hitCell(row, col);
					if (col < 8) {
						EffectFactory.hitCell(row, rightBound - 1);
					}
				} else {
					if (col > 0) {
						if (leftHitA != 1) {
							// 行偏移
							leftHitA = EffectFactory.hitCell(row - step, leftBound);
						}
						if (rightHitA != 1) {
							// 行偏移
							rightHitA = EffectFactory.hitCell(row + step, leftBound);
						}
					}
					if (leftHitB != 1) {
						// 行偏移
						leftHitB = EffectFactory.hitCell(row - step, col);
					}
					if (rightHitB != 1) {
						// 行偏移
						rightHitB = EffectFactory.hitCell(row + step, col);
					}
					if (col < 8) {
						if (leftHitC != 1) {
							// 行偏移
							leftHitC = EffectFactory.hitCell(row - step, rightBound - 1);
						}
						if (rightHitC != 1) {
							// 行偏移
							rightHitC = EffectFactory.hitCell(row + step, rightBound - 1);
						}
					}
				}
				step++;
			}
			if (step == Math.max(row + 1, 9 - row)) {
				// Unlocks the 3x3 block, skipping rows or columns below 0 and stopping at 9.
				for (int ri = -1; ri <= 1; ri++) {
					if (row + ri < 0)
						continue;
					if (row + ri >= 9)
						break;
					for (int ci = -1; ci <= 1; ci++) {
						if (col + ci < 0)
							continue;
						if (col + ci >= 9)
							break;
						GameMap.unlockCell(row + ri, col + ci);
					}
				}
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public void reset() {
		timer = 0;
		step = 0;
		state = 0;
		leftHitC = 0;
		leftHitB = 0;
		leftHitA = 0;
		rightHitC = 0;
		rightHitB = 0;
		rightHitA = 0;
	}
}
