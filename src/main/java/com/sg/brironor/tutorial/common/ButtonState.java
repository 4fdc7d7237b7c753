package com.sg.brironor.tutorial.common;

/**
 * States of SelectableButton; in act, wait and tip last until the button has no actions left.
 */
enum ButtonState {
	normal, checked, wait, tip, unable
}
