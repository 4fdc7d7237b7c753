/*
 * Runs the stored task, then removes the ChallengeFailDialog; the task must be non-null.
 */
package com.sg.ui.menu;

final class RunAndRemove implements Runnable {

    final ChallengeFailDialog owner;
    final Runnable action;

    RunAndRemove(ChallengeFailDialog owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    public final void run() {
        action.run();
        owner.remove();
    }
}
