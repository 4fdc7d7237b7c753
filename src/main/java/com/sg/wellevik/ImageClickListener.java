/*
 * On a click, and only while Tutorial.ready is set, removes the hint image, stops looping sounds
 * and calls TreeScriptRunner.resume with "waitPress". It then clears ready, so further clicks do
 * nothing until a new ReadyAction sets it again.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fennetec.TreeScriptRunner;
import com.sg.a.a.screen.SoundManager;

//////////////////////////////////////////////////////点击类//////////////////////////////////////////////////
final class ImageClickListener extends ClickListener {
    final Image image;

    ImageClickListener(Image hint) {
        this.image = hint;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (Tutorial.ready) {
            this.image.remove();
            SoundManager.stopAllLoops();
            TreeScriptRunner.resume("waitPress");
            Tutorial.ready = false;
        }
    }
}
