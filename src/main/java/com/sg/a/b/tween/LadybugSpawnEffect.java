/*
 * Sends ladybug animations toward random candies, one every 0.1 s and up to limit of them. It
 * finishes only after every launched ladybug has struck its target. Each ladybug flies in, then
 * TileKillTask activates the candy and decrements pending, which state 1 waits on to reach zero.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

public class LadybugSpawnEffect extends PooledAction {
	// 对外参数 -------------------------
	protected int count;
	protected int[] ids;

	// 内部常量 -------------------------
	private static final float interval = 0.1f;
	private float startX = -40f;
	private float endX = 520f;

	// 内部状态 -------------------------
	private float timer;
	int limit;
	int pending;
	private int state = 0;
	private int spawned = 0;

	@Override
	public final boolean act(float delta) {
		switch (state) {
		case 0:
			timer += delta;
			if (timer < interval)
				break;
			// Subtracting instead of zeroing keeps leftover time, so a long frame does not delay
			// the next spawn by a full interval.
			timer -= interval;

			// With no free candy left, no more ladybugs are sent.
			FruitTile[] cells = BombRules.pickRandomCells(1, true);
			if (cells.length == 0) {
				state = 1;
				break;
			}
			// 从 ids[] 随机抽取一个
			int pickIdx = MathUtils.random(Hub.level.reward - 1);
			String regionName = "g_" + ids[pickIdx];

			AnimationActor actor = AnimationActor.obtain("i006", regionName, Hub.animationAtlas);
			float startX = this.startX;
			actor.rotate(90);
			// Even spawns enter from startX facing one way, while odd ones start at endX turned
			// the other way, so ladybugs alternate sides.
			if (spawned % 2 == 1) { // 奇数从右侧
				startX = endX;
				actor.rotate(-180);
			}
			float startY = MathUtils.random(200, 690);
			actor.setPosition(startX, startY);

			RunnableAction lock = Actions.run(new LockDecrementTask(this));
			BaseTile target = cells[0];

			int tCol = target.col;
			int tRow = target.row;
			float tx = GameMap.cellCenterX(tCol) + 3;
			float ty = GameMap.cellCenterY(tRow) + 10;

			// Travel takes 0.8 s while five 0.2 s bobs take 1.0 s, so the parallel action lasts
			// 1.0 s before removeTile runs.
			ParallelAction flyIn = Actions.parallel(Actions.moveTo(tx, ty, 0.8f, Interpolation.pow2Out),
					Actions.repeat(5, Actions.sequence(Actions.moveBy(0, 15, 0.1f), Actions.moveBy(0, -15, 0.1f))));

			TriggerAction trigger = TweenFactory.trigger();
			RunnableAction removeTile = Actions.run(new TileKillTask(this, tRow, tCol));

			SceneManager.addToLayer(LayerKind.effect, actor);
			// Only every third ladybug decrements the moves left, and only about half of those play
			// the sound.
			if (spawned % 3 == 0) {
				if (MathUtils.random(0, 1) == 0) {
					SoundManager.playSound("ladybugfly.ogg");
				}
				actor.addAction(Actions.sequence(lock, flyIn, removeTile, trigger));
			} else {
				actor.addAction(Actions.sequence(flyIn, removeTile, trigger));
			}

			// pending counts ladybugs whose TileKillTask has not yet run.
			pending++;
			spawned++;
			if (spawned >= limit) {
				state = 1;
			}
			break;
		case 1:
			return pending == 0;
		}
		return false;
	}

	@Override
	public void reset() {
		spawned = 0;
		pending = 0;
		state = 0;
	}

}
