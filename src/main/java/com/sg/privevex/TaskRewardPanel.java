/*
 * Builds and runs a seven-day task panel whose day states live in static arrays that saveState and
 * loadState share. getInstance creates the single panel once, reloads its regions and calls
 * buildUi. buildUi refreshes claimable days and lays out a dim backdrop, a sliding content group,
 * a progress button and a scrollable list of seven LevelCard cells. refreshDay advances day states
 * by the calendar from a stored start date, updateClaimable advances them by game progress, and
 * countAvailable feeds the progress label.
 */
package com.sg.privevex;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.wellevik.Effects;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.ClipGroup;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.CountdownTimer;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class TaskRewardPanel extends Group {
    /**
     * Single panel returned by getInstance, built on the first call and reused afterwards.
     */
    static TaskRewardPanel instance;
    TextureAtlas atlas;
    private TextureRegion banner;
    private TextureRegion weekTag;
    private TextureRegion bannerTag;
    TextureRegion[] dayRegions = new TextureRegion[7];
    TextureRegion recharge9Tag;
    TextureRegion recharge15Tag;
    private TextureRegion newbieTask;
    TextureRegion claimIcon;
    TextureRegion tomorrowTag;
    TextureRegion remainingTimeTag;
    TextureRegion lockedTag;
    TextureRegion claimedTag;
    private TextureRegion completedTag;
    private TextureRegion rewardButton;
    TextureRegion remainingTag;
    private TextureRegion finishedTag;
    TextureRegion cellFrame;
    TextureRegion digitsRegion;
    TextureRegion coinIcon;
    private TextureRegion closeIcon;
    TextureRegion unclaimedTip;
    TextureRegion unfinishedTip;
    TextureRegion stripBar;
    /**
     * Created in buildUi for the "taskTimer" ticker and disposed by ExitRunnable.
     */
    CountdownTimer countdownLabel;
    /**
     * Number of days at state 4 or higher, taken from countAvailable. ClaimTouchListener requires
     * it to be 7, and refreshBadge adds the particle at 7.
     */
    int claimedCount;
    /**
     * The seven LevelCard cells in day order, refilled by buildUi and refreshed by refreshAll.
     */
    Array cells;
    private TintedActor dimBackground;
    private Group progressGroup;
    NumberLabel progressLabel;
    Group contentGroup;
    /**
     * Holds the cards inside the scroll pane; ListDragListener moves its y, which rests between
     * -175 and 0.
     */
    Group listGroup;
    private InputListener scrollListener;
    /**
     * Set by markFinished after a claim, by refreshDay once more than 13 days have passed, and by
     * loadState.
     */
    static boolean finished;
    /**
     * One state per day, indexed 0 to 6. refreshDay writes 1, 2 and 3 and updateClaimable raises 1
     * to 4. countAvailable counts 4 and up, and countClaimed counts only 5.
     */
    static int[] claimStates;
    /**
     * Start date for the day count. A zero first element means none is stored, and daysSinceStart
     * then replaces the array with today's date.
     */
    private static int[] lastDate;
    /**
     * Flight time in seconds for each of the six coins in flyCoins.
     */
    final float[] flyDurations;

    private TaskRewardPanel() {
        super();
        this.cells = new Array(7);
        // One drag listener lives as long as the panel and is attached to each new scroll pane
        // that buildUi makes, so its lastY carries across rebuilds.
        this.scrollListener = new ListDragListener(this);
        this.flyDurations = new float[]{0.5f, 0.4f, 0.3f, 0.5f, 0.8f, 0.4f};
    }


    public static TaskRewardPanel getInstance() {
        if (TaskRewardPanel.instance == null) {
            TaskRewardPanel.instance = new TaskRewardPanel();
        }
        // Regions are reloaded and the panel rebuilt on every call
        final TaskRewardPanel panel = TaskRewardPanel.instance;
        panel.atlas = Assets.getAtlas("task.pack");
        panel.banner = Assets.getRegion("xinxiban.png");
        panel.weekTag = Assets.findRegion("task.pack", "7ri");
        panel.bannerTag = Assets.findRegion("task.pack", "ban");
        for (int i = 0; i < 7; ++i) {
            panel.dayRegions[i] = Assets.findRegion("task.pack", "day" + (i + 1));
        }
        panel.recharge9Tag = Assets.findRegion("task.pack", "chongkai9");
        panel.recharge15Tag = Assets.findRegion("task.pack", "chongkai15");
        panel.newbieTask = Assets.findRegion("task.pack", "xinshourenwu");
        panel.claimIcon = Assets.findRegion("task.pack", "lingqu");
        panel.tomorrowTag = Assets.findRegion("task.pack", "mingri");
        panel.remainingTimeTag = Assets.findRegion("task.pack", "shengyushijian");
        panel.lockedTag = Assets.findRegion("task.pack", "suoding");
        panel.claimedTag = Assets.findRegion("task.pack", "yilingqu");
        panel.completedTag = Assets.findRegion("task.pack", "yiwancheng");
        panel.rewardButton = Assets.findRegion("task.pack", "jianglianniu");
        panel.remainingTag = Assets.findRegion("task.pack", "shengyusj");
        panel.finishedTag = Assets.findRegion("task.pack", "wancheng07");
        panel.stripBar = Assets.findRegion("task.pack", "lantiao");
        panel.closeIcon = Assets.findRegion("ui.pack", "29");
        panel.cellFrame = Assets.findRegion("ui.pack", "xxxx");
        panel.digitsRegion = Assets.findRegion("ui.pack", "shuzi8");
        panel.coinIcon = Assets.findRegion("ui.pack", "33");
        panel.unclaimedTip = Assets.getRegion("tv/weilingqu.png");
        panel.unfinishedTip = Assets.getRegion("tv/weiwancheng.png");
        // buildUi clears all children first, so calling getInstance again throws away the old
        // layout.
        TaskRewardPanel.instance.buildUi();
        return TaskRewardPanel.instance;
    }

    // Formats a duration in milliseconds as "hh:mm"
    static String formatTime(final long millis) {
        // Seconds are truncated. For example, 3,725,000 ms gives 3725 s, which is 1 hour and 2
        // minutes, so "01:02". Hours are padded but not capped, so 100 hours prints "100:00".
        final int seconds = (int) (millis / 1000L);
        final int hours = seconds / 3600;
        final int minutes = seconds % 3600 / 60;
        return new StringBuilder().append(hours < 10 ? "0" : "").append(hours).append(":")
                .append(minutes < 10 ? "0" : "").append(minutes).toString();
    }

    // Slides the panel out and removes it afterwards
    static void close(final TaskRewardPanel panel) {
        // buildUi starts the content group at this same y, so closing reverses the opening slide.
        final MoveToAction moveTo = Actions.moveTo(panel.contentGroup.getX(), -760.0f, 0.3f, Interpolation.pow2In);
        final RunnableAction run = Actions.run(new ExitRunnable(panel));
        // ExitRunnable runs only after the 0.3 s move, so the panel stays on stage while it
        // slides.
        panel.contentGroup.addAction(Actions.sequence(moveTo, run));
    }

    /**
     * Reads what saveState writes: the flag, a count and that many day states, then a count and
     * that many date fields. Values go into the existing arrays. A count above the current length
     * throws ArrayIndexOutOfBoundsException, and a shorter count leaves the remaining entries
     * unchanged.
     */
    public static void loadState(final DataInputStream dataInputStream) throws IOException {
        TaskRewardPanel.finished = dataInputStream.readBoolean();
        for (int claimCount = dataInputStream.readInt(), i = 0; i < claimCount; ++i) {
            TaskRewardPanel.claimStates[i] = dataInputStream.readInt();
        }
        for (int dateCount = dataInputStream.readInt(), j = 0; j < dateCount; ++j) {
            TaskRewardPanel.lastDate[j] = dataInputStream.readInt();
        }
    }

    /**
     * Each array is written with its current length, so the date block follows whatever array
     * daysSinceStart last stored.
     */
    public static void saveState(final DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeBoolean(TaskRewardPanel.finished);
        final int length = TaskRewardPanel.claimStates.length;
        dataOutputStream.writeInt(length);
        for (int i = 0; i < length; ++i) {
            dataOutputStream.writeInt(TaskRewardPanel.claimStates[i]);
        }
        final int dateLength = TaskRewardPanel.lastDate.length;
        dataOutputStream.writeInt(dateLength);
        for (int j = 0; j < dateLength; ++j) {
            dataOutputStream.writeInt(TaskRewardPanel.lastDate[j]);
        }
    }

    public static boolean isFinished() {
        return TaskRewardPanel.finished;
    }

    /**
     * Counts days whose state is exactly 5; ClaimTouchListener needs all seven.
     */
    public static int countClaimed() {
        int count = 0;
        for (int i = 0; i < TaskRewardPanel.claimStates.length; ++i) {
            if (TaskRewardPanel.claimStates[i] == 5) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Advances day states by the calendar and returns the absolute day count. With 3 days, days 0
     * to 2 rise to at least 3, day 3 becomes 1 unless it is already 4 or more, and day 4 becomes
     * 2. With 9 days, all seven rise to at least 3. From 14 days on, only finished is set.
     */
    public static int refreshDay() {
        int daysSinceStart = daysSinceStart();
        if (daysSinceStart < 0) {
            // A start date after today counts the same as one that many days before it.
            daysSinceStart = -daysSinceStart;
        }
        if (daysSinceStart > 13) {
            TaskRewardPanel.finished = true;
        } else {
            final int pastDays = (daysSinceStart > 7) ? 7 : daysSinceStart;
            for (int i = 0; i < pastDays; ++i) {
                if (TaskRewardPanel.claimStates[i] < 3) {
                    TaskRewardPanel.claimStates[i] = 3;
                }
            }
            if (daysSinceStart < 7) {
                if (TaskRewardPanel.claimStates[daysSinceStart] < 4) {
                    TaskRewardPanel.claimStates[daysSinceStart] = 1;
                }
                if (daysSinceStart < 6) {
                    // The next day is overwritten with 2 without checking its current state.
                    TaskRewardPanel.claimStates[daysSinceStart + 1] = 2;
                }
            }
        }
        return daysSinceStart;
    }

    /**
     * Six coin images start at (260, 160), and each moves to (398, -61) over its flyDurations
     * entry. In each parallel step the instant alpha 0 runs first, so the 0.4 s fade starts from
     * transparent. The trailing alpha 0 hides the coin when the step ends.
     */
    static void flyCoins(final TaskRewardPanel panel) {
        final Group group = new Group();
        GameRecord.spendCoins(200);
        System.out.println("MarketUI.flyMoneyEffect()200");
        for (int i = 0; i < 6; ++i) {
            final RegionImage image = new RegionImage(panel.coinIcon);
            image.setPosition(260.0f, 160.0f);
            image.setOrigin(28.0f, 29.0f);
            final AlphaAction alpha = Actions.alpha(0.0f);
            final MoveToAction moveTo = Actions.moveTo(398.0f, -61.0f, panel.flyDurations[i]);
            final AlphaAction alpha2 = Actions.alpha(0.0f);
            final SequenceAction sequence = Actions.sequence(Actions.parallel(alpha, moveTo, Actions.alpha(1.0f, 0.4f)), alpha2);
            // Only the sixth coin carries RemoveGroupAction, so the whole group is removed when
            // that coin's sequence ends, 0.4 s after the start.
            if (i == 5) {
                System.out.println("\u98de\u94b1\u52a8\u753b\u91d1\u94b1");
                image.addAction(Actions.sequence(sequence, new RemoveGroupAction(panel, group)));
            }
            else {
                image.addAction(sequence);
            }
            group.addActor(image);
        }
        SoundManager.playSound("buy.ogg");
        // The coins live in contentGroup, so their positions are in its coordinates.
        panel.contentGroup.addActor(group);
    }

    /**
     * Raises each elapsed day from state 1 to 4 once its goal is met, leaving other states alone.
     * The day count is clamped to 0 to 6, with negatives treated as 0. So with 2 days, only days 0
     * to 2 are checked. Day 0 needs progress of at least 12, and day 3 uses allStagesPassed.
     * Always returns true.
     */
    public static boolean updateClaimable() {
        final int daysSinceStart = daysSinceStart();
        final int lastDay = (daysSinceStart < 0) ? 0 : ((daysSinceStart > 6) ? 6 : daysSinceStart);
        for (int i = 0; i <= lastDay; ++i) {
            boolean done = false;
            switch (i) {
                case 0: {
                    done = (GameRecord.progress > 11);
                    break;
                }
                case 1: {
                    done = (GameRecord.progress > 24);
                    break;
                }
                case 2: {
                    done = (GameRecord.progress > 30);
                    break;
                }
                case 3: {
                    done = GameRecord.allStagesPassed();
                    break;
                }
                case 4: {
                    done = (GameRecord.progress > 41);
                    break;
                }
                case 5: {
                    done = (GameRecord.progress > 57);
                    break;
                }
                case 6: {
                    done = (GameRecord.progress > 67);
                    break;
                }
                default: {
                    done = false;
                    break;
                }
            }
            if (done && TaskRewardPanel.claimStates[i] == 1) {
                TaskRewardPanel.claimStates[i] = 4;
            }
        }
        return true;
    }

    static boolean markFinished() {
        TaskRewardPanel.finished = true;
        return true;
    }

    /**
     * Rebuilds the whole panel from the current static state.
     */
    private void buildUi() {
        this.clear();
        this.cells.clear();
        Effects.pollFollowTask().run();
        // States are refreshed before countAvailable is read below, so the label and badge match
        // the cards.
        updateClaimable();
        // OpenButtonListener and DelayedCloseTask each poll a pending task before closing.
        Effects.addPendingTask(new PanelCloser(this));
        (this.dimBackground = new TintedActor()).setSize(480.0f, 848.0f);
        this.dimBackground.setColor(0.0f, 0.0f, 0.0f, 0.6f);
        this.addActor(this.dimBackground);
        (this.contentGroup = new Group()).setSize(467.0f, 600.0f);
        // The group starts at -760, the same y that close slides to. The sequence below brings it
        // to y 124 in 0.2 s, moving x from 6.5 to 13, then springs it to 144 over 0.4 s.
        this.contentGroup.setPosition(6.5f, -760.0f);
        this.addActor(this.contentGroup);
        final MoveAction settle = TweenFactory.moveTo(13.0f, 144.0f, 0.4f, TweenFactory.SPRING_MEDIUM);
        final MoveAction slideIn = TweenFactory.moveTo(13.0f, 124.0f, 0.2f);
        this.contentGroup.addAction(Actions.sequence(slideIn, settle));
        SceneManager.setTicker("taskTimer", null);
        this.countdownLabel = new CountdownTimer("taskTimer");
        final RegionImage bannerImage = new RegionImage(this.banner);
        this.contentGroup.addActor(bannerImage);
        final RegionImage titleImage = new RegionImage(this.newbieTask);
        titleImage.setPosition(80.0f, 10.0f);
        this.contentGroup.addActor(titleImage);
        final PressableImage closeButton = new PressableImage(this.closeIcon);
        closeButton.setPosition(375.0f, 15.0f);
        this.contentGroup.addActor(closeButton);
        closeButton.addListener(new OpenButtonListener(this));
        final RegionImage weekImage = new RegionImage(this.weekTag);
        weekImage.setPosition(67.0f, 96.5f);
        this.contentGroup.addActor(weekImage);
        (this.progressGroup = new Group()).setSize(162.0f, 70.0f);
        this.progressGroup.setPosition(228.0f, 160.0f);
        // Centred origin, so the press scale in ClaimTouchListener shrinks the group in place.
        this.progressGroup.setOrigin(81.0f, 35.0f);
        this.contentGroup.addActor(this.progressGroup);
        this.progressGroup.addActor(new RegionImage(this.rewardButton));
        final RegionImage completedImage = new RegionImage(this.completedTag);
        completedImage.setPosition(18.0f, 17.0f);
        this.progressGroup.addActor(completedImage);
        this.claimedCount = countAvailable();
        (this.progressLabel = new NumberLabel(this.finishedTag, String.valueOf(this.claimedCount) + "/7", "/", -4, 0)).setPosition(97.0f, 20.0f);
        this.progressGroup.addActor(this.progressLabel);
        // refreshBadge relies on the group holding exactly three children here: the button, the
        // completed tag and the label.
        this.refreshBadge();
        this.progressGroup.addListener(new ClaimTouchListener(this));
        final RegionImage bannerTagImage = new RegionImage(this.bannerTag);
        bannerTagImage.setPosition(61.0f, 250.0f);
        this.contentGroup.addActor(bannerTagImage);
        final ClipGroup scrollPane = new ListScrollPane(this);
        scrollPane.setSize(345.0f, 312.0f);
        scrollPane.setPosition(61.0f, 250.0f);
        // The clip is inset 12 units on the left, right and bottom of the 345 by 312 pane, and 6
        // at the top.
        scrollPane.setClip(12.0f, 12.0f, 321.0f, 294.0f);
        this.contentGroup.addActor(scrollPane);
        (this.listGroup = new Group()).setPosition(0.0f, 0.0f);
        this.listGroup.setSize(345.0f, 483.0f);
        scrollPane.addActor(this.listGroup);
        scrollPane.addListener(this.scrollListener);
        for (int i = 0; i < 7; ++i) {
            final LevelCard levelCard = new LevelCard(this, i);
            // Cards stack upward every 67.5 units from y 12. For example, the seventh card sits at
            // 417 inside the 483-tall list.
            levelCard.setPosition(13.5f, i * 67.5f + 12.0f);
            this.cells.add(levelCard);
            this.listGroup.addActor(levelCard);
        }
    }


    /**
     * Adds the badge once only. After it is added the group has four children, so later calls at a
     * count of 7 skip it.
     */
    final void refreshBadge() {
        if (this.claimedCount == 7 && this.progressGroup.getChildren().size == 3) {
            final ParticleActor badge = ParticleActor.obtain("lingqu77", this.atlas);
            badge.setPosition(81.0f, 35.0f);
            this.progressGroup.addActor(badge);
        }
    }

    /**
     * Counts days at state 4 or higher; a fresh state array gives zero.
     */
    static int countAvailable() {
        int count = 0;
        for (int i = 0; i < TaskRewardPanel.claimStates.length; ++i) {
            if (TaskRewardPanel.claimStates[i] >= 4) {
                ++count;
            }
        }
        return count;
    }

    // Whole days between today and the stored start date; the start date is set on first use
    private static int daysSinceStart() {
        final int[] todayDate = GameRecord.todayDate();
        final Calendar today = Calendar.getInstance();
        today.clear();
        today.set(todayDate[0], todayDate[1], todayDate[2]);
        if (TaskRewardPanel.lastDate[0] == 0) {
            // On first use the start becomes today, so the first count is 0.
            TaskRewardPanel.lastDate = GameRecord.todayDate();
        }
        final Calendar startDay = Calendar.getInstance();
        startDay.clear();
        startDay.set(TaskRewardPanel.lastDate[0], TaskRewardPanel.lastDate[1], TaskRewardPanel.lastDate[2]);
        // Both dates at midnight; rounding keeps daylight saving shifts from losing a day
        return (int) Math.round((today.getTimeInMillis() - startDay.getTimeInMillis()) / 86400000.0);
    }

    /**
     * Updates an open panel in place without rebuilding it: states, claimedCount, the "n/7" label,
     * the badge and each card, in that order.
     */
    static void refreshAll(final TaskRewardPanel panel) {
        updateClaimable();
        panel.claimedCount = countAvailable();
        panel.progressLabel.setText(panel.claimedCount + "/7");
        panel.refreshBadge();
        for (final LevelCard levelCard : (Iterable<LevelCard>) panel.cells) {
            levelCard.refresh();
        }
    }

    static {
        // Both arrays start zeroed: every day at state 0 and no start date, which daysSinceStart
        // detects by the zero first element.
        TaskRewardPanel.claimStates = new int[7];
        TaskRewardPanel.lastDate = new int[5];
    }
}
