/*
 * Finish listener that removes the gift panel from its parent and then removes its overlay group,
 * if one exists.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.OnFinishListener;

final class PanelDismisser implements OnFinishListener {
    final GiftPanel panel;

    PanelDismisser(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFinish() {
        panel.remove();
        if (panel.overlayGroup != null) {
            panel.overlayGroup.remove();
        }
    }
}
