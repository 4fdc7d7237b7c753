/*
 * Builds and shows the monthly sign-in panel as one shared instance. open() rebuilds it completely
 * on each call. It adds a dimming mask and a content group that springs up from below the screen.
 * It lays out thirty day cells from cellX and slotMap, then adds a cursor over the last signed
 * cell, three counters, the next reward icon and the sign, claim and close controls. The static
 * lastSignedDay is advanced by the sign and claim listeners and read by refreshLabels,
 * nextRewardIndex and the button visibility checks.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.privevex.AvatarPanel;

import java.util.Calendar;

/**
 * Displays the daily check progress grid and sign-in controls.
 */
public final class SignInPanel extends Group {
    /**
     * Moves as one unit: the cells, labels, buttons and cursor are its children, and both close
     * paths slide it away.
     */
    Group contentGroup;
    /** Current month, set when the panel is opened. */
    int month;
    /** Current day of month, set when the panel is opened. */
    int day;
    /** Current year, set when the panel is opened. */
    int year;
    /** Maximum day of the current month, set when the panel is opened. */
    private int maxDay;
    /**
     * Shows maxDay - day + 1, the days left in the month counting today.
     */
    private NumberLabel remainingLabel;
    /**
     * Shows how many cells lie between lastSignedDay and the next gift slot.
     */
    private NumberLabel stepLabel;
    /**
     * Shows how many signs remain until index 27, the last gift slot.
     */
    private NumberLabel totalLabel;
    private RegionImage rewardIcon;
    /**
     * The two buttons share a position and size. Visibility needs GameRecord.dailyReset false for
     * sign and true for claim, so at most one of them shows.
     */
    Group signButton;
    Group claimButton;
    AvatarPanel cursor;
    /** Index of the last signed day, -1 if none. */
    public static int lastSignedDay = -1;
    /** Texture region for the signed day cell. */
    TextureRegion signedRegion;
    /** Texture region for unsigned day cell. */
    TextureRegion unsignedRegion;
    TextureRegion todayRegion;
    TextureRegion pendingRegion;
    private TextureRegion numberRegion;
    private TextureRegion titleRegion;
    private TextureRegion boardRegion;
    private TextureRegion boardRegionAlt;
    private TextureRegion cancelRegion;
    private TextureRegion signButtonRegion;
    /**
     * One region per gift slot, indexed by slotMap values 0 to 7.
     */
    private TextureRegion[] rewardRegions = new TextureRegion[8];
    TextureRegion[] giftRegions = new TextureRegion[12];
    /** Day cell widgets (DayCell and GiftPopup), indexed by calendar position. */
    Array cells = new Array(30);
    /** X positions of the day cells. */
    private final int[] cellX = new int[] { 89, 142, 206, 263, 320,
			382, 382, 320, 264, 208, 144, 89, 89, 143, 205,
			263, 320, 382, 382, 325, 271, 206, 138, 89,
			89, 148, 197, 267, 335, 382 };

	/**
	 * A value of -1 marks a normal day slot; any other value is the index of the
	 * gift slot's reward region.
	 */
	final int[] slotMap = new int[] { -1, -1,
			0, -1, -1, 1, -1, -1, 2, -1, -1,
			-1, -1, 3, -1, -1, -1, 4, -1, -1, -1, 5, -1, -1,
			6, -1, -1, 7, -1, -1 };
    /**
     * Run by PanelFinishRunnable before the panel is removed; it may be null and is replaced on
     * each open().
     */
    Runnable onClose;
    private static SignInPanel instance;
    /**
     * Set at construction and renewed by readCalendar. Year, month and day therefore reflect
     * when the panel was last opened.
     */
    private Calendar calendar;

    public SignInPanel() {
        loadRegions();
        calendar = Calendar.getInstance();
    }

    public static SignInPanel open(Runnable callback) {
        if (instance == null) {
            instance = new SignInPanel();
        }
        Effects.pollFollowTask().run();
        instance.loadRegions();
        instance.onClose = callback;
        // Group.clear() drops the children, actions and listeners left from the previous opening.
        instance.clear();
        instance.readCalendar();

        // Black at 0.6 alpha across 480 by 848 dims the screen behind the panel.
        TintedActor maskRect = new TintedActor();
        maskRect.setSize(480, 848);
        maskRect.setColor(0, 0, 0, 0.6f);
        instance.addActor(maskRect);
        Effects.addPendingTask(new ClosePanelRunnable(instance));

        instance.contentGroup = new Group();
        instance.contentGroup.setSize(454, 757);
        // Starts at y -760, below the screen. It rises to 40 in 0.2 seconds, then springs to 60
        // over 0.4 seconds.
        instance.contentGroup.setPosition(13, 0 - 800 + 40);
        MoveAction contentMoveInA = TweenFactory.moveTo(13, 40, 0.2f);
        MoveAction contentMoveInB = TweenFactory.moveTo(13, 60, 0.4f, TweenFactory.SPRING_MEDIUM);
        instance.contentGroup.addAction(Actions.sequence(contentMoveInA, contentMoveInB));

        RegionImage boardImage = new RegionImage(instance.boardRegion);
        instance.contentGroup.addActor(boardImage);
        RegionImage boardAltImage = new RegionImage(instance.boardRegionAlt);
        boardAltImage.setPosition(3.5f, 573);
        instance.contentGroup.addActor(boardAltImage);

        // Emptied first so that list indices match calendar positions.
        instance.cells.clear();
        for (int index = 0; index < instance.slotMap.length; index++) {
            DayCell cell;
            // Gift slots get the GiftPopup subclass and a larger pivot. A cell starts signed when
            // its index is at or below lastSignedDay, so lastSignedDay 4 signs cells 0 to 4.
            if (instance.slotMap[index] == -1) {
                cell = new DayCell(instance, index <= lastSignedDay, index);
                cell.setPivot(14, 15.5f);
            } else {
                cell = new GiftPopup(instance, index <= lastSignedDay, index);
                cell.setPivot(38.5f, 28);
            }
            cell.refreshRegion();
            // Rows hold six cells, 78 apart from y 132; index 13 lands in row 2 at y 288, x 143.
            // cellX runs left to right on even rows and right to left on odd rows, so the days
            // snake through the grid.
            cell.setPosition(instance.cellX[index], index / 6 * 78 + 132);
            instance.cells.add(cell);
            instance.contentGroup.addActor(cell);
        }
        instance.addActor(instance.contentGroup);

        instance.cursor = new AvatarPanel();
        instance.cursor.setOrigin(instance.cursor.getWidth() / 2, instance.cursor.getHeight() / 2);
        instance.cursor.setScale(0.5f);
        int cursorIndex;
        if (lastSignedDay < 0) {
            cursorIndex = 0;
        } else {
            cursorIndex = lastSignedDay;
        }
        // The cursor sits 47.5 left of and 100 below cell max(lastSignedDay, 0), the same offset
        // the sign and claim listeners move it to.
        instance.cursor.setPosition(((DayCell) instance.cells.get(cursorIndex)).getX() - 95.0f / 2.0f, ((DayCell) instance.cells.get(cursorIndex)).getY() - 100);
        instance.contentGroup.addActor(instance.cursor);

        // Daily reset check.
        instance.readCalendar();
        System.out.println("Receive.isFirstDay()" + GameRecord.newDay + " : " + GameRecord.dailyReset + " : " + instance.day);
        // The grid resets only on a new day, before today is signed, and when the stored sign year
        // or month (slots[3], slots[4]) differs from today's.
        boolean dailyReset = GameRecord.newDay && !GameRecord.dailyReset && (GameRecord.slots[4] != instance.month || GameRecord.slots[3] != instance.year);
        if (dailyReset) {
            for (DayCell cell : (Iterable<DayCell>) instance.cells) {
                cell.setSigned(false);
            }
            lastSignedDay = -1;
            // This is the cursor spot for cell 0, whose y is 132, so 132 - 100 = 32.
            instance.cursor.setPosition(instance.cellX[0] - 95.0f / 2.0f, 32);
        }

        instance.remainingLabel = new NumberLabel(instance.numberRegion, 99, ":", -2, 0);
        instance.contentGroup.addActor(instance.remainingLabel);
        instance.stepLabel = new NumberLabel(instance.numberRegion, 99, ":", -2, 0);
        instance.contentGroup.addActor(instance.stepLabel);
        instance.totalLabel = new NumberLabel(instance.numberRegion, 99, ":", -2, 0);
        instance.contentGroup.addActor(instance.totalLabel);

        instance.rewardIcon = new RegionImage(instance.rewardRegions[instance.nextRewardIndex()]);
        instance.rewardIcon.setPosition(66, 600);
        instance.contentGroup.addActor(instance.rewardIcon);

        // The centred origin makes the listeners' 0.9 press scale shrink the button around its
        // middle.
        instance.signButton = new Group();
        instance.signButton.setSize(169, 65);
        instance.signButton.setOrigin(169.0f / 2, 65.0f / 2);
        instance.signButton.setPosition(245, 496);
        instance.contentGroup.addActor(instance.signButton);
        instance.claimButton = new Group();
        instance.claimButton.setSize(169, 65);
        instance.claimButton.setOrigin(169.0f / 2, 65.0f / 2);
        instance.claimButton.setPosition(245, 496);
        instance.contentGroup.addActor(instance.claimButton);
        RegionImage claimCostImage = new RegionImage(instance.cancelRegion);
        instance.claimButton.addActor(claimCostImage);
        ParticleActor claimEffect = ParticleActor.obtain("qiaod02", RankChoose.instance.effectAtlas);
        claimEffect.setPosition(85, 32);
        instance.claimButton.addActor(claimEffect);
        RegionImage signLabelImage = new RegionImage(instance.signButtonRegion);
        instance.signButton.addActor(signLabelImage);
        ParticleActor signEffect = ParticleActor.obtain("qiaod01", RankChoose.instance.effectAtlas);
        signEffect.setPosition(85, 32);
        instance.signButton.addActor(signEffect);

        // Button availability.
        System.out.println("Receive.init()" + GameRecord.dailyReset + " :: " + instance.day);
        // On the 31st, GameRecord.dailyReset is forced true, which hides the sign button; the
        // 30-cell grid has no cell for that day.
        if (instance.day == 31) {
            GameRecord.dailyReset = true;
        }
        instance.signButton.setVisible(!GameRecord.dailyReset && instance.day < 31);
        // Claim is offered while today's index is ahead of lastSignedDay. For example, index 6
        // with lastSignedDay 3 allows three claims.
        instance.claimButton.setVisible(GameRecord.dailyReset && lastSignedDay < instance.currentDayIndex());

        Gdx.app.debug("Receive.singTime", "" + instance.maxDay);

        instance.refreshLabels();

        instance.signButton.addListener(new SignButtonListener(instance));
        instance.claimButton.addListener(new ClaimButtonListener(instance));
        PressableImage closeImage = new PressableImage(instance.titleRegion);
        closeImage.setPosition(389, 20);
        instance.contentGroup.addActor(closeImage);
        closeImage.addListener(new CloseButtonListener(instance));
        return instance;
    }

    /**
     * Refreshes the countdown, current-reward and total-reward labels.
     */
    final void refreshLabels() {
        // Day 20 of a 31-day month gives 12.
        remainingLabel.setNumber(maxDay - day + 1);
        remainingLabel.setPosition(108 - remainingLabel.getWidth(), 531);
        // The distance to the next gift slot, or 0 when none is left. lastSignedDay 3 finds slot 5
        // and shows 2; lastSignedDay -1 finds slot 2 and shows 3.
        int stepValue = 0;
        for (int index = lastSignedDay + 1; index < slotMap.length; index++) {
            if (slotMap[index] != -1) {
                stepValue = index - lastSignedDay;
                break;
            }
        }
        stepLabel.setNumber(stepValue);
        stepLabel.setPosition(166.5f, 693);
        // Signs left to reach index 27: 28 with nothing signed, and never below 0.
        totalLabel.setNumber(Math.max(0, 27 - lastSignedDay));
        totalLabel.setPosition(355.5f - totalLabel.getWidth() / 2, 693);
        rewardIcon.setRegion(rewardRegions[nextRewardIndex()], 0, 0);
    }

    /**
     * Returns the reward region index of the next gift slot after the last signed day, or 7.
     */
    private int nextRewardIndex() {
        // Scans forward from the cell after lastSignedDay. With lastSignedDay 8, it skips slot 8
        // and returns 3 from slot 13.
        for (int index = lastSignedDay + 1; index < slotMap.length; index++) {
            if (slotMap[index] != -1) {
                return slotMap[index];
            }
        }
        // Once lastSignedDay is 27 or more, no gift slot is left and the last reward region is
        // used.
        return 7;
    }

    /**
     * Index of today within the current calendar month.
     */
    final int currentDayIndex() {
        // When slots[0] and slots[1] match the current year and month, slots[2] is subtracted from
        // today; slots[2] 5 on day 15 gives index 10.
        if (GameRecord.slots[1] == month && GameRecord.slots[0] == year) {
            return day - GameRecord.slots[2];
        }
        // Otherwise the index is day - 1, capped at 29 so that day 31 maps to the last cell; day
        // 15 gives 14.
        return day > 30 ? 29 : day - 1;
    }

    private void readCalendar() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and slots[4] is written from this value.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The current month's length, for example 28 for February in a non-leap year;
        // refreshLabels uses it for the days-left counter.
        maxDay = calendar.getActualMaximum(Calendar.DATE);
    }

    private void loadRegions() {
        signedRegion = Assets.findRegion("marketRecive.pack", "hdd");
        unsignedRegion = Assets.findRegion("marketRecive.pack", "hdd0");
        todayRegion = Assets.findRegion("marketRecive.pack", "lhdd");
        pendingRegion = Assets.findRegion("marketRecive.pack", "ldd");
        boardRegion = Assets.findRegion("marketRecive.pack", "diban00000");
        boardRegionAlt = Assets.findRegion("marketRecive.pack", "diban11111");
        cancelRegion = Assets.findRegion("marketRecive.pack", "buq");
        signButtonRegion = Assets.findRegion("marketRecive.pack", "qiand");
        for (int index = 0; index < giftRegions.length; index++) {
            giftRegions[index] = Assets.findRegion("marketRecive.pack", "lihe" + (index + 1));
        }
        // Region names are one-based, so rewardRegions[0] is jiang1 and matches slotMap value 0.
        for (int index = 0; index < rewardRegions.length; index++) {
            rewardRegions[index] = Assets.findRegion("marketRecive.pack", "jiang" + (index + 1));
        }
        titleRegion = Assets.findRegion("ui.pack", "29");
        numberRegion = Assets.findRegion("ui.pack", "shuzijfdjs");
    }
}
