/*
 * Handles presses on the panel's progress button. Pressing shrinks and dims it; releasing restores
 * it and then either shows a tip or grants the reward. A claim needs the owner's claimedCount and
 * TaskRewardPanel.countClaimed() both at 7. It then marks the task finished, bumps a saved
 * counter, flies coins, hides the button and closes the panel a second later through
 * DelayedCloseTask.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Timer;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.ui.menu.MainUi;
import com.sg.a.b.tween.SaveStore;

final class ClaimTouchListener extends InputListener {
    Actor pressedActor;
    final TaskRewardPanel owner;

    ClaimTouchListener(final TaskRewardPanel owner) {
        super();
        this.owner = owner;
    }


    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        (this.pressedActor = inputEvent.getListenerActor()).setScale(0.9f);
        this.pressedActor.getColor().a = 0.8f;
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        this.pressedActor.setScale(1.0f);
        this.pressedActor.getColor().a = 1.0f;
        // The tips are checked in this order, so if too few days are available the unfinished tip
        // wins over the unclaimed one.
        if (this.owner.claimedCount < 7) {
            final RegionImage tip = new RegionImage(this.owner.unfinishedTip);
            tip.setPosition(80.0f, 40.0f);
            SceneManager.addToLayer(LayerKind.top, RankUtil.createPanel(tip));
            return;
        }
        if (TaskRewardPanel.countClaimed() < 7) {
            final RegionImage tip = new RegionImage(this.owner.unclaimedTip);
            tip.setPosition(80.0f, 40.0f);
            SceneManager.addToLayer(LayerKind.top, RankUtil.createPanel(tip));
            return;
        }
        SoundManager.playSound("button.mp3");
        TaskRewardPanel.markFinished();
        SaveStore.vars[5]++;
        TaskRewardPanel.flyCoins(this.owner);
        // Hidden actors are not hit, so the button cannot start a second claim.
        this.pressedActor.setVisible(false);
        final MainUi uiPanel = RankChoose.instance.uiPanel;
        MainUi.updateSiteLayout();
        Timer.schedule(new DelayedCloseTask(this), 1.0f);
    }
}
