/*
 * Adds the star card for the stage in RankChoose.stageRank to the top layer, passing true where
 * ChallengeEnterTask passes false.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.RankChoose;

final class LevelEnterTask implements Runnable {

    final ContinueListener owner;

    LevelEnterTask(ContinueListener owner) {
        this.owner = owner;
    }

    public final void run() {
        // 加入关卡场景
        SceneManager.addToLayer(LayerKind.top, StarCardPanel.show(RankChoose.stageRank, true));
    }
}
