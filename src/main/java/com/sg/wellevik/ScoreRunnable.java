/*
 * Runs when a floating score reaches the HUD: it adds the score to Hub.baseScore, then recycles
 * the label.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.NumberLabel;

final class ScoreRunnable implements Runnable {
	
	ScoreRunnable(int score, NumberLabel label) {
		this.score = score;
		this.label = label;
	}
	
	final int score;
	final NumberLabel label;
	
	@Override
	public void run() {
		
		Hub.baseScore += score;
		label.recycle();
		
	}
}
