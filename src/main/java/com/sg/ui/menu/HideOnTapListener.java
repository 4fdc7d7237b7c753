/*
 * Dismisses an AnswerPanel on its first tap. The panda actor slides off to the left and the
 * answers animate. The panel then moves up and down off screen, the rank is ended through
 * ExitRunnable, and the panel removes itself.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

final class HideOnTapListener extends ClickListener {
	final AnswerPanel menu;

	HideOnTapListener(AnswerPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,float y, int pointer, int button) {
		// Once a click has already been counted, the touch is left unhandled so the exit does not
		// start twice.
		if (getTapCount() > 0) {
			return false;
		}
		SoundManager.playSound("menuout.ogg");
		// Panda moves to x = minus its own width, fully past the left edge, in 0.3 s.
		MoveAction move = TweenFactory.moveTo(-menu.pandaActor.getWidth(), 30, 0.3f,
				Interpolation.pow3Out);
		menu.pandaActor.addAction(move);
		move = TweenFactory.moveTo(0, 20, 0.15f, Interpolation.linear);
		// The panel first rises to y = 20 in 0.15 s, then drops to y = -848 in 0.35 s.
		MoveAction close = TweenFactory.moveTo(0, -848, 0.35f,Interpolation.pow2Out);
		this.menu.animateAnswers();
		// The 0.3 s delay lets the panda slide finish before the panel moves.
		this.menu.addAction(Actions.sequence(Actions.delay(0.3f), move,close, Actions.run(new ExitRunnable(this)), Actions.removeActor()));
		// Detaching right away means taps made while the sequence runs cannot start a second
		// dismissal.
		this.menu.removeListener(this);
		return true;
	}
}
