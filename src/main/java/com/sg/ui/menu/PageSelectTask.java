/*
 * Deferred task that, when run, calls exitWithRank on its VictoryUI with the index fixed at
 * construction.
 */
package com.sg.ui.menu;

final class PageSelectTask implements Runnable {
    final VictoryUI owner;
    final int index;

    PageSelectTask(VictoryUI owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.exitWithRank(this.index);
    }
}
