/*
 * Popup callback that records an outcome in the screen's pendingStep, which SlideAction polls.
 * onShow sets it to 0 and sets counters[stepId][2] to 1; onHide sets it to 2.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class PhaseListener implements PopupCallback {
    final CloseRunnable3 host;

    PhaseListener(CloseRunnable3 host) {
        this.host = host;
    }

    @Override
    public final void onShow() {
        host.screen.screen.pendingStep = 0;
        int index = host.screen.screen.stepId;
        GameRecord.counters[index][2] = 1;
    }

    @Override
    public final void onHide() {
        host.screen.screen.pendingStep = 2;
    }
}
