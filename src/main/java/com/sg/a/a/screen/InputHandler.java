/*
 * Default answers for touch, gesture, mouse and key events: each boolean method returns false and
 * each void method does nothing.
 */
package com.sg.a.a.screen;

/**
 * What InputDelegate and GestureDelegate hand scene2d input on to. Nothing in this program creates
 * the delegates (the stage is the only input processor, see SceneManager.init), so every answer is
 * "not handled".
 */
class InputHandler {

	/**
	 * The touch and gesture methods are instance methods, so a subclass can override them; the
	 * static mouse and key methods cannot be overridden.
	 */
	boolean onTouchDown(int button) {
		return false;
	}

	void onTap(int count) {
	}

	void onFling() {
	}

	boolean onLongPress() {
		return false;
	}

	void onPan() {
	}

	void onPinch() {
	}

	void onZoom() {
	}

	static void onTouchDragged() {
	}

	static void onTouchUp() {
	}

	static boolean onMouseMoved() {
		return false;
	}

	static void onEnter() {
	}

	static void onExit() {
	}

	static boolean onScrolled() {
		return false;
	}

	static boolean onKeyDown() {
		return false;
	}

	static boolean onKeyUp() {
		return false;
	}

	static boolean onKeyTyped() {
		return false;
	}
}
