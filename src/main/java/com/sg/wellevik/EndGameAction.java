/*
 * Plays the two-step end-of-rank animation as a scene2d action, keeping its timer and phase on the
 * shared Hub so the steps happen once each, in order.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.ui.menu.LosePanel;
import com.sg.ui.menu.VictoryUI;
import com.sg.a.b.tween.TweenFactory;

/**
 * Animate for stage finish/clear.
 */
final class EndGameAction extends Action {
	EndGameAction(Hub hub, boolean victory) {
		this.hub = hub;
		this.victory = victory;
	}
	
	final Hub hub;
	
	final boolean victory;
	
	/**
	 * The first step runs once 0.2 s have passed in phase 0. It slides the HUD off to the left and
	 * removes it, and moves the board right. After 1.2 s in phase 1, the second step shows the
	 * victory or lose panel, resets the timer and completes. Until then, returning false keeps the
	 * action running each frame.
	 */
	@Override
	public boolean act(float delta) {
		hub.endTimer += delta;
		if (hub.endTimer > 0.2f && hub.endPhase == 0) {
			System.out
					.println("GameRank.endGame(...).new Action() {...}.act()");
			Hub.mapActor.addAction(Actions.sequence(
					Actions.moveTo(-500, 0, 1f), Actions.removeActor()));
			
			Hub.board.addAction(TweenFactory.moveTo(500, 220, 0.3f,
					Interpolation.pow2In));
			hub.endPhase = 1;
		}
		if (hub.endTimer > 1.2f && hub.endPhase == 1) {
			if (victory) {
				SceneManager.addToLayer(LayerKind.ui, VictoryUI.show());
			} else {
				SceneManager.addToLayer(LayerKind.ui, LosePanel.show());
			}
			
			hub.endTimer = 0;
			hub.endPhase++;
			return true;
		} else {
			return false;
		}
	}
}
