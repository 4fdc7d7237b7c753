/*
 * Runnable handed to GiftDialog.showCoinPanel by ConfirmTouchListener; running it calls
 * MainUi.replayPanels.
 */
package com.sg.ui.menu;

    final class ConfirmCallback implements Runnable {

        final ConfirmTouchListener owner;

        ConfirmCallback(ConfirmTouchListener owner) {
            this.owner = owner;
        }


        @Override
        public void run() {
            MainUi.replayPanels();

        }

    }
