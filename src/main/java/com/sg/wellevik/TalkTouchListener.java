package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TalkTouchListener extends InputListener {
    final GiftPopup owner;

    TalkTouchListener(GiftPopup giftPopup) {
        super();
        this.owner = giftPopup;
    }

    /**
     * Each touch takes one pending task from Effects and runs it. Returning true claims the
     * touch.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Runnable pendingTask = Effects.pollPendingTask();
        pendingTask.run();
        System.out.println("Receive.Gifts.talk().new InputListener() {...}.touchDown()");
        return true;
    }
}
