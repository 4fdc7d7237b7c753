/*
 * Shows a dimmed, full-screen menu with three stage slots, a start button and a swappable lower
 * panel, and reuses one static instance for every showing. open() builds that instance on its
 * first call, slides the content up, stores the stage ids, counts the cleared stages and restyles
 * the slots. When all three slots are cleared it shows a locked panel. Otherwise it starts a
 * countdown and, while that runs, shows a waiting panel that TimerFinishListener later replaces
 * with the challenge panel from buildPanel. hide() slides the content off and PanelHideTask
 * removes the group, while act() refreshes the timer text on each frame.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Effects;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.screen.EffectKeys;
import com.sg.wellevik.RankChoose;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.CountdownTimer;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.SlidingToggle;
import com.sg.brironor.tutorial.common.TintedActor;

public final class ChallengeScreen extends Group {

    /**
     * Set by open() to (RankChoose.currentIndex - 36) / 16 using integer division; for example, a
     * currentIndex of 70 gives 34 / 16 = 2.
     */
    public static int maxStageCount = 0;
    /**
     * ChallengeClickListener writes currentStage here when a challenge is entered.
     */
    public static int selectedIndex = 0;
    /**
     * When this is true at open(), the last cleared slot plays the unlock animation. open() then
     * resets it, so it affects only the next opening.
     */
    public static boolean unlockPending = false;
    /**
     * Holds the last position of the waiting panel's toggle. ServiceToggleListener writes it, and
     * open() sets the toggle from it.
     */
    public static boolean netEnabled = true;
    /**
     * The shared screen, created on the first call to open() and reused by later calls.
     */
    public static ChallengeScreen instance = null;

    /**
     * The slot a challenge enters. open() sets it to stageCount, which is the first uncleared
     * slot, and buildPanel displays it plus one.
     */
    int currentStage;
    /**
     * Number of cleared slots, taken from GameRecord.getFruitLevel; a value of 3 turns on
     * threeStageMode.
     */
    int stageCount;
    /**
     * The lower panel currently in contentGroup; setPanel swaps it.
     */
    private Group currentPanel;
    /**
     * The stage info overlay built by showStageInfo; OverlayCloseListener slides it out and
     * removes it.
     */
    Group overlayGroup;
    /**
     * Animation name for each slot state. States 0 and 1 share "g_1", and state 2 uses "g_2".
     */
    String[] animNames = { "g_1", "g_1", "g_2" };
    /**
     * Default state for each slot, used as an index into stageTextures and animNames. The
     * constructor sets only slot 0 to 1, so slots 1 and 2 start at state 0 with their icons
     * hidden.
     */
    private int[] stageOrder = new int[3];
    /**
     * Stage id for each slot. open() replaces it with its argument, and the click tasks index it
     * with currentStage.
     */
    public int[] stageIds = { 202, 203, 204 };

    Group contentGroup = new Group();
    private TextureRegion infoBoardTexture = Assets.getRegion("xinxiban.png");
    private TextureRegion bottomButtonTexture = Assets.findRegion("mainui.pack", "146");
    private TextureRegion startButtonTexture = Assets.findRegion("ui.pack", "29");
    /**
     * Slot backgrounds. open() uses index 2 for cleared slots, index 1 for a slot being unlocked
     * or newly reached, and the stageOrder value for the remaining slots.
     */
    TextureRegion[] stageTextures = new TextureRegion[3];
    TextureRegion headerTexture;
    TextureRegion leftStarTexture;
    TextureRegion targetTexture;

    private TextureRegion digitFont;
    TextureRegion boardTexture;
    TextureRegion tutorialTexture;
    TextureRegion challengeTitleTexture;
    private TextureRegion challengeLabelTexture;
    private TextureRegion waitLabelTexture;
    private TextureRegion lockedLabelTexture;
    private TextureRegion promptTexture;
    private TextureRegion lockIconTexture;

    private TextureRegion toggleOnTexture;
    private TextureRegion toggleOffTexture;
    TextureRegion levelTitleTexture;
    TextureRegion stageLabelTexture;
    private TextureRegion timerFontTexture;
    private TextureRegion rewardIconTexture;
    TextureRegion skipIconTexture;
    private TextureRegion skipButtonTexture;
    TextureRegion challengeHeaderTexture;

    private Actor startButton;
    AnimationActor[] stageIcons;
    RegionImage[] stageImages;
    NumberLabel stageCounter;
    /**
     * The wait before the next challenge. While it runs, act() updates timerLabel and
     * ChallengeClickListener ignores clicks.
     */
    CountdownTimer challengeTimer;
    NumberLabel timerLabel;
    /**
     * True when all three slots are cleared. It blocks ChallengeClickListener and makes the start
     * button set RankChoose.autoNext.
     */
    public boolean threeStageMode;

    public ChallengeScreen() {
        this.stageTextures[0] = Assets.findRegion("ui.pack", "gamestarttbgm016");
        this.stageTextures[1] = Assets.findRegion("ui.pack", "gamestarttbgm015");
        this.stageTextures[2] = Assets.findRegion("ui.pack", "gamestarttbgm014");
        this.headerTexture = Assets.findRegion("ui.pack", "11");
        this.leftStarTexture = Assets.findRegion("ui.pack", "gamestarttbgm018");
        this.targetTexture = Assets.findRegion("ui.pack", "mubiao");
        this.digitFont = Assets.findRegion("ui.pack", "shuzi8");
        this.boardTexture = Assets.getRegion("mubiaoban.png");
        this.tutorialTexture = Assets.getRegion("teach/jiaoxuejm011.png");
        this.challengeTitleTexture = Assets.findRegion("mainui.pack", "tiaozhan");
        this.challengeLabelTexture = Assets.findRegion("mainui.pack", "tiaozhan1");
        this.waitLabelTexture = Assets.findRegion("mainui.pack", "dengdai");
        this.lockedLabelTexture = Assets.findRegion("mainui.pack", "tiaozhan2");
        this.promptTexture = Assets.findRegion("mainui.pack", "tiaozhan3");
        this.lockIconTexture = Assets.findRegion("ui.pack", "01");
        this.toggleOnTexture = Assets.findRegion("ui.pack", "shengming8");
        this.toggleOffTexture = Assets.findRegion("ui.pack", "shengming7");
        this.levelTitleTexture = Assets.findRegion("ui.pack", "diguan");
        this.stageLabelTexture = Assets.findRegion("ui.pack", "gameguanka");
        this.timerFontTexture = Assets.findRegion("ui.pack", "shuzi6");
        this.rewardIconTexture = EffectKeys.subRegion(Assets.getRegion("141.png"), 0, 64, 77, 32);
        this.skipIconTexture = Assets.findRegion("ui.pack", "08");
        this.skipButtonTexture = Assets.findRegion("mainui.pack", "tiaoguo24");
        this.challengeHeaderTexture = Assets.findRegion("mainui.pack", "tiaozhan");
        // The "i013" key is registered before loading finishes, because every stage icon's
        // setAnimationMode call below uses that key.
        Assets.addResolver("i013", Effects.scriptCallback);
        Assets.finishLoading();
        this.stageOrder[0] = 1;
        setSize(480.0f, 848.0f);

        // Black at 60% alpha over the whole 480x848 area. It is added before contentGroup, so it
        // draws behind it.
        TintedActor dim = new TintedActor();
        dim.setSize(480.0f, 848.0f);
        dim.setColor(0.0f, 0.0f, 0.0f, 0.6f);
        addActor(dim);
        addActor(this.contentGroup);

        RegionImage bgImage = new RegionImage(this.infoBoardTexture);
        this.contentGroup.addActor(bgImage);

        Actor bottomImage = new RegionImage(this.bottomButtonTexture);
        bottomImage.setPosition(160.0f, 15.0f);
        this.contentGroup.addActor(bottomImage);

        this.startButton = new PressableImage(this.startButtonTexture);
        this.startButton.setPosition(369.0f, 22.0f);
        this.contentGroup.addActor(this.startButton);
        this.startButton.addListener(new StartButtonListener(this));

        Group[] stageGroups = new Group[3];
        this.stageIcons = new AnimationActor[3];
        this.stageImages = new RegionImage[3];
        // Slot x is 53.5 + i*117, giving 53.5, 170.5 and 287.5. Each slot is 127 wide, so
        // neighbouring slots overlap by 10.
        for (int i = 0; i < 3; i++) {
            stageGroups[i] = new Group();
            stageGroups[i].setSize(127.0f, 126.0f);
            stageGroups[i].setPosition(53.5f + i * 117, 117.0f);
            stageGroups[i].addListener(new SlotClickListener(this, i));
            stageGroups[i].setColor(Color.RED);
            this.contentGroup.addActor(stageGroups[i]);

            this.stageImages[i] = new RegionImage(this.stageTextures[this.stageOrder[i]], 63.0f, 63.0f);
            // The image and the icon both sit at (63.5, 63), which is about the centre of the
            // 127x126 slot.
            this.stageImages[i].setPosition(63.5f, 63.0f);
            stageGroups[i].addActor(this.stageImages[i]);

            this.stageIcons[i] = new AnimationActor();
            this.stageIcons[i].setAtlas(Assets.getAtlas("ui.pack"));
            this.stageIcons[i].setAnimationMode("i013", this.animNames[this.stageOrder[i]], (byte) 2);
            this.stageIcons[i].setPosition(63.5f, 63.0f);
            // The icon is shown only when the default state is nonzero, which here means only slot
            // 0.
            this.stageIcons[i].setVisible(this.stageOrder[i] != 0);
            stageGroups[i].addActor(this.stageIcons[i]);
        }

        // The counter is attached only later, by buildPanel, which also moves it; open() sets its
        // number.
        this.stageCounter = new NumberLabel(this.digitFont, 20000, 0);
        this.stageCounter.setPosition(130.0f, 154.0f);
        this.challengeTimer = new CountdownTimer("challengeTimer");
        // Shows "00:00:00" until act() or TimerFinishListener writes a formatted time.
        this.timerLabel = new NumberLabel(this.timerFontTexture, "00:00:00", ":-", 0, 0);
    }

    /**
     * Prepares the shared screen for a new showing and returns it; the caller still has to attach
     * it. Each call resets the slide-in, the slot looks and the lower panel.
     */
    public static ChallengeScreen open(int[] stageIds) {
        if (instance == null) {
            instance = new ChallengeScreen();
        }
        // The content starts at y -600, below the screen, moves to 130 in 0.2 s and then springs
        // to 150 in 0.4 s. Resetting the position here lets a reused instance slide in again after
        // hide() has left it at -650.
        instance.contentGroup.setPosition(10.0f, -600.0f);
        MoveAction moveUp = TweenFactory.moveTo(10.0f, 130.0f, 0.2f);
        MoveAction settle = TweenFactory.moveTo(10.0f, 150.0f, 0.4f, TweenFactory.SPRING_MEDIUM);
        instance.contentGroup.addAction(Actions.sequence(moveUp, settle));
        instance.stageIds = stageIds;
        ChallengeScreen screen = instance;
        // Queues a task that hides this screen and refreshes MainUi.
        Effects.addPendingTask(new ResetScreenTask(screen));
        screen.stageCount = GameRecord.getFruitLevel(RankChoose.currentIndex, screen.stageIds);
        maxStageCount = (RankChoose.currentIndex - 36) / 16;
        screen.threeStageMode = (screen.stageCount == 3);
        // Cleared slots get the cleared look. With unlockPending, the last cleared slot instead
        // shows texture 1 with "g_0" and gets a StageUnlockAction. For example, a stageCount of 2
        // leaves slot 0 cleared and makes slot 1 unlock.
        for (int i = 0; i < screen.stageCount; i++) {
            if (i == screen.stageCount - 1 && unlockPending) {
                screen.stageImages[i].setRegion(screen.stageTextures[1], 63.0f, 63.0f);
                screen.stageIcons[i].setPosition(60.0f, 60.5f);
                screen.stageIcons[i].setAnimationMode("i013", screen.animNames[1], (byte) 2);
                screen.stageIcons[i].setAnimationName("g_0");
                screen.stageIcons[i].addAction(new StageUnlockAction(screen, i));
            } else {
                screen.stageImages[i].setRegion(screen.stageTextures[2], 63.0f, 63.0f);
                screen.stageIcons[i].setAnimationMode("i013", screen.animNames[2], (byte) 2);
                screen.stageIcons[i].setPosition(60.0f, 60.5f);
            }
            screen.stageIcons[i].setVisible(true);
        }
        // Uncleared slots go back to their constructor look. clearActions drops any
        // StageUnlockAction left from an earlier opening, so it cannot restyle a slot that is now
        // uncleared.
        for (int i = screen.stageCount; i < 3; i++) {
            screen.stageIcons[i].clearActions();
            screen.stageImages[i].setRegion(screen.stageTextures[screen.stageOrder[i]], 63.0f, 63.0f);
            screen.stageIcons[i].setAnimationMode("i013", screen.animNames[screen.stageOrder[i]], (byte) 2);
            screen.stageIcons[i].setPosition(63.5f, 63.0f);
            screen.stageIcons[i].setVisible(screen.stageOrder[i] != 0);
        }
        unlockPending = false;
        if (!screen.threeStageMode) {
            // The timer runs from GameRecord.baseTime with 86400000 ms, which is 24 hours.
            // SkipWaitListener moves baseTime back by the same amount.
            screen.challengeTimer.start(GameRecord.baseTime, 86400000L, new TimerFinishListener(screen));
            // stageCount is below 3 in this branch, so currentStage points at the next slot to
            // play, and the counter shows scores[0] from that stage's rank data.
            screen.currentStage = screen.stageCount;
            screen.stageCounter.setNumber(GameData.findRank(screen.stageIds[screen.currentStage]).scores[0]);
            // The waiting panel is built only while the timer is unfinished; otherwise this branch
            // leaves currentPanel unchanged.
            if (!screen.challengeTimer.isFinished()) {
                Group panel = new Group();
                panel.setSize(480.0f, 330.0f);
                RegionImage titleImage = new RegionImage(screen.challengeLabelTexture);
                // Centred with (480 - width) / 2, so a 200-wide image lands at x 140.
                titleImage.setPosition((480.0f - titleImage.getWidth()) / 2.0f, 10.0f);
                panel.addActor(titleImage);
                RegionImage waitImage = new RegionImage(screen.waitLabelTexture);
                waitImage.setPosition((480.0f - waitImage.getWidth()) / 2.0f, 110.0f);
                panel.addActor(waitImage);
                screen.timerLabel.setPosition(244.0f, 155.0f);
                panel.addActor(screen.timerLabel);
                RegionImage promptImage = new RegionImage(screen.promptTexture);
                promptImage.setPosition((480.0f - promptImage.getWidth()) / 2.0f, 180.0f);
                panel.addActor(promptImage);
                SlidingToggle toggle = new SlidingToggle(screen.toggleOnTexture, screen.toggleOffTexture);
                toggle.setPosition((480.0f - toggle.getWidth()) / 2.0f, 210.0f);
                toggle.setListener(new ServiceToggleListener(screen));
                // The toggle starts at its last saved position.
                toggle.setOpen(netEnabled);
                panel.addActor(toggle);
                // Skip button: SkipWaitListener calls GameRecord.spendCoins and moves the timer
                // base back.
                Group button = new Group();
                button.setBounds(88.0f, 260.0f, 310.0f, 68.0f);
                button.addActor(new RegionImage(screen.skipIconTexture));
                RegionImage buttonIcon = new RegionImage(screen.skipButtonTexture);
                buttonIcon.setPosition(20.0f, 10.0f);
                button.addActor(buttonIcon);
                panel.addActor(button);
                button.addListener(new SkipWaitListener(screen));
                screen.setPanel(panel);
            }
        } else {
            // All three slots are cleared: the panel holds a locked label and a button whose
            // ForceStartListener closes the screen and starts the hint.
            Group panel = new Group();
            panel.setSize(480.0f, 330.0f);
            RegionImage lockedImage = new RegionImage(screen.lockedLabelTexture);
            lockedImage.setPosition((480.0f - lockedImage.getWidth()) / 2.0f, 40.0f);
            panel.addActor(lockedImage);
            LayoutGroup layout = new LayoutGroup();
            layout.setBounds(155.0f, 240.0f, 171.0f, 68.0f);
            layout.addActor(new RegionImage(screen.lockIconTexture));
            RegionImage rewardImage = new RegionImage(screen.rewardIconTexture);
            rewardImage.setPosition(40.0f, 12.0f);
            layout.addActor(rewardImage);
            panel.addActor(layout);
            layout.addListener(new ForceStartListener(screen));
            screen.setPanel(panel);
        }
        return instance;
    }

    /**
     * Detaches and clears the previous panel, then adds the new one at y 240 inside contentGroup.
     * Passing a null panel throws at setY.
     */
    private void setPanel(Group panel) {
        if (this.currentPanel != null) {
            this.contentGroup.removeActor(this.currentPanel);
            this.currentPanel.clear();
        }
        this.currentPanel = panel;
        this.currentPanel.setY(240.0f);
        this.contentGroup.addActor(this.currentPanel);
    }

    /**
     * Opens an info overlay for a slot on the top layer, outside this group, so hiding this screen
     * does not take it away.
     */
    static void showStageInfo(ChallengeScreen screen, int slot) {
        screen.overlayGroup = new Group();
        screen.overlayGroup.setSize(480.0f, 848.0f);
        SceneManager.addToLayer(LayerKind.top, screen.overlayGroup);
        // Transparent full-screen backdrop
        TintedActor mask = new TintedActor();
        // Fully transparent but full-size, so a tap anywhere reaches the OverlayCloseListener on
        // overlayGroup.
        mask.setBounds(0.0f, 0.0f, 480.0f, 848.0f);
        mask.setColor(0.0f, 0.0f, 0.0f, 0.0f);
        screen.overlayGroup.addActor(mask);
        Group panel = new Group();
        panel.setSize(480.0f, 300.0f);
        screen.overlayGroup.addActor(panel);
        Group card = new Group();
        // The card starts at x 500, beyond the 480-wide screen, and slides to x 0 after a 0.1 s
        // delay.
        card.setPosition(500.0f, 370.0f);
        RegionImage boardImage = new RegionImage(screen.boardTexture);
        boardImage.setPosition(0.0f, 0.0f);
        card.addActor(boardImage);
        // The picture is the "baby" region for the slot; for example, slot 1 uses "baby1".
        RegionImage babyImage = new RegionImage(Assets.findRegion("mainui.pack", "baby" + slot));
        babyImage.setPosition(80.0f, 35.0f);
        card.addActor(babyImage);
        card.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(0.0f, 370.0f, 0.2f)));
        SoundManager.playSound("menuin.ogg");
        panel.addActor(card);
        RegionImage tutorialImage = new RegionImage(screen.tutorialTexture);
        // The tutorial image slides from x 500 to 372 at the same time.
        tutorialImage.setPosition(500.0f, 270.0f);
        tutorialImage.addAction(Actions.moveTo(372.0f, 270.0f, 0.2f));
        panel.addActor(tutorialImage);
        screen.overlayGroup.addListener(new OverlayCloseListener(screen));
    }

    /**
     * Lets the listeners reach the private setPanel.
     */
    static void showPanel(ChallengeScreen screen, Group panel) {
        screen.setPanel(panel);
    }

    /**
     * Formats milliseconds as zero-padded HH:MM:SS. For example, 3725000 ms is 3725 s, which is 1
     * h with 125 s left, giving "01:02:05". Hours are not capped, so 90000000 ms gives "25:00:00".
     */
    static String formatTime(long millis) {
        StringBuilder result = new StringBuilder();
        int totalSeconds = (int) (millis / 1000L);
        int hours = totalSeconds / 3600;
        int remainder = totalSeconds % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;
        result.append(hours < 10 ? "0" : "").append(hours).append(":");
        result.append(minutes < 10 ? "0" : "").append(minutes).append(":");
        result.append(seconds < 10 ? "0" : "").append(seconds);
        return result.toString();
    }

    /**
     * Builds the challenge entry panel shown once the wait is over. It holds a title, a level
     * label showing currentStage + 1 (slot 1 shows 2), a target row with the shared stage counter,
     * and a button wired to ChallengeClickListener.
     */
    static Group buildPanel(ChallengeScreen screen) {
        Group panel = new Group();
        panel.setSize(480.0f, 330.0f);
        RegionImage titleImage = new RegionImage(screen.challengeTitleTexture);
        titleImage.setPosition((480.0f - titleImage.getWidth()) / 2.0f, 25.0f);
        panel.addActor(titleImage);
        RegionImage levelImage = new RegionImage(screen.levelTitleTexture);
        levelImage.setPosition((480.0f - levelImage.getWidth()) / 2.0f, 100.0f);
        panel.addActor(levelImage);
        NumberLabel stageNumber = new NumberLabel(screen.stageLabelTexture, screen.currentStage + 1, 0);
        stageNumber.setPosition(230.0f, 104.0f);
        panel.addActor(stageNumber);
        RegionImage headerImage = new RegionImage(screen.headerTexture);
        panel.addActor(headerImage);
        headerImage.setPosition((480.0f - headerImage.getWidth()) / 2.0f, 135.0f);
        RegionImage leftStarImage = new RegionImage(screen.leftStarTexture);
        leftStarImage.setPosition(headerImage.getX(), 144.0f);
        panel.addActor(leftStarImage);
        RegionImage targetImage = new RegionImage(screen.targetTexture);
        // The target sits 5 pixels to the right of the star, measured from the header's x.
        targetImage.setPosition(headerImage.getX() + leftStarImage.getWidth() + 5.0f, 152.0f);
        panel.addActor(targetImage);
        screen.stageCounter.setPosition(222.0f, 154.0f);
        // Adding the shared counter detaches it from any earlier panel, since a scene2d actor has
        // only one parent.
        panel.addActor(screen.stageCounter);
        LayoutGroup layout = new LayoutGroup();
        layout.setBounds(88.0f, 240.0f, 310.0f, 68.0f);
        layout.addActor(new RegionImage(screen.skipIconTexture));
        RegionImage buttonIcon = new RegionImage(screen.challengeHeaderTexture);
        buttonIcon.setPosition(88.0f, 7.0f);
        layout.addActor(buttonIcon);
        panel.addActor(layout);
        layout.addListener(new ChallengeClickListener(screen));
        return panel;
    }

    /**
     * Slides the content to y -650 over 0.3 s with pow2In easing, keeping its x. PanelHideTask
     * then runs the runnable if it is non-null and removes this group. Callers that pass null,
     * such as ResetScreenTask, refresh MainUi themselves.
     */
    final void hide(final Runnable runnable) {
        MoveToAction action = Actions.moveTo(this.contentGroup.getX(), -650.0f, 0.3f, Interpolation.pow2In);
        RunnableAction action1 = Actions.run(new PanelHideTask(this, runnable));
        this.contentGroup.addAction(Actions.sequence(action, action1));
    }

    /**
     * super.act runs first so the actions advance. The text is refreshed only while the timer
     * runs, and TimerFinishListener writes the final value.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.challengeTimer.isRunning()) {
            long remaining = this.challengeTimer.remaining();
            this.timerLabel.setText(formatTime(remaining));
        }
    }
}
