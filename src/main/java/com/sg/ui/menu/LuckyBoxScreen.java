/*
 * Builds and drives a lucky-draw overlay: a dimmed backdrop and a panel that slides up with four
 * closed boxes and their sparkles. A tap on a box goes to BoxClickListener, whose timed runnables
 * roll a reward, call shuffleRewards to spread the four reward ids over the slots, and draw cards
 * or badges through createRewardCard and showChosenBadge. The screen object holds the state shared
 * by the whole flow: chosenBox, rewardKind, rewardOrder, rewards and rewardReady are written and
 * read by the listeners, runnables and actions of this package. Instances come only from create,
 * which also starts the panel's slide-in.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

/**
 * Lucky-draw screen: four closed boxes; tapping one opens it and reveals the
 * rewards of all four boxes.
 */
public final class LuckyBoxScreen extends Group {

    Group panel;                 // sub-group sliding in
    DimOverlay screenMask;       // full-screen mask
    TextureAtlas atlas = Assets.getAtlas("effect.pack");
    AnimationActor boxEffect;    // bxdk/g_3 opening animation
    ParticleActor burstEffect;   // baox01 burst
    ParticleActor tryHaveBack;   // haveatryqian
    ParticleActor tryHaveFront;  // haveatryhou
    /**
     * Receives a back and a front particle per slot, so it holds eight entries after construction.
     */
    Array sparkles = new Array(8); // box sparkle particles, stopped when a box is tapped

    // Reward table / logic state
    int chosenBox;
    /**
     * Holds the kind value picked by the roll in FinishBoxRunnable.
     */
    int rewardKind;
    /**
     * Raised by ResultCallback when the reward popup shows; ResultAction waits for it and lowers
     * it again.
     */
    boolean rewardReady;
    Runnable onFinish;
    /**
     * Reward entries in slot order, filled by FinishBoxRunnable and read by ResultAction and
     * ResultCallback.
     */
    Array rewards = new Array(4);
    private Array shuffleBuffer = new Array(4);
    /**
     * Reward id for each slot after shuffleRewards, for example [3, 0, 1, 2].
     */
    Array rewardOrder = new Array(4);
    /**
     * Ids 0 to 3 equal the kind values below, so a kind also serves as an index into this array.
     */
    private Integer[] rewardIds = new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)};
    String resultText = "";
    /**
     * Band bounds for the roll in FinishBoxRunnable, which draws from 1 to rewardThresholds[4] -
     * 5.
     */
    int[] rewardThresholds = new int[]{0, 850, 920, 995, 1000};
    int kind666 = 0;    // 666 gold
    int kind68 = 1;     // 68 gold
    int kindLife = 2;   // 2 hours of unlimited lives
    int kind28 = 3;     // 28 gold

    // Texture regions
    private TextureRegion coinRegion = Assets.findRegion("ui.pack", "j2h");
    /**
     * Slot x positions, paired by index with boxY, giving 30 for slots 0 and 2 and 210 for slots 1
     * and 3.
     */
    int[] boxX = new int[]{30, 210, 30, 210};
    Group boxGroup;
    Group overlayGroup;
    private TextureRegion panelRegion = Assets.findRegion("ui.pack", "scbt");
    private TextureRegion plateRegion = Assets.findRegion("ui.pack", "14");
    private TextureRegion boxClosedRegion = Assets.findRegion("bxdk.pack", "bxb");
    TextureRegion boxOpenRegion = Assets.findRegion("bxdk.pack", "bxk");
    TextureRegion closeRegion   = Assets.findRegion("ui.pack", "30");
    private TextureRegion itemBgRegion = Assets.findRegion("ui.pack", "itemBG");
    /**
     * Slot y positions: 130 puts slots 0 and 1 in one row and 320 puts slots 2 and 3 in the other.
     */
    int[] boxY = new int[]{130, 130, 320, 320};

    // Headline TextureRegion handles
    TextureRegion winBannerRegion = Assets.findRegion("effect.pack", "huodequanbu");
    private TextureRegion numberRegion = Assets.findRegion("ui.pack", "shuzi10");

    /**
     * Builds: dim background -> lucky-draw panel -> 4 tap-boxes + sparkle particles.
     */
    private LuckyBoxScreen() {
        // Called first; BoxClickListener later builds the opening AnimationActor from the same
        // bxdk set name.
        AnimationCache.load("bxdk");

        setSize(480.0F, 848.0F);

        // Effects is deactivated again in FinishBoxRunnable and on each close path.
        Effects.activate();

        // dim background
        TintedActor dim = new TintedActor();
        dim.size(480.0F, 848.0F);
        dim.setPosition(0.0F, 0.0F);
        dim.setColor(0F, 0F, 0F, 0.6F);
        addActor(dim);

        panel = new Group();
        panel.size(480.0F, 848.0F);
        addActor(panel);

        // Background frame: panelRegion at (26,-10)
        RegionImage bg = new RegionImage(panelRegion);
        bg.setPosition(26.0F, -10.0F);
        panel.addActor(bg);

        // Top decorative particle "bxjm" at (90,26)
        ParticleActor title = ParticleActor.obtain("bxjm", atlas);
        title.setPosition(90.0F, 26.0F);
        panel.addActor(title);

        // boxGroup: positions boxX/boxY hold closed boxes; sparkle particles per box
        boxGroup = new Group();
        // This name lets BoxClickListener ignore taps that land on the group itself rather than on
        // a box.
        boxGroup.setName("button");
        boxGroup.setPosition(20.0F, 20.0F);
        overlayGroup = new Group();
        overlayGroup.setPosition(0.0F, 0.0F);

        // For each slot the back sparkle, the box and the front sparkle are added in that order,
        // so the box draws between its two sparkles.
        for (int i = 0; i < 4; i++) {
            RegionImage box = new RegionImage(boxClosedRegion);
            box.setOrigin(79.0F, 65.0F);
            box.setPosition(boxX[i], boxY[i]);
            box.setName("box" + i);
            // Back sparkle "xiangzihou" at (boxX+92, boxY+106)
            ParticleActor b = ParticleActor.obtain("xiangzihou", atlas);
            b.setPosition(boxX[i] + 92, boxY[i] + 106);
            boxGroup.addActor(b);
            sparkles.add(b);
            boxGroup.addActor(box);
            // Front sparkle "xiangziqian" at (boxX+90, boxY+110)
            ParticleActor f = ParticleActor.obtain("xiangziqian", atlas);
            // getX() and getY() are still 0 during construction, which keeps the front sparkle at
            // the slot offset alone.
            f.setPosition(getX() + boxX[i] + 90.0F, getY() + boxY[i] + 110.0F);
            boxGroup.addActor(f);
            sparkles.add(f);
        }
        // Scene2d bubbles a child's touch up to this group listener, with the touched child as the
        // event target.
        boxGroup.addListener(new BoxClickListener(this));
        panel.addActor(boxGroup);

        // full-screen mask
        screenMask = new DimOverlay();
        panel.addActor(screenMask);
        panel.addActor(overlayGroup);
    }

    /**
     * Builds the card showing {@code number} over slot {@code slot}; on the chosen
     * slot the card pops up and keeps pulsing.
     */
    final Group createRewardCard(int number,int slot) {
        Group card = new Group();
        card.setSize(120, 110);
        card.setOrigin(60F, 55F);
        // The card sits at the slot position in overlayGroup's frame, moved 50 right and 46 down,
        // so slot 1 gives (260, 84).
        card.setPosition(overlayGroup.getX() + boxX[slot] + 50F, overlayGroup.getY() + boxY[slot] - 46.0F);

        RegionImage plate = new RegionImage(plateRegion);
        plate.setPosition(35F, 0F);
        card.addActor(plate);

        NumberLabel num = new NumberLabel(numberRegion, 0, "X", -5, 0);
        num.setColor(1F, 1F, 1F, 1F);
        num.clearActions();
        num.setNumber(number);
        card.addActor(num);

        // Amounts over 100, such as 666, start the label further left at x=5 and pivot at 60;
        // shorter amounts start at x=24 and pivot at 70.
        if (number > 100) {
            num.setPosition(5F, 45F);
            card.setOrigin(60F, 55F);
        } else {
            num.setPosition(24F, 45F);
            card.setOrigin(70F, 55F);
        }
        card.clearActions();
        // Only the chosen slot animates: the card starts hidden at scale 0.1, grows to full size
        // in 0.6 s while dropping 66 and rising 40, then pulses to 1.2 by 1.18 forever (repeat
        // count -1).
        if (chosenBox == slot) {
            card.setScale(0.1F, 0.1F);
            card.setVisible(false);
            card.addAction(Actions.sequence(Actions.parallel(
                    Actions.visible(true),
                    Actions.scaleTo(1.0F, 1.0F, 0.6F),
                    Actions.sequence(
                            Actions.sequence(Actions.visible(true), Actions.moveBy(0.0F, -66.0F, 0.24F)),
                            Actions.moveBy(0.0F, 40.0F, 0.39F))),
                    Actions.repeat(-1, TweenFactory.scaleTo(1.2F, 1.18F, 1.0F, TweenFactory.PING_PONG))));
        }
        return card;
    }

    /**
     * Creates the screen; its panel slides up from y=-600 to y=130 and then to y=150.
     */
    public static LuckyBoxScreen create(Runnable onFinish) {
        // Sets GameRecord.lastCheckTime to now and raises GameRecord.rewardReady, a static flag
        // separate from the instance field of the same name.
        GameRecord.lastCheckTime = System.currentTimeMillis();
        LuckyBoxScreen s = new LuckyBoxScreen();
        s.onFinish = onFinish;
        GameRecord.rewardReady = true;
        // The panel starts off-screen at y=-600, tweens up to 130, then springs to 150.
        s.panel.setPosition(10.0F, -600.0F);
        MoveAction up = TweenFactory.moveTo(10.0F, 130.0F, 0.2F);
        MoveAction down = TweenFactory.moveTo(10.0F, 150F, 0.4F, TweenFactory.SPRING_MEDIUM);
        s.panel.addAction(Actions.sequence(up, down));
        return s;
    }

    /** Shuffles the other rewards and puts the drawn one at the chosen box. */
    void shuffleRewards(int chosen) {
        // Removes the drawn id, shuffles the other three by repeated random picks, then inserts
        // the drawn id at chosenBox. For example, chosen 1 with chosenBox 2 and picks 3, 0, 2
        // gives [3, 0, 1, 2]. chosenBox must already hold 0 to 3, because insert needs an index no
        // larger than the three ids left.
        int selected = rewardIds[chosen];
        shuffleBuffer.clear();
        rewardOrder.clear();
        shuffleBuffer.addAll(rewardIds);
        shuffleBuffer.removeIndex(chosen);
        while (shuffleBuffer.size > 0) {
            int idx = MathUtils.random(0, shuffleBuffer.size - 1);
            rewardOrder.add(shuffleBuffer.get(idx));
            shuffleBuffer.removeIndex(idx);
        }
        rewardOrder.insert(chosenBox, selected);
    }

    /**
     * Adds the unlimited-lives icon over slot {@code s}. On the chosen slot it pops
     * up, gets a "zslb02" burst and keeps pulsing.
     */
    final void showChosenBadge(int s) {
        // Both tween targets sit 80 right of the slot; the badge, placed 46 below the slot y,
        // rises to 76 below and then settles at 56 below.
        MoveAction up = TweenFactory.moveTo(overlayGroup.getX() + boxX[s] + 80F,
                overlayGroup.getY() + boxY[s] - 76F, 0.24F);
        MoveAction down = TweenFactory.moveTo(overlayGroup.getX() + boxX[s] + 80F,
                overlayGroup.getY() + boxY[s] - 56F, 0.39F);
        Group pop = new Group();
        pop.size(61, 52);
        pop.setOrigin(31, 26);
        pop.setPosition(overlayGroup.getX() + boxX[s] + 80, overlayGroup.getY() + boxY[s] - 46F);
        RegionImage coin = new RegionImage(coinRegion);
        pop.addActor(coin);
        panel.addActor(pop);
        // Non-chosen slots keep a static icon. The chosen one scales from 0.01 through 0.3 to 1.1
        // by 1.08 while moving, then gets the zslb02 burst from ShowBurstRunnable and pulses
        // forever.
        if (chosenBox == s) {
            pop.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.sequence(Actions.visible(false),
                                    Actions.scaleTo(0.01F, 0.01F),
                                    Actions.visible(true),
                                    Actions.scaleTo(0.3F, 0.3F, 0.24F),
                                    Actions.scaleTo(1.1F, 1.08F, 0.39F)),
                            Actions.sequence(up, down)),
                    Actions.run(new ShowBurstRunnable(this, pop)),
                    Actions.repeat(-1, TweenFactory.scaleTo(1.3F, 1.26F, 1.0F, TweenFactory.PING_PONG))));
        }
    }
}
