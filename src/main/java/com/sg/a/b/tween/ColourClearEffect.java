/*
 * On the first act call, spins every target tile, removes it with a score display, and shows a
 * clear label at the effect cell. The effect ends after a fixed 3.5 s, and GameMap.checkDone is
 * cleared at that moment.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

public class ColourClearEffect extends PooledAction {
	// 对外参数 -------------------------
	int row;
	int col;

	// 内部引用 -------------------------
	Array targets = new Array(0);

	// 内部状态 -------------------------
	private float elapsed = 0f;
	private float duration = 3.5f;

	@Override
	public final boolean act(float delta) {
		if (!initialized) {
			initialized = true;

			float x = GameMap.cellOrigin(col);
			float y = GameMap.cellOriginOffset(row);
			SoundManager.playSound("colourcolour.ogg");
			for (BaseTile tile : (Iterable<BaseTile>) targets) {
				// Non-fruit tiles, fruit with kind 0 or less, and cells where GameMap.tileAt(5,
				// row, col) is set only spin and fade; the rest orbit into the effect cell.
				if (!(tile instanceof FruitTile) || ((FruitTile) tile).kind <= 0 || GameMap.tileAt(5, tile.row, tile.col) != null) {
					tile.addAction(Actions.sequence(TweenFactory.rotateTo(10f, 0.8f, TweenFactory.SPRING_FASTEST), Actions.run(new FadeRemoveTask(this, tile))));
					continue;
				}
				// Raised so the flying tile draws over its neighbours.
				tile.setZIndex(100);
				tile.addAction(Actions.sequence(TweenFactory.rotateTo(10f, 0.8f, TweenFactory.SPRING_FASTEST), Actions.delay(MathUtils.random(0.5f)),
						TweenFactory.orbit(x, y, Interpolation.pow2In), Actions.run(new SweepRemoveTask(this, tile))));
			}

			// 创建"clear"标签
			EffectFactory.createLabel(x + GameMap.instance.getX() + 25, y + GameMap.instance.getY() + 25, "clear");
		}

		elapsed += delta;
		if (elapsed >= duration) {
			GameMap.checkDone = false;
		} else {
			return false;
		}
		return true;

	}

	@Override
	public void reset() {
		elapsed = 0;
		targets.clear();
	}

}
