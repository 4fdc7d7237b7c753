/*
 * When the box-opening animation reports completion, adds an open-box image to boxGroup;
 * FinishBoxRunnable later removes and clears that group.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;
import com.sg.brironor.tutorial.common.RegionImage;

final class BoxLoadCallback implements ActorCallback {
    final BoxClickListener listener;

    BoxLoadCallback(BoxClickListener boxclicklistener) {
        this.listener = boxclicklistener;
    }

    public final void onComplete(Actor actor) {
        listener.screen.boxGroup.addActor(new RegionImage(listener.screen.boxOpenRegion));
    }
}
