/*
 * Draws a light line from the start cell to every tile in tiles and scores each tile once its line
 * has shown for one second. It then unlocks the start cell, and the end cell when target is set,
 * and holds 1.2 s before finishing. Phase 0 does all setup in one call, phase 1 waits for pending
 * (decremented by LineEndTask) to reach zero, and phase 2 runs the hold timer.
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

public class ChainLineEffect extends PooledAction {
	// 对外参数 -------------------------
	int startRow;
	int startCol;
	int endRow;
	int endCol;
	int stepIndex;
	Array tiles = new Array(0);
	BaseTile origin; // 主目标
	BaseTile target; // 可选目标（消除完成后使用）

	// 内部状态 -------------------------
	private float startX;
	private float startY;
	private float elapsed = 0f;
	private float duration = 1.2f;
	int phase;
	/**
	 * Counts scheduled LineEndTask runs not yet done; phase 1 ends at zero, so an empty tiles list
	 * passes straight through.
	 */
	int pending;

	@Override
	public final boolean act(float delta) {
		switch (phase) {
		case 0:
			startX = GameMap.cellOrigin(startCol) + 25;
			startY = GameMap.cellOriginOffset(startRow) + 25;
			// FruitTile 列表
			for (BaseTile tile : (Iterable<BaseTile>) tiles) {
				FruitTile ft = (FruitTile) tile;
				pending++;

				float ex = GameMap.cellOrigin(ft.col) + 25;
				float ey = GameMap.cellOriginOffset(ft.row) + 25;

				float gx = GameMap.instance.getX();
				float gy = GameMap.instance.getY();
				EffectFactory.createLabel(gx + ex, gy + ey, "dian");

				// 连线光效
				Actor particle = ParticleGroup.obtain("caihongxiao", Hub.effectAtlas);
				float dx = ex - startX;
				float dy = ey - startY;
				// Converts radians to degrees: a tile straight to the right (dy 0) gives 0, and
				// one at higher y with dx 0 gives 90.
				float angle = (float) Math.atan2(dy, dx) * 57.295776f;
				particle.setRotation(angle);
				float len = (float) Math.sqrt(dx * dx + dy * dy);

				float sx = 0.4f;
				float sy = 1.0f;
				float scaleX = len / 100.0f;
				particle.setScale(sx, sy);

				float parentX = GameMap.instance.getX();
				// Midpoints are in the map's local space, so the grid's position is added to place
				// the particle in stage space.
				float midX = (ex + startX) / 2.0f + parentX;
				float parentY = GameMap.instance.getY();
				float midY = (ey + startY) / 2.0f + parentY;
				particle.setPosition(midX, midY);
				SceneManager.addToLayer(LayerKind.effect, particle);

				SoundManager.playSound("colourline.ogg");
				ScaleToAction growAction = Actions.scaleTo(scaleX, 1.0f, 0.2f, Interpolation.linear);
				particle.addAction(growAction);

				DelayAction delay = Actions.delay(1.0f);
				RunnableAction onDone = Actions.run(new LineEndTask(this, ft));
				ft.addAction(Actions.sequence(delay, onDone));
			}
			phase = 1;
			break;
		case 1:
			if (pending == 0) {
				phase = 2;
				GameMap.unlockCell(startRow, startCol);
				if (target != null) {
					GameMap.unlockCell(endRow, endCol);
				}
			}
			break;
		case 2:
			elapsed += delta;
			return elapsed >= duration;
		}
		return false;
	}

	@Override
	public void reset() {
		startX = 0;
		startY = 0;
		tiles.clear();
		origin = null;
		target = null;
		pending = 0;
		phase = 0;
		elapsed = 0;
	}
}
