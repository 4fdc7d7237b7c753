/*
 * Click handler for the pulsing button on the notice dialog's first page. It stops the click from
 * bubbling up to the pager and dialog, queues a pair of empty tasks, then calls NoticeDialog.show.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.wellevik.Effects;

final class NoticeClickListener extends ClickListener {
    final NoticeDialog2 host;

    NoticeClickListener(NoticeDialog2 host) {
        super();
        this.host = host;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        event.setBubbles(false);
        Runnable first = new NoOpRunnable(this);
        NoOpRunnableAlt second = new NoOpRunnableAlt(this);
        // Both queued tasks have empty run bodies, so only NoticeDialog.show does any work.
        Effects.addTaskPair(first, second);
        NoticeDialog.show();
    }
}
