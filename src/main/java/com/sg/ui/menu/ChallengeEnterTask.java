/*
 * Runs after the challenge screen has slid away. It adds to the top layer the star card for the
 * stage id in the screen's current slot.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class ChallengeEnterTask implements Runnable {

    final ChallengeClickListener owner;

    ChallengeEnterTask(ChallengeClickListener enclosing) {
        this.owner = enclosing;
    }

    public final void run() {
        SceneManager.addToLayer(LayerKind.top, StarCardPanel.show(owner.owner.stageIds[owner.owner.currentStage], false));
    }
}
