/*
 * Draws its children with additive blending so they appear to glow, then restores standard alpha
 * blending for later draws. Transform is turned off, so the children are drawn without a group
 * transform matrix.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sg.a.a.screen.PausableGroup;

/**
 * 类名称：GlowGroup
 * 类描述：发光的组
 * 代码路径：com.sg.brironor.tutorial.common.GlowGroup.java
 */
public final class GlowGroup extends PausableGroup {

	public GlowGroup() {
		setTransform(false);
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		super.drawChildren(batch, parentAlpha);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
