/*
 * Holds the TransitionGame that owns the screen and forwards screen changes to it. show, render
 * and hide turn the game's calls into the hook calls, and SceneManager acts and draws the shared
 * scene each frame.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.sg.a.a.transition.Transition;

/**
 * The base of every screen. TransitionGame calls show, render and hide; a screen fills in the
 * hooks: prepare (queue its assets, before the loading screen waits for them), init (build the
 * scene once they are loaded), update (each frame) and dispose (when it is left).
 */
public abstract class Connectivity {

	private TransitionGame game;

	public final void setGame(TransitionGame game) {
		// Must be set before setScreen or setScreenLoading, which call straight through to it.
		this.game = game;
	}

	public void prepare() {
	}

	public void init() {
	}

	public void update(float delta) {
	}

	public void dispose() {
	}

	public boolean onDebugKey(int keyCode) {
		return false;
	}

	public void show() {
		init();
	}

	/** The scene's layers are cleared for the next screen. */
	public void hide() {
		// dispose runs before SceneManager.reset, while the layers still hold what init built.
		dispose();
		SceneManager.reset();
	}

	/** Nothing else drives the stage: the scene acts and is drawn here. */
	public void render(float delta) {
		// The screen's own update runs first, so whatever it changes this frame is acted on and
		// drawn before the frame ends.
		update(delta);
		SceneManager.update(delta);
		SceneManager.draw();
	}

	public void resize(int width, int height) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public final void setScreen(Connectivity screen, Transition transition) {
		game.setScreen(screen, transition);
	}

	public final void setScreenLoading(Connectivity screen, Transition transition, AlphaGroup hud) {
		game.setScreenLoading(screen, transition, hud);
	}

	public static void drawScene() {
		SceneManager.draw();
	}

	/** True while the back key (Esc on the desktop) is down. */
	public static boolean isOnline() {
		return Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE);
	}
}
