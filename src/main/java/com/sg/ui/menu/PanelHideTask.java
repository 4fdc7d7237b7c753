/*
 * The last step of ChallengeScreen.hide. After the slide-out it runs the follow-up task if one was
 * given, then detaches the screen from its parent.
 */
package com.sg.ui.menu;

final class PanelHideTask implements Runnable {

    final ChallengeScreen owner;
    final Runnable action;

    PanelHideTask(ChallengeScreen owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.action != null) {
            action.run();
        }
        owner.remove();
        System.err.println("ChallengeStart.hide.run.remove===" + (owner == null));
    }
}
