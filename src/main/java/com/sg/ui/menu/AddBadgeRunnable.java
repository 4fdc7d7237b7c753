/*
 * Adds the particle "xin" from Hub.effectAtlas to the lose panel's content at (360, 150), hidden
 * while GameRecord.freeHourActive is set; LosePanel.show schedules it 1.5 seconds after opening.
 */
package com.sg.ui.menu;

import com.sg.a.a.particle.ParticleActor;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;

final class AddBadgeRunnable implements Runnable {
	AddBadgeRunnable(LosePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		ParticleActor particle = ParticleActor.obtain("xin", Hub.effectAtlas);
		particle.setPosition(360f, 150f);
		particle.setVisible(!GameRecord.freeHourActive);
		panel.content.addActor(particle);
	}

	final LosePanel panel;
}
