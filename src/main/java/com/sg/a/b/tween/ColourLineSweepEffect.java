/*
 * Draws a light line from (row, col) to each tile in lines and explodes each tile after 0.5 s
 * according to the partner tile's type. It then waits until the board settles before unlocking
 * both the source and target cells. Phases run in order: 0 sets everything up in one call, 1 waits
 * until no line tile is still moving, 2 pauses 0.5 s, 3 polls the board until no candy is locked,
 * and 4 holds holdTime before act returns true.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.particle.ParticleGroup;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

public class ColourLineSweepEffect extends PooledAction {
	// 对外参数 -------------------------
	int row;
	int col;
	int targetRow;
	int targetCol;
	BaseTile source;
	BaseTile partner;

	// 内部引用 -------------------------
	Array lines = new Array(0);

	// 内部状态 -------------------------
	private float timer = 0f;
	private float holdTime = 1.0f;
	private float originX;
	private float originY;
	private int phase;

	@Override
	public final boolean act(float delta) {
		switch (phase) {
		case 0:
			this.originX = GameMap.cellOrigin(col) + 25;
			this.originY = GameMap.cellOriginOffset(row) + 25;
			for (BaseTile tile : (Iterable<BaseTile>) lines) {
				FruitTile ft = (FruitTile) tile;
				// Set before scheduling so that phase 1 waits for this tile; ColourLineRemoveTask
				// clears it after the explosion.
				ft.moving = true;
				float ex = GameMap.cellOrigin(ft.col) + 25;
				float ey = GameMap.cellOriginOffset(ft.row) + 25;

				float oX = GameMap.instance.getX();
				float oY = GameMap.instance.getY();

				// 创建光效
				Actor particle = ParticleGroup.obtain("caihongxiao", Hub.effectAtlas);

				// 计算坐标与角度
				float dx = ex - originX;
				float dy = ey - originY;
				float angle = (float) Math.atan2(dy, dx) * 57.295776f; // rad to deg
				particle.setRotation(angle);
				float len = (float) Math.sqrt(dx * dx + dy * dy);

				float sx = 0.4f;
				float sy = 1.0f;

				float scaleX = len / 100.0f;

				particle.setScale(sx, sy); // 初始尺寸

				// 位置：中点
				float parentX = GameMap.instance.getX();
				float midX = (ex + originX) / 2.0f + parentX;
				float parentY = GameMap.instance.getY();
				float midY = (ey + originY) / 2.0f + parentY;
				particle.setPosition(midX, midY);

				SceneManager.addToLayer(LayerKind.effect, particle);

				// 播放音效
				SoundManager.playSound("colourline.ogg");

				// 生长动画
				ScaleToAction growAction = Actions.scaleTo(scaleX, 1.0f, 0.2f, Interpolation.linear);
				particle.addAction(growAction);

				// 延迟 0.5s 后按 partner 类型引爆
				DelayAction delay = Actions.delay(0.5f);
				RunnableAction remove = Actions.run(new ColourLineRemoveTask(this, ft));
				ft.addAction(Actions.sequence(delay, remove));
			}
			phase = 1;
			break;
		case 1:
			// An empty lines list counts as all done.
			boolean allDone = true;
			for (BaseTile tile : (Iterable<BaseTile>) lines) {
				FruitTile ft = (FruitTile) tile;
				if (ft.moving) {
					allDone = false;
					break;
				}
			}
			if (allDone) {
				phase = 2;
			}
			break;
		case 2:
			// 此时所有 Tile 已移动完毕（开始爆炸动画）
			// 等待 0.5s
			timer += delta;
			if (timer >= 0.5f) {
				timer = 0;
				phase = 3;
			}
			break;
		case 3:
			timer += delta;
			// The board is polled only once more than 0.1 s has built up, not on every frame.
			if (timer <= 0.1f) break;
			timer = 0;

			// 遍历整个地图，等待所有被锁定的 Tile 解锁
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					FruitTile t = GameMap.getCandy(r, c);
					// Only the first locked candy found per poll is handled: a still one gets its
					// score shown, a moving one is just waited on, and the scan starts over on the
					// next poll.
					if (t != null && t.isLocked) {
						// 如果找到一个锁定的，且不是正在移动的，执行消除逻辑
						if (!t.moving) {
							EffectFactory.showTileScore(t);
						}
						return false; // 还没消完，继续等
					}
				}
			}
			// The board has no locked candy here; timer is already 0 from the poll, so phase 4
			// times the full holdTime.
			phase = 4;
			GameMap.unlockCell(row, col);
			GameMap.unlockCell(targetRow, targetCol);
			break;
		case 4:
			timer += delta;
			if (timer >= holdTime) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public void reset() {
		phase = 0;
		timer = 0;
		lines.clear();
		source = null;
		partner = null;
	}
}
