/*
 * One-shot action that recycles its number label and completes on the first frame it runs.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.scenes.scene2d.Action;

final class FinishAction extends Action {
	FinishAction(NumberLabel label) {
		this.label = label;
	}
	
	final NumberLabel label;
	
	@Override
	public boolean act(float delta) {
		label.recycle();
		return true;
	}
}
