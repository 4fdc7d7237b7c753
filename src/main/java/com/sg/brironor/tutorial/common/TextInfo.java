/*
 * Abstract base that exposes four private text fields and a visibility flag through getters only;
 * the class itself assigns none of them.
 */
package com.sg.brironor.tutorial.common;

public abstract class TextInfo {
	private CharSequence title;
	private CharSequence subtitle;
	private CharSequence detail;
	private CharSequence label;
	private boolean visible;

	public final CharSequence getTitle() {
		return this.title;
	}

	public final CharSequence getSubtitle() {
		return this.subtitle;
	}

	public final CharSequence getDetail() {
		return this.label;
	}

	public final CharSequence getLabel() {
		return this.detail;
	}

	public final boolean isVisible() {
		return this.visible;
	}
}
