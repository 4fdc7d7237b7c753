package com.sg.ui.menu;

final class ResetScreenTask implements Runnable {

    final ChallengeScreen owner;

    ResetScreenTask(ChallengeScreen owner) {
        this.owner = owner;
    }

    /**
     * Hides without a follow-up action and refreshes MainUi at once, before the slide
     * finishes.
     */
    public final void run() {
        owner.hide(null);
        MainUi.replayPanels();
    }
}
