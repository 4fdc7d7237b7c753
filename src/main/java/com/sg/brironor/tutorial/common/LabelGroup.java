/*
 * Group holding one default TextLabel; the label is private and nothing here sets its text.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 类名称：LabelGroup
 * 类描述：标签布局
 * 代码路径：com.sg.brironor.tutorial.common.LabelGroup.java
 */
public final class LabelGroup extends Group {
	private TextLabel label = new TextLabel();

	public LabelGroup() {
		this.addActor(label);
	}

}
