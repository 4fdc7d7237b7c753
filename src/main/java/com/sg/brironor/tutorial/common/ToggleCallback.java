/*
 * Hooks for ToggleGroup; ToggleClickListener consults canShow only before showing.
 */
package com.sg.brironor.tutorial.common;

public interface ToggleCallback {

    void onShow();

    void onHide();

    boolean canShow();
}
