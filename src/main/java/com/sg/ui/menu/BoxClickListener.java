/*
 * Handles a tap on a closed box of LuckyBoxScreen. It records which slot was picked, swaps the box
 * for the opening animation and schedules two runnables on the panel: FinishBoxRunnable after 3.6
 * s for the reward reveal, and ShowBoxRunnable after 4.2 s for the burst particle. Both delays
 * start at the same moment, so the reveal always runs 0.6 s before the burst. The listener sits on
 * boxGroup, so the tapped child arrives as the event target.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.SoundManager;

/**
 * Tap on one of the four lucky-box slots: stops the sparkles, plays the box-opening
 * animation ("bxdk/g_3"), then schedules the "baox01" burst and the reward reveal.
 */
final class BoxClickListener extends InputListener {
    final LuckyBoxScreen screen;

    BoxClickListener(LuckyBoxScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch so that the matching touchUp is delivered to this
        // listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer can open a box; taps from extra fingers are ignored.
        if (event.getPointer() != 0) {
            return;
        }
        Actor target = event.getTarget();
        if (target.getName().equals("button")) {
            // Empty-area tap (boxGroup name=="button") - ignore.
            return;
        }
        // Each sparkle is told to finish its live particles rather than vanish, and popping
        // empties the list so this happens only once.
        while (screen.sparkles.size > 0) {
            ((ParticleActor) screen.sparkles.pop()).getEffect().allowCompletion();
        }
        // transparent full-screen mask
        screen.screenMask.setBounds(0.0F, 0.0F, 484.0F, 848.0F);
        screen.screenMask.setColor(0.0F, 0.0F, 0.0F, 0.0F);
        screen.screenMask.setVisible(true);
        System.out.println("event.getPointer()::" + event.getPointer());
        SoundManager.playSound("button.mp3");
        SoundManager.loopSound("boxshake.ogg");
        target.setOrigin(91.0F, 128.0F);
        // Only a target named box0 to box3 reaches the body, and i then picks the slot
        // coordinates; box1 puts the animation at (210+116, 130+120) = (326, 250) in overlayGroup.
        for (int i = 0; i < 4; i++) {
            if (target.getName().equals("box" + i)) {
                System.out.println("点击是哪个箱子：：：：box" + i);
                // chosenBox must be set here, before FinishBoxRunnable and ShowBoxRunnable run,
                // because both read it.
                screen.chosenBox = i;
                target.remove();
                // bxdk/g_3 box-opening animation and its listener.
                screen.boxEffect = new AnimationActor("bxdk", "g_3");
                screen.boxEffect.setAnimationMode("bxdk", "g_3", (byte) 0);
                screen.boxEffect.setPosition(screen.boxX[i] + 116, screen.boxY[i] + 120);
                screen.overlayGroup.addActor(screen.boxEffect);
                screen.boxEffect.setListener(new BoxLoadCallback(this));
                // after 4.2 s: burst particle.
                screen.panel.addAction(Actions.sequence(Actions.delay(4.2F), Actions.run(new ShowBoxRunnable(this))));
                // after 3.6 s: draw and reveal the rewards.
                screen.panel.addAction(Actions.sequence(Actions.delay(3.6F), Actions.run(new FinishBoxRunnable(this))));
            }
        }
    }
}
