/*
 * Finish listener that removes the gift panel's overlay group, when set, before removing the panel
 * itself; PanelDismisser does the same in the opposite order.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.OnFinishListener;

final class PanelRemover implements OnFinishListener {

        final GiftPanel owner;

        PanelRemover(GiftPanel owner) {
            this.owner = owner;
        }

        @Override
        public void onFinish() {
            if (owner.overlayGroup != null) {
                owner.overlayGroup.remove();
            }
            owner.remove();
        }
    }
