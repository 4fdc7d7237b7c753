/*
 * Runnable that slides the given panel out; buildUi registers it through Effects.addPendingTask.
 */
package com.sg.privevex;

final class PanelCloser implements Runnable {
    final TaskRewardPanel owner;

    PanelCloser(TaskRewardPanel taskRewardPanel) {
        super();
        this.owner = taskRewardPanel;
    }

    @Override
    public final void run() {
        TaskRewardPanel.close(this.owner);
    }
}
