/*
 * Runnable queued by TeachDialog.showFor. When polled, it calls onClick on whichever target the
 * dialog holds at that moment, if any.
 */
package com.sg.ui.menu;

final class TeachTargetNotifier implements Runnable
    {

        final TeachDialog owner;

        TeachTargetNotifier(TeachDialog owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.target != null) {
                owner.target.onClick();
            }
        }
    }
