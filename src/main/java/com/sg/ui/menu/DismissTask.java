/*
 * Runnable that closes the panel behind a GiftOverlayTouchListener. It polls the pending effect
 * task, removes the panel and then its overlay group if present, and finally runs the listener's
 * callback if one is set.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Effects;

final class DismissTask implements Runnable {

    final GiftOverlayTouchListener task;

    DismissTask(GiftOverlayTouchListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Effects.pollPendingTask();
        task.panel.remove();
        if(task.panel.overlayGroup != null){
            task.panel.overlayGroup.remove();
        }
        if(task.callback != null){
            task.callback.run();
        }
    }
}
