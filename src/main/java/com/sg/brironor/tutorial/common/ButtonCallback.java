/*
 * Hooks that SelectableButton.onClick consults: canCheck can veto checking, and onUncheck runs
 * before a checked button is cleared.
 */
package com.sg.brironor.tutorial.common;

public interface ButtonCallback {
	public boolean canCheck();

	public void onUncheck();
	
}
