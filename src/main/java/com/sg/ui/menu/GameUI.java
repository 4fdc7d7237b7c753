/*
 * Builds and updates the in-game HUD: a banner, then a BurnMeter holding the step or time counter,
 * the level number, the score and an optional task panel, then four item buttons that drop in from
 * above. act updates the score and counter every frame and shows warning icons near the end of a
 * level. Items 7, 8 and 12 form a ButtonGroup. A checked board item waits for a tap, which
 * GridTouchListener catches on Hub.uiGroup. useNextItem or finishItems then ends the pending use
 * by shrinking Hub.uiGroup to zero and resetting Hub.mainPanel.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.ButtonGroup;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.TweenFactory;

public final class GameUI extends Group {
    public GameItem firstItem;
    public static Actor sharedActor;
    public TaskPanel extraBar;
    ButtonGroup itemQueue;
    public NumberLabel timeLabel;
    public NumberLabel totalLabel;
    private RegionImage rightIcon;
    private RegionImage leftIcon;
    /**
     * True when the level has a step count (Hub.level.count > 0). In that case the counter shows
     * Hub.maxStep; otherwise it shows a minutes:seconds clock of Hub.timeLeft.
     */
    private boolean timed;
    /**
     * Indexed by itemId minus 7 in ItemCheckCallback. Items 7, 8, 9, 10, 11 and 12 map to 10, 11,
     * 7, -1, -1 and 12, and the value is passed to RewardHub.showReward.
     */
    int[] slotIds;
    private TextureRegion headerTexture;
    private TextureRegion bannerTexture;
    private TextureRegion diguanTexture;
    private TextureRegion levelTexture;
    TextureRegion timerTexture;
    TextureRegion numberTexture;
    TextureRegion checkTexture;
    TextureRegion clockTexture;
    private TextureRegion titleTexture;
    private TextureRegion countTexture;
    private TextureRegion roundTexture;
    private TextureRegion stepTexture;
    private TextureRegion bonusTexture;
    private TextureRegion defenTexture;
    private TextureRegion slashTexture;
    TextureRegion lightTexture;
    TextureRegion bgTexture;
    TextureRegion startTexture;
    TextureRegion iconB;
    TextureRegion iconC;
    TextureRegion iconD;
    TextureRegion iconE;
    
    public GameUI() {
        super();
        this.timed = true;
        this.slotIds = new int[]{10, 11, 7, -1, -1, 12};
        this.timed = (Hub.level.count > 0);
        this.headerTexture = Assets.findRegion("ui.pack", "yezi1");
        this.bannerTexture = Assets.findRegion("ui.pack", "yezi2");
        this.diguanTexture = Assets.findRegion("ui.pack", "diguan");
        this.levelTexture = Assets.findRegion("ui.pack", "gameguanka");
        this.timerTexture = Assets.findRegion("ui.pack", "gameing008");
        this.numberTexture = Assets.findRegion("ui.pack", "shuzi14");
        this.checkTexture = Assets.findRegion("ui.pack", "gou");
        this.clockTexture = Assets.findRegion("ui.pack", "gameing003");
        // The title texture depends on the mode, so timed has to be set before this line.
        this.titleTexture = Assets.findRegion("ui.pack", this.timed ? "zi002" : "zi003");
        this.countTexture = Assets.findRegion("ui.pack", "shuzi6");
        this.roundTexture = Assets.findRegion("ui.pack", "gameing006");
        this.stepTexture = Assets.findRegion("ui.pack", "gameing011");
        this.bonusTexture = Assets.findRegion("ui.pack", "gameing007");
        this.defenTexture = Assets.findRegion("ui.pack", "defen");
        this.slashTexture = Assets.findRegion("ui.pack", "shuzi14");
        this.bgTexture = Assets.findRegion("ui.pack", "gameing005");
        this.lightTexture = Assets.findRegion("ui.pack", "gameing004");
        this.startTexture = Assets.findRegion("ui.pack", "gamestarttbgm018");
        this.iconB = Assets.findRegion("ui.pack", "25");
        this.iconC = Assets.findRegion("ui.pack", "26");
        this.iconD = Assets.findRegion("ui.pack", "19");
        this.iconE = Assets.findRegion("ui.pack", "shuzi7");
        // initLayout uses the textures loaded above, so it must come last.
        this.initLayout();
    }
    
    /**
     * Pops a 150 by 150 group at (165, 349) on the top layer. It shows the item's image, a second
     * image, the granted amount costB and a particle burst, with a knock sound at 0.5 s. The group
     * scales in from 0.1 over 0.3 s, holds for 1.2 s, shrinks for 0.3 s, then runs onDone and
     * removes itself, about 1.9 s in all.
     */
    public static void playRewardEffect(final int itemId, final Runnable onDone) {
        final Group group = new Group();
        group.setSize(150.0f, 150.0f);
        group.setOrigin(75.0f, 75.0f);
        // Stays hidden through the first 0.1 s scale-down, so it is never seen at full size before
        // the pop.
        group.setVisible(false);
        final RegionImage regionImage = new RegionImage(Assets.findRegion("ui.pack", "dj" + itemId));
        regionImage.setOrigin(regionImage.getWidth() / 2.0f, regionImage.getHeight() / 2.0f);
        group.addActor(regionImage);
        final RegionImage regionImage2 = new RegionImage(Assets.findRegion("ui.pack", "xxxx"));
        regionImage2.setPosition(110.0f, 100.0f);
        group.addActor(regionImage2);
        final NumberLabel actor = new NumberLabel(Assets.findRegion("ui.pack", "shuzi8"), GameData.items[itemId].costB, null, 0, 0);
        actor.setPosition(133.0f, 95.0f);
        group.addActor(actor);
        final ParticleActor obtain = ParticleActor.obtain("get", Hub.effectAtlas);
        obtain.setPosition(75.0f, 75.0f);
        group.addActor(obtain);
        regionImage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new KnockSoundPlayer())));
        group.setPosition(165.0f, 349.0f);
        group.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.1f), Actions.visible(true), Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.delay(1.2f), Actions.scaleTo(0.1f, 0.1f, 0.3f), new RunnableAction2(onDone), Actions.removeActor()));
        SceneManager.addToLayer(LayerKind.top, group);
    }
    
    /**
     * Scales the actor to 1 while it falls to y 718 over 0.5 s with pow2In easing, then springs to
     * y 738 over a further 0.5 s; x stays fixed.
     */
    private static void animateDrop(final Actor actor, final float x) {
        actor.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.5f), TweenFactory.moveTo(x, 718.0f, 0.5f, Interpolation.pow2In)), TweenFactory.moveTo(x, 738.0f, 0.5f, TweenFactory.SPRING_FAST)));
    }
    
    public final ButtonGroup getItemQueue() {
        return this.itemQueue;
    }
    
    @Override
    public final void act(final float delta) {
        super.act(delta);
        this.totalLabel.setNumber(Hub.baseScore);
        if (this.timed) {
            this.timeLabel.setNumber(Hub.maxStep);
        }
        else {
            final NumberLabel timeLabel = this.timeLabel;
            final float timeLeft = Hub.timeLeft;
            // Clock text: a timeLeft of 75.4 gives 1 minute and 15 seconds, shown as 1:15, and 65
            // shows as 1:05 because of the zero padding.
            final int seconds = (int)(timeLeft % 60.0f);
            final StringBuilder sb = new StringBuilder();
            sb.append((int)(timeLeft / 60.0f));
            sb.append(":");
            sb.append(seconds < 10 ? "0" : "");
            sb.append(seconds);
            timeLabel.setText(sb.toString());
        }
        // Step levels show the warning icons at 5 steps or fewer. They highlight the first item
        // below 6 steps, unless the bonus phase is on or the steps are used up. Time levels show
        // the warning at 10 seconds or fewer.
        if (Hub.level.count > 0) {
            this.leftIcon.setVisible(Hub.maxStep <= 5);
            this.rightIcon.setVisible(Hub.maxStep <= 5);
            if (!GameMap.bonusActive && Hub.maxStep != 0) {
                this.firstItem.setLast(Hub.maxStep < 6);
            }
            else {
                this.firstItem.setLast(false);
            }
        }
        else {
            this.leftIcon.setVisible(Hub.timeLeft <= 10.0f);
            this.rightIcon.setVisible(Hub.timeLeft <= 10.0f);
        }
    }
    
    /**
     * Rebuilds the whole HUD from scratch, because clear drops any previous children. It relies on
     * the textures loaded in the constructor.
     */
    public final void initLayout() {
        this.clear();
        this.addActor(new RegionImage(this.bannerTexture));
        final BurnMeter burnMeter;
        if (Hub.isReplay) {
            burnMeter = new BurnMeter(this, (byte)0);
        }
        else {
            burnMeter = new BurnMeter(this);
        }
        burnMeter.setPosition(0.0f, 13.0f);
        this.addActor(burnMeter);
        (this.leftIcon = new RegionImage(this.roundTexture)).setPosition(28.0f, 8.0f);
        burnMeter.addActor(this.leftIcon);
        final ParticleActor obtain = ParticleActor.obtain("xuqi", Hub.effectAtlas);
        obtain.setPosition(95.0f, 80.0f);
        burnMeter.addActor(obtain);
        (this.rightIcon = new RegionImage(this.stepTexture)).setPosition(19.0f, 110.0f);
        burnMeter.addActor(this.rightIcon);
        final RegionImage actor = new RegionImage(this.bonusTexture);
        actor.setPosition(28.0f, 8.0f);
        burnMeter.addActor(actor);
        final RegionImage actor2 = new RegionImage(this.titleTexture);
        actor2.setPosition(56.0f, 88.0f);
        burnMeter.addActor(actor2);
        this.timeLabel = new NumberLabel(this.countTexture, 99, ":-", -6, 4);
        if (!this.timed) {
            this.timeLabel.setPosition(94.0f, 68.0f);
        }
        this.timeLabel.setPosition(97.0f, 68.0f);
        burnMeter.addActor(this.timeLabel);
        Gdx.app.debug("GameUI.init", String.valueOf((GameMap.instance.bossActor != null)));
        // The level number badge appears only outside replays and when taskType is not 7.
        if (!Hub.isReplay && Hub.level.taskType != 7) {
            final RegionImage actor3 = new RegionImage(this.diguanTexture);
            actor3.setPosition(149.0f, 22.0f);
            burnMeter.addActor(actor3);
            final NumberLabel actor4 = new NumberLabel(this.levelTexture, Hub.instance.rankId, null, 0, 4);
            actor4.setPosition(196.0f, 35.0f);
            burnMeter.addActor(actor4);
        }
        final RegionImage actor5 = new RegionImage(this.defenTexture);
        actor5.setPosition(380.0f, 50.0f);
        burnMeter.addActor(actor5);
        (this.totalLabel = new NumberLabel(this.slashTexture, 0, "/", 0, 0)).setPosition(380.0f, 70.0f);
        burnMeter.addActor(this.totalLabel);
        this.extraBar = null;
        // The task panel is built only when Hub.grid's string form is not empty. Its task actors
        // go into the burn meter, and then the grid is laid out.
        if (Hub.grid.toString().length() > 0) {
            (this.extraBar = new TaskPanel(this)).layoutTasks();
            for (int i = 0; i < this.extraBar.tasks.size; ++i) {
                burnMeter.addActor((Actor)this.extraBar.tasks.get(i));
            }
            Hub.grid.layout(270.0f, 115.0f, 76.0f);
        }
        this.addActor(new RegionImage(this.headerTexture));
        new MidMenu(this);
        // Item 9 is forced gray on taskType 4 levels.
        final boolean firstGrayed = Hub.level.taskType == 4;
        // Each item starts at y 850 with scale 0.1 and drops into its own x column. The setTimer
        // values fall from 3.05 to 0.85 from left to right.
        this.firstItem = new GameItem(this, 9, firstGrayed);
        this.firstItem.setName("item0");
        this.firstItem.setPosition(8.0f, 850.0f);
        this.firstItem.setScale(0.1f);
        // ItemUseCallbackA returns true from canCheck, so item 9 is used at once and
        // ItemCheckCallback does not open the main panel.
        this.firstItem.setCallback(new ItemUseCallbackA(this));
        animateDrop(this.firstItem, 8.0f);
        this.addActor(this.firstItem);
        this.firstItem.setTimer(3.05f);
        final GameItem actor6 = new GameItem(this, 7, false);
        actor6.setName("item1");
        actor6.setPosition(121.0f, 850.0f);
        actor6.setScale(0.1f);
        actor6.setCallback(new ExpandBoardCallback(this));
        animateDrop(actor6, 121.0f);
        this.addActor(actor6);
        actor6.setTimer(2.25f);
        final GameItem actor7 = new GameItem(this, 8, false);
        actor7.setName("item2");
        actor7.setPosition(234.0f, 850.0f);
        actor7.setScale(0.1f);
        actor7.setCallback(new ExpandBoardCallbackB(this));
        animateDrop(actor7, 234.0f);
        this.addActor(actor7);
        actor7.setTimer(1.45f);
        final GameItem actor8 = new GameItem(this, 12, false);
        actor8.setName("item3");
        actor8.setPosition(347.0f, 850.0f);
        actor8.setScale(0.1f);
        actor8.setCallback(new ItemFourCallback(this));
        animateDrop(actor8, 347.0f);
        this.addActor(actor8);
        actor8.setTimer(0.85f);
        (this.itemQueue = new ButtonGroup()).addButtons(actor6, actor7, actor8);
        // Board taps for a pending item are read on Hub.uiGroup, which the board item callbacks
        // size to 480 by 700.
        Hub.uiGroup.addListener(new GridTouchListener(this));
    }
    
    /**
     * check() forwards to the checked item's callback onUncheck; the pending state is then cleared
     * either way.
     */
    public final void useNextItem() {
        final GameItem gameItem = (GameItem)this.itemQueue.getChecked();
        if (gameItem != null) {
            gameItem.check();
        }
        this.finishItems();
    }
    
    /**
     * Ends the pending item: it updates the group, shrinks Hub.uiGroup to zero (undoing the 480 by
     * 700 area) and resets the main panel. GridTouchListener calls it after a successful board
     * use.
     */
    public final void finishItems() {
        this.itemQueue.updateAll();
        Hub.uiGroup.setSize(0.0f, 0.0f);
        Hub.mainPanel.reset();
    }
}
