/*
 * Runs the scrolling level-select map: prepare queues assets, init builds the card layout once and
 * re-binds effects, UI and dialogs on every entry, and update drives a state machine each frame.
 * Cards and bonus decorations come from the maps loaded by DataLoader, stacked top to bottom
 * inside a ScrollPane. The state goes ready, adjust, checkEnd, then stop through finishStep, with
 * pause and checkOpen used while a rank result or marker move plays. Static fields such as
 * currentIndex, maxRank, autoNext and pendingEnd are shared with dialogs and listeners that act on
 * the singleton instance.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.sg.brironor.MainGame;
import com.fennetec.EventManager;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.Connectivity;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.MapData;
import com.sg.brironor.tutorial.common.ProgressInfo;
import com.sg.ui.menu.ChallengeDialog;
import com.sg.ui.menu.GiftDialog;
import com.sg.ui.menu.MainUi;
import com.sg.ui.menu.StartScreen;
import com.sg.privevex.AvatarPanel;
import com.sg.privevex.RankingUp;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tween.SaveStore;
import com.sg.a.b.tween.SoundLists;

import java.util.HashMap;
import java.util.Map;

public final class RankChoose extends Connectivity {

    // ── Layout constants ──────────────────────────────────────────────────────

    public static BitmapFont              titleFont;

    /**
     * Set by the private constructor; getInstance creates it on first use.
     */
    public static RankChoose instance;
    /**
     * Card index last opened or selected; NextAction opens the card right after it.
     */
    public static int currentIndex;
    public static int stageRank;

    public static String[]  animalPacks = new String[]{"monkey", "fox", "rabbit", "bird"};
    /**
     * Highest card index the marker has reached; buildLayout sets it to GameRecord.progress and
     * the checkOpen state raises it one step at a time.
     */
    public static int maxRank = 0;
    /**
     * When set, the stop state opens the next card by itself; loading an icon or tv script clears
     * it.
     */
    public static boolean autoNext = false;
    /**
     * When set, the checkEnd state shows the result on the card at currentIndex and clears it.
     */
    public static boolean pendingEnd = false;
    public static boolean needReload = false;
    // ── Sub-components ────────────────────────────────────────────────────────

    NumberLabel                 scoreLabel;
    private Group                    contentGroup;
    Group                    actorGroup;
    private Group                    overlayGroup;

    ScrollPane                  scrollPane;
    ContentGroup                scrollContent;
    private BackdropActor               backdrop;
    AvatarPanel                    marker;

    // ── Map data ──────────────────────────────────────────────────────────────

    ProgressInfo[] objectDefs;

    // ── Effects ───────────────────────────────────────────────────────────────

    ParticleActor               challengeEffect;
    PooledEffect                dangerEffect;
    ParticleActor               effectPool;

    // ── Scroll-lock flags ─────────────────────────────────────────────────────

    boolean                     overlayShown;
    private boolean                         started;
    private float                           contentHeight;
    boolean                     forceNext;

    // ── Script managers ───────────────────────────────────────────────────────

    private EventManager                    tvScript;
    private EventManager                    iconScript;
    boolean              hasIconScript;
    EventManager                    mapScript;

    // ── Textures / textures ───────────────────────────────────────────────────

    public TextureAtlas                   effectAtlas;
    public MainUi                   uiPanel;
    public CloudLock                    hint;
    TextureRegion               decoration;
    TextureRegion               bossRegion;
    TextureRegion               guoshiRegion;
    TextureAtlas            cloudAtlas;


    /**
     * Current step of the update state machine.
     */
    RankState                     state        = RankState.ready;
    /**
     * Index 0 is never read by init; indices 1 to 5 prefix the grid rows and indices 6 to 18 name
     * the 13 cellRegions.
     */
    private String[]                        regionNames  = {
            "bl", "bl", "pg", "tz", "xg", "yz",
            "tengshu1", "tengshu2", "tengshu3", "tengshu4",
            "yezi0", "yezi1", "yezi2", "yezi4", "yezi5",
            "yezi6", "yezi7", "yezi8", "yezi3"
    };

    int                         cellWidth    = 480;
    int totalHeight = 1000;
    TextureRegion[]             qjRegions    = new TextureRegion[15];
    TextureRegion[]             cellRegions  = new TextureRegion[13];
    /**
     * Six columns of three regions; column 0 holds the boss region in all three slots.
     */
    TextureRegion[][]           grid         = new TextureRegion[6][3];
    /**
     * Cards in creation order across all maps; a card's position here is its index, the value
     * compared with progress, maxRank and currentIndex.
     */
    Array<CardActor>          cards        = new Array<>(0);

    Array<MapData>    mapData     = new Array<>(0);
    /**
     * One offset per qjRegions entry; only entry 9 is non-zero.
     */
    final float[]               qjOffsets    = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 288.0F,
            0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    private RankChoose() {
        instance = this;
    }

    /**
     * Sets the scrollable height to 150 above the card chosen by counting
     * GameRecord.findFreeFruitId back from the end of cards, or to 19560 once bestScores[10][2] is
     * positive; cards must already be built.
     */
    final void updateHeight() {
        contentHeight = cards.get(cards.size - GameRecord.findFreeFruitId()).getY() + 150;
        if (GameRecord.bestScores[10][2] > 0) contentHeight = 19560;
        scrollContent.setHeight(contentHeight);
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    private void buildLayout() {

        // Maps are stacked, so the content height is their sum, e.g. 1000 + 800 gives 1800.
        this.totalHeight = 0;
        for (MapData map : this.mapData) {
            totalHeight += map.mapHeight;
        }

        backdrop = new BackdropActor(this);
        scrollContent = new ContentGroup(this);
        contentGroup = new Group();
        contentGroup.setSize(cellWidth, totalHeight);
        actorGroup = new Group();
        actorGroup.setSize(cellWidth, totalHeight);
        scrollContent.addActor(contentGroup);
        scrollContent.addActor(actorGroup);
        // Both groups span the full stacked height; contentGroup is added first, so actorGroup
        // draws over it.
        scrollPane = new ScrollPane(scrollContent);
        // The 848 viewport height is the same band used by shakeCards and scrollToY.
        scrollPane.setSize(480, 848);
        scrollPane.setOverscroll(false, true);
        SceneManager.addToLayer(LayerKind.map, scrollPane);
        this.uiPanel = new MainUi();

        // i is the base Y of the current map, starting from the top: with heights 1000 and 800,
        // map 0 sits at 800 and map 1 at 0, so earlier maps appear higher.
        for (int mapCounter = 0, totalLayers = mapData.size, i = totalHeight;
             mapCounter < totalLayers; mapCounter++) {
            MapData map = this.mapData.get(mapCounter);
            i -= map.mapHeight;
            for (int j = 0; j < map.cells.length; j++) {
                int id = map.cells[j].id;
                int posX = map.cells[j].x;
                int posY = map.cells[j].y;
                int orientationFlags = map.cells[j].tileMode;
                int objectDefIndex = -1;
                // Linear lookup of the cell id in objectDefs; a cell whose id has no definition is
                // skipped.
                for (int k = 0; k < objectDefs.length; k++) {
                    if (objectDefs[k].id == id) {
                        objectDefIndex = k;
                        break;
                    }
                }
                if (objectDefIndex == -1) {
                    continue;
                }
                int offX = objectDefs[objectDefIndex].value2;
                int offY = objectDefs[objectDefIndex].value3;
                TextureRegion region = Assets.findRegion("deck.pack", objectDefs[objectDefIndex].name);
                // The first seven definitions become touchable cards indexed by cards.size; later
                // ones become non-touchable decorations whose kind is the definition index minus
                // 7.
                if (objectDefIndex < 7) {
                    CardActor actor = new CardActor(this, cards.size, map.cells[j].extraData, id, region);
                    actor.setPosition(posX, posY + i);
                    actor.setSize(region.getRegionWidth(), region.getRegionHeight());
                    actorGroup.addActor(actor);
                    cards.add(actor);
                } else {
                    BonusActor actor = new BonusActor(this, objectDefIndex - 7, offX, offY);
                    actor.setPosition(posX, posY + i);
                    actor.setTouchable(Touchable.disabled);
                    actorGroup.addActor(actor);
                    // Bit 1 mirrors horizontally about the region's center and bit 2 vertically,
                    // so flags 3 mirror both ways.
                    if (orientationFlags != 0) {
                        boolean flipX = (orientationFlags & 2) == 2;
                        boolean flipY = (orientationFlags & 1) == 1;
                        if (flipY) {
                            actor.setOriginX(region.getRegionWidth() / 2);
                            actor.setScaleX(-1);
                        }
                        if (flipX) {
                            actor.setOriginY(region.getRegionHeight() / 2);
                            actor.setScaleY(-1);
                        }
                    }
                }

            }

        }
        // Current and highest index both start at the saved progress; cards must hold more than
        // progress entries or get throws.
        this.currentIndex = this.maxRank = GameRecord.progress;
        this.marker = new AvatarPanel();
        // The marker sits 115 below the current card.
        this.marker.setPosition(RankChoose.this.cards.get(GameRecord.progress).getX(),
                RankChoose.this.cards.get(GameRecord.progress).getY() - 115);
        RankChoose.this.actorGroup.addActor(this.marker);
        this.refreshHint();
    }

    private float stateTimer = 0f;
    /**
     * DELTA时间
     */
    float delta = 0;

    private float shakeTimer = 0;

    /**
     * Each call shows a bubble on up to three cards in view, never on the card at maxRank.
     */
    private void shakeCards() {
        candidates.clear();
        float[] heights = new float[cards.size];
        float scrollY = scrollPane.getScrollY();
        float yMAxis = scrollY + 848;
        for (int i = 0; i < cards.size; i++) {
            // Card Y is flipped against 19560 to compare with scrollY, which counts from the top;
            // only values from scrollY to scrollY + 848 qualify.
            heights[i] = 19560 - cards.get(i).getY();
            if ((heights[i] >= scrollY) && (heights[i] <= yMAxis)) {
                if (cards.get(i).index == maxRank) {
                    // 当前的礼物别抖
                } else {
                    candidates.add(cards.get(i));
                }
            }
        }
        // Shake 1 to 3 cards, inclusive, or as many as are visible.
        int count = MathUtils.random(1, 3);
        // Each pick is removed from candidates, so no card gets two bubbles in one call.
        for (int i = 0; i < count && candidates.size > 0; i++) {
            int index = MathUtils.random(0, candidates.size - 1);
            CardActor card = candidates.get(index);
            candidates.removeIndex(index);
            card.showBubble();
        }
    }

    /**
     * Reused between calls and cleared at the start of shakeCards.
     */
    Array<CardActor> candidates = new Array<>(9);

    /**
     * 绑定每一关进场后的剧情.
     */
    void initIconScript() {
        // Reset first so a flag or script from the previous level does not carry over when no file
        // exists for the current progress.
        hasIconScript = false;
        iconScript = null;
        // The file follows the saved progress, e.g. script/icon5.json for progress 5.
        FileHandle file = Gdx.files.internal("script/" + "icon" + GameRecord.progress + ".json");
        System.out.println("RankChoose.initIconScript()....isNext====..." + hasIconScript);
        if (file.exists()) {
            needReload = false;

            // Upload is switched on only past progress 20 with SaveStore.vars[1] equal to 1;
            // nothing here switches it off.
            if (GameRecord.progress > 20 && SaveStore.vars[1] == 1)
                MainGame.uploadEnabled = true;

            new SaveStore();
            autoNext = false;
            IconScriptListener listener = new IconScriptListener(this);
            iconScript = new EventManager("icon" + GameRecord.progress + ".json",
                    listener);
            // Drives the init event until it reports finished, blocking the caller, so its effects
            // are in place before init goes on.
            do {
                // 强制加载（without thread）
                iconScript.update(null, "init", 0);
            } while (!iconScript.isFinished("init"));
        }
    }

    /**
     * Picks N for script/tvN.json: 0 when maxRank is 21, 12 when maxRank is 211 and tileStars[200]
     * is positive; otherwise, with showNext, the first bestScores row whose first column is 0
     * (rows 0 to 3 filled and row 4 empty gives 4), else 11 when bestScores[10][2] exceeds 1, else
     * -1; without showNext, -1.
     */
    private static int computeOpenIndex(boolean showNext) {
        int widthIndex = 0;
        if (maxRank == 21) {
            // index stays 0
        } else if (maxRank == 211 && GameRecord.tileStars[200] > 0) {
            widthIndex = 12;
        } else {
            if (showNext) {

                for (int i = 0; i < GameRecord.bestScores.length; i++) {
                    if (GameRecord.bestScores[i][0] == 0) {
                        return i;
                    }
                }

                return GameRecord.bestScores[10][2] > 1 ? 11 : -1;
            } else {
                widthIndex = -1;
            }
        }
        return widthIndex;
    }

    /**
     * 显示出开始界面
     */
    public static void showStartUIByList(int position, int[] list) {
        autoNext = false;// 不自动下一关
        // The dialog is opened for the given list, with position recorded as the current card.
        currentIndex = position;
        SceneManager.addToLayer(LayerKind.top, ChallengeDialog.open(list));
    }

    /**
     * @param position 当前关卡序号.
     */
    public static void showStartUI(int position, int rank) {
        autoNext = false;
        if (GameData.findRank(rank) != null) {
            currentIndex = position;
            stageRank = rank;
            Gdx.app.debug("RankChoose.showStartUI", " maxRank:" + maxRank
                    + " : myRank" + GameRecord.progress);
            RankingUp.refreshStars();
            Actor actor = StartScreen.show(rank, false);
            SceneManager.addToLayer(LayerKind.top, actor);
        }
    }

    public static RankChoose getInstance() {
        // The constructor stores itself in instance, so the new result is not needed.
        if (instance == null) new RankChoose();

        return instance;
    }

    /**
     * Removes any old hint first, so repeated calls leave at most one; the cloud lock is shown
     * only while bestScores[10][2] is not positive.
     */
    final void refreshHint() {
        if (this.hint != null) {
            this.actorGroup.removeActor(hint);
            this.hint = null;
        }
        if (GameRecord.bestScores[10][2] <= 0) {
            this.hint = new CloudLock(this);
            this.hint.alignToCloud();
            this.actorGroup.addActor(hint);
        }
    }


    // ── Load / unload ─────────────────────────────────────────────────────────

    @Override
    public final void init() {
        // Clearing first keeps tasks from an earlier entry from running; ResumeRunnable is then
        // queued for this entry.
        Effects.clearPendingTasks();
        Effects.addPendingTask(new ResumeRunnable(this));
        SoundManager.playMusic("gamestartbgm.ogg");
        SoundManager.resumeMusic();

        // Cache region references (from mainui.pack and deck.pack).
        for (int i = 0; i < qjRegions.length - 1; i++) {
            qjRegions[i] = Assets.findRegion("mainui.pack", "qj" + i);
        }
        qjRegions[14] = Assets.getRegion("map/qj14.png");
        bossRegion = Assets.findRegion("deck.pack", "bossa");
        guoshiRegion = Assets.findRegion("deck.pack", "guoshi5");

        // Build card grid.
        grid[0][0] = bossRegion;
        grid[0][1] = bossRegion;
        grid[0][2] = bossRegion;
        // Region names are prefix plus row, e.g. column 2 gives pg0, pg1 and pg2.
        for (int col = 1; col < 6; col++) {
            for (int row = 0; row < 3; row++) {
                grid[col][row] = Assets.findRegion("deck.pack", regionNames[col] + row);
            }
        }
        int j;
        for (j = 0; j < 13; j++) {
            cellRegions[j] = Assets.findRegion("deck.pack", regionNames[j + 6]);
        }
        cloudAtlas = Assets.getAtlas("yun.pack");
        decoration = Assets.findRegion("deck.pack", "27");
        effectAtlas = Assets.getAtlas("effect.pack");
        // init runs on every entry, so the old effect is released before a new one is obtained.
        if (this.challengeEffect != null) this.challengeEffect.release();
        this.challengeEffect = ParticleActor.obtain("tiaozhanguozi", effectAtlas);
        this.dangerEffect = ParticleActor.obtain("guozidangqian", effectAtlas).getEffect();


        // Loaded before any finishStep, which binds iconScript when hasIconScript is set.
        initIconScript();

        stateTimer = 0;
        // transitionTask switches to ready when it runs; in the last branch below it never runs,
        // so update starts in checkEnd and can show a pending result.
        state = RankState.checkEnd;
        Runnable transitionTask = new ReadyRunnable(this);

        TaskRewardPanel.updateClaimable();
        // The layout is built once per instance; later entries reuse the same actors.
        if (started == false) {

            Map<String, String> arg1 = new HashMap<>();
            arg1.put("explain", "启动游戏后首次进入大地图");
            RewardHub.getSession().onData("进入大地图", arg1);
            SoundLists.playLevelSounds();
            buildLayout(); // 构建列表
            updateHeight();// 更新滚动高度
            started = true;
            System.out.println("RankChoose.init()" + GameRecord.progress + " : " + hasIconScript);
            // On a new day the sign-in panel comes first, and InitRunnable then makes the same
            // gift-or-coin choice as the branch below.
            if (GameRecord.newDay) {
                SceneManager.addToLayer(LayerKind.top, SignInPanel.open(new InitRunnable(this, transitionTask)));
            } else {
                if (GameRecord.progress > 0) {
                    if (GameRecord.tipShown) {
                        GiftDialog.getInstance().showCoinPanel(false,
                                transitionTask);
                    } else
                        GiftDialog.getInstance().showGiftPanel(transitionTask);
                } else {
                    transitionTask.run();
                }
            }
            needReload = false;
        } else if (GameRecord.progress > 0 && needReload && !GameRecord.tipShown) {
            GiftDialog.getInstance().showGiftPanel(transitionTask);
            needReload = false;
        } else {
            // Same work as ReadyRunnable, except that state is left at checkEnd.
            this.uiPanel.refreshPanels();
            MainUi.replayPanels();
            if (TaskRewardPanel.isFinished() && SaveStore.vars[5] == 0) {
                this.uiPanel.showTimeUpDialog();
                SaveStore.vars[5]++;
                GameRecord.save();
            }
        }

        // Pop-in for the marker: hidden and shrunk to 0.1, then shown and squashed through several
        // scales back to 1, lasting 0.46 s in total (0.01 + 0.1 + 0.1 + 0.05 + 0.1 + 0.1).
        SequenceAction a = Actions.sequence(Actions.hide(),
                Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.show(),
                Actions.scaleTo(1.1F, 1.1F, 0.1F),
                Actions.scaleTo(1.3F, 0.75F, 0.1F),
                Actions.scaleTo(1.0F, 1.0F, 0.05F),
                Actions.scaleTo(0.9F, 1.2F, 0.1F),
                Actions.scaleTo(1.0F, 1.0F, 0.1F));

        marker.addAction(a);

        SceneManager.addToLayer(LayerKind.map, backdrop);
        SceneManager.addToLayer(LayerKind.map, scrollPane);
        SceneManager.addToLayer(LayerKind.ui, this.uiPanel);

        // Overlay used when a modal is active — blocks scroll events.
        overlayGroup = new Group();
        SceneManager.addToLayer(LayerKind.top, overlayGroup);
        showOverlay();

        // Only a save with no progress gets a fully transparent dim overlay on the additive layer.
        if (GameRecord.progress == 0) {
            DimOverlay overlay = new DimOverlay();
            overlay.setBounds(0, 0, 480, 848);
            overlay.setColor(0f, 0f, 0f, 0f);
            SceneManager.addToLayer(LayerKind.additive, overlay);
        }

        // Each card recomputes its frame and lock from the current records.
        for (CardActor i : this.cards) {
            i.setFrame(i.computeFrame());
            i.updateLock();
        }
        // Origin at the bottom center so the pop-in scales up from the marker's base; it is set
        // before any frame runs the action.
        this.marker.setOrigin(marker.getWidth() / 2, marker.getHeight());
        AtlasRegion tex = Assets.findRegion("deck.pack", "shuzi2");
        scoreLabel = new NumberLabel(tex, 0, -3, (byte) 5);

        titleFont = Assets.getFont("name.fnt");
    }

    /**
     * Runs the state machine, then shows bubbles every 1.2 s in whatever state it is in.
     */
    @Override
    public final void update(float delta) {
        this.delta = delta;
        switch (state) {
            case ready:
                stateTimer += delta;
                // Waits 0.1 s in ready before checking the scroll.
                if (stateTimer >= 0.1f) {
                    // Turns the card's bottom-up Y into a distance from the top, as ScrollPane
                    // measures scrollY, and scrolls only if the card lies outside the visible
                    // band.
                    float currentHeight = totalHeight - cards.get(GameRecord.progress).getY();
                    if (currentHeight < this.scrollPane.getScrollY() || currentHeight > this.scrollPane.getScrollY() + this.scrollPane.getHeight()) {
                        this.scrollToY(this.cards.get(GameRecord.progress).getY() - (totalHeight - this.scrollContent.getHeight()));
                    }
                    Gdx.app.debug("RankChoose.run",
                            "state" + RankState.ready);
                    state = RankState.adjust;
                }
                break;
            case adjust:
                // Waits until the animated scroll reaches its target before checking for a result.
                if (scrollPane.getVisualScrollY() == this.scrollPane.getScrollY()) {
                    state = RankState.checkEnd;
                    Gdx.app.debug("RankChoose.run",
                            "state" + RankState.adjust);
                }
                break;
            case checkEnd:
                // A pending result is used once: the card's lock is hidden, its result shown, and
                // the machine pauses until something else switches state.
                if (pendingEnd) {
                    pendingEnd = false;
                    state = RankState.checkEnd;
                    CardActor currentCard = cards.get(currentIndex);
                    currentCard.showLock = false;
                    currentCard.showRankResult();
                    state = RankState.pause;
                } else {
                    this.finishStep();
                }
                break;
            case checkOpen:
                /**
                 * 开启礼物后,执行新开启关卡窗口
                 */
                if (maxRank < GameRecord.progress) {
                    // Moves one card per pass: with maxRank 3 and progress 5 the marker goes to 4
                    // and pauses, and a later checkOpen pass takes it to 5 before finishStep runs.
                    maxRank++;
                    cards.get(maxRank).moveMarker();
                    state = RankState.pause;
                } else {
                    this.finishStep();
                }
                break;
            case stop:
                if (autoNext) {
                    // Fires only when the card after currentIndex is the highest reached, opening
                    // it after a 1.7 s delay on the marker.
                    if (currentIndex + 1 == maxRank) {
                        marker.addAction(Actions.sequence(Actions.delay(1.7f),
                                new NextAction(this)));
                        state = RankState.pause;
                    }
                }
                break;
            default:
                break;
        }
        shakeTimer += delta;
        if (shakeTimer > 1.2f) {
            shakeCards();
            shakeTimer = 0;
        }
    }

    public final void scrollToY(float targetY) {
        // Layout first so the scroll limits are current, then centers an 848-high band starting at
        // targetY - 384, e.g. 616 for targetY 1000.
        this.scrollPane.layout();
        this.scrollPane.scrollToCenter(0, targetY - 424 + 40, 0, 848);
        Gdx.app.debug("RankChoose.backToCurrentPosition", "y" + targetY + " : " + (targetY - 424 + 40.0f) + " : " + scrollPane.getScrollY());
    }

    // ── Asset lifecycle ───────────────────────────────────────────────────────

    @Override
    public final void prepare() {
        // Queues assets before init; task.pack only while tasks are unfinished and yun.pack only
        // before the first layout build.
        Assets.loadMusic("gamestartbgm.ogg");
        Assets.load("map/qj14.png");
        Assets.load("deck.pack");
        if (!TaskRewardPanel.isFinished()) {
            Assets.load("task.pack");
        }
        Assets.load("marketRecive.pack");
        Assets.load("paihang.pack");

        // The data resolver runs DataLoader, which fills objectDefs and mapData for buildLayout.
        Assets.addResolver("data", new DataLoader(this));
        Assets.addResolver("i028", Effects.scriptCallback);
        for (String pack : animalPacks) {
            Assets.load(pack + ".pack");
            Assets.addResolver(pack, Effects.scriptCallback);
        }
        // Each particle file resolves against effect.pack, from which init obtains its effects.
        Assets.bindPack("unlock.p", "effect.pack");
        for (int i = 1; i < 5; i++) {
            Assets.bindPack("unlock" + i + ".p", "effect.pack");
        }
        Assets.bindPack("tiaozhanguozi.p", "effect.pack");
        Assets.bindPack("guozidangqian.p", "effect.pack");
        Assets.bindPack("guozidaiji.p", "effect.pack");
        Assets.bindPack("mainbtn008.p", "effect.pack");
        Assets.bindPack("mainbtn010.p", "effect.pack");
        Assets.bindPack("mainbtn018.p", "effect.pack");
        Assets.bindPack("mainbtn019.p", "effect.pack");
        Assets.load("ui.pack");
        if (started == false) {
            Assets.load("yun.pack");
        }
    }

    @Override
    public final void dispose() {
        Assets.unload("map/qj14.png");
        Assets.unload("ui.pack");
        Assets.unload("deck.pack");
        // task.pack is unloaded only if it was loaded, since prepare may have skipped it.
        if (Assets.isLoaded("textureAtlas/task.pack")) {
            Assets.unload("task.pack");
        }
        Assets.unload("marketRecive.pack");
        Assets.unload("paihang.pack");
        Assets.unload("data");
        Assets.unload("i028");
        for (String pack : animalPacks) {
            Assets.unload(pack + ".pack");
            Assets.unload(pack);
        }
        Assets.unload("unlock.p");
        for (int i = 1; i < 5; i++) {
            Assets.unload("unlock" + i + ".p");
        }
        Assets.unload("tiaozhanguozi.p");
        Assets.unload("guozidangqian.p");
        Assets.unload("guozidaiji.p");
        Assets.unload("mainbtn008.p");
        Assets.unload("mainbtn010.p");
        Assets.unload("mainbtn018.p");
        Assets.unload("mainbtn019.p");

        // Dropped here; a later prepare loads them again through the data resolver.
        this.objectDefs = null;
        this.mapData.clear();

        GameRecord.save();
    }

    // ── Script-callback handlers ──────────────────────────────────────────────

    public final void finishStep() {
        // Stops the machine and moves the map script onto the scroll content after clearing its
        // old actions.
        state = RankState.stop;
        this.scrollContent.clearActions();
        Tutorial2.bindScript(this.scrollContent, mapScript);
        System.err.println("RankChoose.begin()::02运行结束" + overlayShown
                + " :autoNext" + autoNext);
        RewardHub.getSession().onSelect(GameRecord.progress);
        tvScript = null;
        // forceNext is read once and reset, so it affects only this step.
        int openIndex = computeOpenIndex(forceNext);
        forceNext = false;
        FileHandle file = Gdx.files.internal("script/" + "tv" + openIndex
                + ".json");
        // With no file tvScript stays null; when one exists autoNext is cleared, so the host below
        // is created.
        if (file.exists()) {
            new SaveStore();
            autoNext = false;
            TvScriptListener listener = new TvScriptListener(this);
            tvScript = new EventManager("tv" + openIndex + ".json", listener);
        }
        if (!autoNext) {
            // An empty actor on the bottom layer hosts the scripts: the icon script only when
            // flagged, the tv script with a delay.
            Actor emptyActor = new Actor();
            SceneManager.addToLayer(LayerKind.bottom, emptyActor);
            if (hasIconScript) {
                Tutorial2.bindScript(emptyActor, iconScript);
            }
            Tutorial2.bindScriptDelayed(emptyActor, tvScript);
        }
    }

    // ── Scroll-lock ───────────────────────────────────────────────────────────

    public final void hideOverlay() {
        overlayShown = false;
        // A 0 by 0 group no longer takes touches, so scrolling works again.
        if (overlayGroup != null) overlayGroup.setSize(0, 0);
    }

    public final void showOverlay() {
        overlayShown = true;
        if (overlayGroup != null) overlayGroup.setSize(480, 848);
    }

    // ── Card animations ───────────────────────────────────────────────────────

    public final void openCurrentRank() {
        // Fakes a touch-up on the card at maxRank so it opens as if tapped.
        CardActor card = cards.get(maxRank);
        new MapPointTouchListener(card, this).touchUp(null, 0, 0, 0, 0);
    }

    public final void playMarkerAction() {
        marker.addAction(new MarkerAction(this));
    }


}
