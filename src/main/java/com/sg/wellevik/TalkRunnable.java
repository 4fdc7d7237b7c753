/*
 * Builds the talk overlay that follows signing and places it on the top layer. The overlay is a
 * 480×848 group holding a 60% black tint, a mirrored image, a text label and a half-scale flipped
 * rabbit animation. Dismissal runs through Effects: a RemoveGroupRunnable for this panel is queued
 * as a pending task, and TalkTouchListener runs a pending task on touch. Afterwards the UI panel
 * of RankChoose is refreshed.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.TextUtils;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

final class TalkRunnable implements Runnable {
    final ShowTalkTask task;

    TalkRunnable(ShowTalkTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        GiftPopup owner = this.task.owner;
        Group panel = new Group();
        panel.setSize(480, 848);

        TintedActor black = new TintedActor();
        // The tint covers the whole panel, so a touch anywhere on screen hits it and bubbles up to
        // the panel's listener.
        black.setSize(480, 848);
        black.setColor(0, 0, 0, 0.6f);

        panel.addActor(black);

        RegionImage image = new RegionImage(Assets.getRegion("teach/38.png"));
        image.setPosition(450, 120);
        image.setScaleX(-1);
        panel.addActor(image);

        TextLabel label = new TextLabel(Assets.getFont("gift.fnt"), "大地图上可以再找\n到购买按钮哦，有倒计\n时的那个就是呢^_^", true);
        label.setColor(TextUtils.colorFromRgba(0x68011cff));
        label.setPosition(190, 190);
        panel.addActor(label);

        AnimationActor rabbit = AnimationActor.obtain("rabbit", "g_1", Assets.getAtlas("rabbit.pack"));
        rabbit.toggleFlip();
        rabbit.setScale(.5f);
        rabbit.setPosition(65, 310);
        panel.addActor(rabbit);

        // Queued before the listener is attached and the panel is shown, because TalkTouchListener
        // takes the task it runs from Effects.
        Effects.addPendingTask(new RemoveGroupRunnable(owner, panel));
        panel.addListener(new TalkTouchListener(owner));
        SceneManager.addToLayer(LayerKind.top, panel);

        RankChoose.instance.uiPanel.refreshPanels();
    }
}
