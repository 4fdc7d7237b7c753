/*
 * Delayed step of the fail dialog that adds the "xin" particle effect at (360, 150) to the content
 * group. The effect is hidden while GameRecord.freeHourActive is set.
 */
package com.sg.ui.menu;

import com.sg.a.a.particle.ParticleActor;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;

final class ShowTipRunnable implements Runnable{
	final ChallengeFailDialog dialog;
	
	ShowTipRunnable(final ChallengeFailDialog pDialog) {
		dialog = pDialog;
	}
	
	@Override
	public final void run() {
		final ParticleActor xinActor = ParticleActor.obtain("xin", Hub.effectAtlas);
		xinActor.setPosition(360.0F, 150.0F);
		xinActor.setVisible(!GameRecord.freeHourActive);
		dialog.content.addActor(xinActor);
	}
}
