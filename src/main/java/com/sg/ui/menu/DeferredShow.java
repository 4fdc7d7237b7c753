/*
 * Runnable that asks its AddStepDialog to slide out, handing it a UiUpdateTask built from this
 * runnable.
 */
package com.sg.ui.menu;

final class DeferredShow implements Runnable {

        final AddStepDialog owner;

        DeferredShow(AddStepDialog owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.slideOut(new UiUpdateTask(this));
        }
    }
