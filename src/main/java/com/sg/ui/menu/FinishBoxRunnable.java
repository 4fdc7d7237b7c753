/*
 * Runs 3.6 s after a box is tapped and turns the box field into the result. It stops the shaking
 * sound, drops the closed boxes, adds a close button, rolls the reward and lays out the rewards of
 * all four slots, queuing one entry per slot in screen.rewards. It ends by building the clickable
 * result banner and a hidden actor whose ResultAction waits for rewardReady. ResultCallback raises
 * that flag once the banner's reward popup shows, and ResultAction then builds the summary.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.brironor.tutorial.common.RegionImage;

final class FinishBoxRunnable implements Runnable {
    final BoxClickListener listener;

    FinishBoxRunnable(BoxClickListener boxclicklistener) {
        this.listener = boxclicklistener;
    }

    public final void run() {
        Effects.deactivate();
        SoundManager.stopLoop("boxshake.ogg");
        // Removing boxGroup takes the area that BoxClickListener listens on off the stage, and
        // clear drops its sparkles and any open-box image.
        listener.screen.boxGroup.remove();
        listener.screen.boxGroup.clear();
        LuckyBoxScreen lba = listener.screen;
        // CloseRunnable2 becomes the pending Effects task that the close listeners poll before
        // deactivating.
        Effects.addPendingTask(new CloseRunnable2(lba));
        // close button (ui.pack 30) at (420,-30)
        RegionImage close = new RegionImage(lba.closeRegion);
        close.setPosition(420F, -30F);
        close.addListener(new CloseLuckyListener(lba));
        lba.overlayGroup.addActor(close);

        // Roll reward
        int total = MathUtils.random(1, lba.rewardThresholds[4] - 5);
        System.out.println("随机数：：" + total);
        int pick = total > lba.rewardThresholds[3] && total <= lba.rewardThresholds[4] ? lba.kind666
                 : total > lba.rewardThresholds[1] && total <= lba.rewardThresholds[2] ? lba.kind68
                 : total > lba.rewardThresholds[0] && total <= lba.rewardThresholds[1] ? lba.kindLife
                 : lba.kind28;
        // The slot loop below and CloseLuckyListener both read rewardKind, so it is stored before
        // either runs.
        lba.rewardKind = pick;
        // After this call rewardOrder holds four ids, with the picked one at index chosenBox.
        lba.shuffleRewards(pick);
        SoundManager.playSound("boxget.ogg");

        // Open boxes and reward cards (the chosen slot gets no open-box image)
        Group row;
        RegionImage open;
        // Cleared before the loop so the list holds exactly the four entries added below, in slot
        // order; ResultAction reads indices 0 to 3.
        lba.rewards.clear();
        for (int i = 0; i < 4; i++) {
            row = lba.overlayGroup;
            Group tile = new Group();
            tile.size(158F, 131F);
            open = new RegionImage(lba.boxOpenRegion);
            open.setOrigin(78F, 65F);
            if (lba.chosenBox != i) {
                tile.addActor(open);
            }
            // Tiles go into overlayGroup at the screen's own offset plus the slot coordinates, so
            // slot 3 lands at (210, 320) when the screen sits at the origin.
            tile.setPosition(lba.getX() + lba.boxX[i], lba.getY() + lba.boxY[i]);
            row.addActor(tile);
            System.out.println("dojos.get(i);;;;" + lba.rewardOrder.get(i));
            // The chosen slot is shown by rewardKind and the others by their rewardOrder id; card
            // and badge animations only play on the slot equal to chosenBox.
            if (lba.chosenBox == i) {
                if (lba.rewardKind == 1) {
                    Actor item568 = lba.createRewardCard(68, i);
                    lba.panel.addActor(item568);
                    lba.rewards.add(new ActionRequest(lba, "68金", 68));
                    System.out.println("点中68");
                } else if (lba.rewardKind == 2) {
                    lba.showChosenBadge(i);
                    lba.rewards.add(new ActionRequest(lba, "2小时无限生命"));
                    System.out.println("点中2小时");
                } else if (lba.rewardKind == 3) {
                    Actor item28 = lba.createRewardCard(28, i);   // 28 gold
                    lba.panel.addActor(item28);
                    lba.rewards.add(new ActionRequest(lba, "28金", 28));
                    System.out.println("点中28");
                }
            } else {
                switch ((Integer) lba.rewardOrder.get(i)) {
                    case 0://666
                        Actor item666 = lba.createRewardCard(666, i);   // 666 gold
                        lba.panel.addActor(item666);
                        lba.rewards.add(new ActionRequest(lba, "666金", 666));
                        break;
                    case 1://68
                        Actor item = lba.createRewardCard(68, i);   // 68 gold
                        lba.panel.addActor(item);
                        lba.rewards.add(new ActionRequest(lba, "68金", 68));
                        break;
                    case 2://2小时
                        lba.showChosenBadge(i);
                        lba.rewards.add(new ActionRequest(lba, "2小时无限生命"));
                        break;
                    case 3://28
                        Actor item28 = lba.createRewardCard(28, i);   // 28 gold
                        lba.panel.addActor(item28);
                        lba.rewards.add(new ActionRequest(lba, "28金", 28));
                        break;
                }
            }
        }

        lba = listener.screen;
        // Reset here so that ResultAction only reacts to the flag that ResultCallback raises
        // later.
        lba.rewardReady = false;

        Group result = new Group();
        result.setSize(335F, 87F);
        result.setPosition(73F, 500F);

        result.setOrigin(167F, 43F);
        lba.overlayGroup.addActor(result);

        // Children draw in insertion order, so this first particle sits under the banner and the
        // second one draws over it.
        lba.tryHaveFront = ParticleActor.obtain("haveatryhou", lba.atlas);
        lba.tryHaveFront.setPosition(167F, 43F);
        result.addActor(lba.tryHaveFront);

        RegionImage bg = new RegionImage(lba.winBannerRegion);
        bg.setPosition(0f, 0f);
        result.addActor(bg);

        lba.tryHaveBack = ParticleActor.obtain("haveatryqian", lba.atlas);
        lba.tryHaveBack.setPosition(167F, 43F);
        result.addActor(lba.tryHaveBack);

        // Tapping the banner asks for the reward popup through OpenResultListener.
        result.addListener(new OpenResultListener(lba, result));
        // Defer until the reward callback flips the flag.
        Actor deferred = new Actor();
        lba.overlayGroup.addActor(deferred);
        // ResultAction is checked every frame on this otherwise empty actor and completes once
        // rewardReady turns true.
        deferred.addAction(new ResultAction(lba));
    }
}
