/*
 * One-shot action that opens the card after currentIndex by faking a touch-up on it; returning
 * true ends it after a single act call.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class NextAction extends Action {

    private final RankChoose rankChoose;

    NextAction(RankChoose rankChoose) {
        this.rankChoose = rankChoose;
    }

    @Override
    public boolean act(float delta) {
        CardActor ca = this.rankChoose.cards.get(RankChoose.currentIndex + 1);
        new MapPointTouchListener(ca, this.rankChoose).touchUp(null, 0, 0, 0, 0);// 模拟触碰打开下一关
        return true;
    }
}
