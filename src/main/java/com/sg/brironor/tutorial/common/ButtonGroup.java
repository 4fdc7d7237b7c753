/*
 * Holds SelectableButtons that form one choice. addButtons stores each button and sets its group
 * back-reference, and SelectableButton.onClick walks items to check one button and disable the
 * others. updateAll returns every button to normal, and getChecked returns the first checked
 * button, or null when none is checked.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.utils.Array;

/**
 * 类名称：ButtonGroup
 * 类描述：按钮组
 * 代码路径：com.sg.brironor.tutorial.common.ButtonGroup.java
 */
public final class ButtonGroup {
	Array<SelectableButton> items = new Array<SelectableButton>();

	public final SelectableButton getButton(int idx) {
		return items.get(idx);
	}

	public final void updateAll() {
		for (SelectableButton e : items) {
			e.uncheck();
		}
	}

	public final void addButtons(SelectableButton... buttons) {
		for (SelectableButton button : buttons) {
			items.add(button);
			button.group = this;
		}
	}

	public final SelectableButton getChecked() {
		for (SelectableButton e : items) {
			if (e.isChecked())
				return e;
		}
		return null;
	}
}
