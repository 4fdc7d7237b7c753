/*
 * When run, removes the given group from its parent and prints a trace line; TalkRunnable queues
 * it to dismiss the talk panel.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Group;

final class RemoveGroupRunnable implements Runnable {
    final GiftPopup owner;
    final Group panel;

    RemoveGroupRunnable(GiftPopup owner, Group talk) {
        this.owner = owner;
        this.panel = talk;
    }

    @Override
    public final void run() {
        this.panel.remove();
        System.out.println("Receive.Gifts.talk().new Runnable() {...}.run()");
    }
}
