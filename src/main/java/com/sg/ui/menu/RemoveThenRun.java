/*
 * Runnable that removes the gift panel's overlay group, when set, and then runs the callback if
 * there is one; the panel itself is left in place.
 */
package com.sg.ui.menu;

final class RemoveThenRun implements Runnable {
    final GiftPanel owner;
    final Runnable callback;

    RemoveThenRun(GiftPanel owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner.overlayGroup != null) {
            owner.overlayGroup.remove();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
