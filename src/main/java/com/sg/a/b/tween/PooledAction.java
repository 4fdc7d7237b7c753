/*
 * Base class for frame-driven effects that return to a libGDX Pool when released.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.utils.Pool;

/** 池化动作，支持循环复用 */
public abstract class PooledAction implements Pool.Poolable {

	private Pool pool;

	protected boolean initialized;

	public final void release() {
		// 避免双重释放
		if (pool != null) {
			pool.free(this);
			pool = null;
		}
		// Cleared on every release so that one-time setup in act runs again when the object is
		// reused.
		initialized = false;

	}

	/** 设置所属对象池 */
	public final void setPool(Pool pool) {
		this.pool = pool;
	}

	public abstract boolean act(float delta);

}
