/*
 * Queued by NoticeDialog2.show as a pending task. When run, it moves the content group linearly to
 * (87, -320) over 0.15 s; the sequence starts the DismissAction only after that move finishes.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class SlideInRunnable implements Runnable {
    final NoticeDialog2 host;

    SlideInRunnable(NoticeDialog2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MoveToAction moveAction = Actions.moveTo(87.0F, -320.0F, 0.15F, Interpolation.linear);
        DismissAction dismissAction = new DismissAction(this.host);
        Action seq = Actions.sequence(moveAction, dismissAction);
        this.host.contentGroup.addAction(seq);
    }
}
