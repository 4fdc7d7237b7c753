package com.sg.privevex;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.b.tween.ScaleAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.OnFinishListener;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * Daily task card
 */
public final class LevelCard extends Group {
    /**
     * Both listeners are built once per card. refresh() clears listeners and then attaches at most
     * one of them, so only cards in state 3 or 4 react to touch.
     */
    private InputListener activateListener = new PressScaleListener(this);
    private InputListener confirmListener = new ConfirmTouchListener(this);
    // Reference to the panel
    final TaskRewardPanel screen;
    // Status tag image
    private RegionImage badge;
    // Holds the status tag, timer and effects
    private Group contentGroup;
    // Corresponding days to the card
    int level;
    // Status corresponding to the card
    private int state;

    /**
     * level indexes both screen.dayRegions and TaskRewardPanel.claimStates, so it must be a valid
     * index in both arrays.
     */
    public LevelCard(TaskRewardPanel screen, int level) {
        super();
        this.screen = screen;
        setSize(321, 65);
        this.level = level;
        // Background
        addActor(new RegionImage(screen.stripBar));
        // Days
        RegionImage dayImg = new RegionImage(screen.dayRegions[this.level]);
        dayImg.setPosition(8, 0);
        addActor(dayImg);
        // Content
        contentGroup = new Group();
        contentGroup.setSize(83, 66);
        // The origin is the centre of the 83x66 group, so the 0.9 press scale set by the listeners
        // shrinks it around its middle.
        contentGroup.setOrigin(41.5f, 33);
        contentGroup.setPosition(230, -1);
        addActor(contentGroup);
        // Status tag
        badge = new RegionImage(screen.lockedTag);
        // The badge is not added here. refresh() adds it to contentGroup after clearing, so it is
        // re-added on every refresh.
        badge.setPosition(0, 0);

        refresh();
    }

    /**
     * Create a reward icon with its count
     * @param id Item id
     * @param count Number
     * @return Groups containing images
     */
    Group createStageIcon(int id, int count) {
        // Grant the reward
        GameRecord.applyBonus(id, count);
        // The reward is granted as soon as the icon is built, before any animation plays.
        Group g = new Group();
        g.setSize(128, 150);
        g.setOrigin(64, 75);
        // Item icon
        TextureRegion icon = Assets.findRegion("ui.pack", "dj" + id);
        RegionImage img = new RegionImage(icon);
        g.addActor(img);
        // Count frame
        RegionImage white = new RegionImage(screen.cellFrame);
        white.setPosition(100, 100);
        g.addActor(white);
        // The count frame and digits only show for counts above one. A single item shows just its
        // icon.
        white.setVisible(count > 1);
        NumberLabel lab = new NumberLabel(screen.digitsRegion, count, "", 0, 0);
        lab.setPosition(125, 95);
        g.addActor(lab);
        lab.setVisible(count > 1);
        // Hidden and shrunk until the entrance animation
        g.setScale(0.3f);
        g.setVisible(false);
        return g;
    }

    /**
     * Play the entrance animation of the reward icons
     * @param stars icons to show
     */
    void playEntrance(Group... stars) {
        int len = stars.length;
        for (int i = 0; i < len; i++) {
            Group g = stars[i];
            ScaleToAction appearAction = Actions.scaleTo(1, 1, 0.3f);
            ScaleAction bullAction = TweenFactory.scaleTo(1.3f, 1.3f, 0.2f, TweenFactory.SPRING_SLOW);
            // Removed from the screen afterwards
            Action rmAction = Actions.delay((len * 1.7f) - i * 0.3f, Actions.removeActor());
            // Icon i ends up removed at 0.5 + 0.3 + 0.2 + len*1.7 seconds, which does not depend
            // on i. With two icons, both leave at 4.4s even though icon 1 appears 0.3s later.
            g.addAction(Actions.sequence(Actions.delay(i * 0.3f + 0.5f, Actions.visible(true)),
                    appearAction, bullAction, rmAction));
            // Icons go into the panel's group, not the card's, so clearing this card on refresh
            // does not remove them.
            TaskRewardPanel.instance.contentGroup.addActor(g);
        }
        // star
        for (int j = 0; j < stars.length; j++) {
            StarRewardAction action = new StarRewardAction(this, stars, j);
            // Sparkle j fires at 1.1 + j*0.5s. For icon 0 that is 0.1s after its appear and spring
            // finish at 1.0s.
            stars[j].addAction(Actions.delay(1.1f + j * 0.5f, action));
        }
    }

    /**
     * Refresh card displays
     */
    public void refresh() {
        // Acquire status
        state = TaskRewardPanel.claimStates[level];
        // Clean up old components
        contentGroup.clear();
        // Dropping old listeners keeps a claimed or locked card from still answering taps meant
        // for an earlier state.
        contentGroup.clearListeners();
        // Add the status tag
        contentGroup.addActor(badge);
        // Refresh status tags
        TextureRegion tagRegion = screen.lockedTag;
        // Any state not listed, such as 0, keeps the locked tag.
        switch (state) {
        case 1: // Can't get countdown
            tagRegion = screen.remainingTimeTag;
            // time
            OnFinishListener callback = new ClearCallback(this);
            // The shared countdown runs from now until the next midnight. ClearCallback fires when
            // it reaches zero.
            screen.countdownLabel.start(GameRecord.currentTime(), GameRecord.nextMidnight() - GameRecord.currentTime(), callback);
            TimerLabel timerLab = new TimerLabel(this, screen.remainingTag, "00:00", ":");
            timerLab.setPosition(12, 34);
            contentGroup.addActor(timerLab);
            break;
        case 2: // You can buy it tomorrow
            tagRegion = screen.tomorrowTag;
            break;
        case 3: // Can buy
            // Levels 0-2 show the 9 tag and higher levels the 15 tag, matching the cost in
            // ConfirmTouchListener.
            tagRegion = level < 3 ? screen.recharge9Tag : screen.recharge15Tag;
            // Purchase processing
            contentGroup.addListener(confirmListener);
            break;
        case 4: // Can get it
            tagRegion = screen.claimIcon;
            ParticleActor effActor = ParticleActor.obtain("xiaolingqu", screen.atlas);
            effActor.setPosition(41.5f, 33);
            contentGroup.addActor(effActor);
            // Get logic processing
            contentGroup.addListener(activateListener);
            break;
        case 5: // have received
            tagRegion = screen.claimedTag;
            break;
        }
        badge.setRegion(tagRegion, 0, 0);
    }

}
