/*
 * Builds the timed gift offer: a small 84×77 menu button and a full-screen purchase overlay. The
 * constructor loads the art, picking the pack image from RewardHub's value; the String constructor
 * also creates the CountdownTimer that refreshCountdown and showOverlay both start, so only panels
 * built that way can use those two. refreshCountdown rebuilds the button with a countdown label,
 * and showOverlay stacks a dimmer, gift art, a pulsing countdown, items, and close and buy buttons
 * on the top layer.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.TextUtils;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.CountdownTimer;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

public final class GiftPanel extends Group {
    NumberLabel countLabel;
    ParticleActor glowEffect;
    ParticleActor buttonEffect;
    ParticleActor pulseEffect;
    Group overlayGroup;
    /**
     * One hour in milliseconds, 60 × 60 × 1000.
     */
    private final int hourMillis;
    TextureRegion buttonRegion;
    TextureRegion saleRegion;
    TextureRegion itemRegion;
    TextureRegion cornerRegion;
    TextureRegion digitsRegion;
    TextureRegion leftRegion;
    TextureRegion giftRegion;
    TextureRegion mrscRegion;
    TextureRegion closeRegion;
    TextureRegion lijiRegion;
    TextureRegion richRegion;
    TextureRegion packRegion;
    private BitmapFont nameFont;
    LayoutGroup layout;
    CountdownTimer timer;

    public GiftPanel() {
        this.hourMillis = 3600000;
        this.setSize(84.0f, 77.0f);
        this.setOrigin(30.0f, 20.0f);
        this.buttonRegion = Assets.findRegion("mainui.pack", "mainbtn008");
        this.saleRegion = Assets.findRegion("mainui.pack", "xianshitejia");
        this.itemRegion = Assets.findRegion("mainui.pack", "item0");
        this.cornerRegion = Assets.findRegion("mainui.pack", "mainbtn019");
        this.digitsRegion = Assets.findRegion("ui.pack", "shuzijfdjs");
        this.leftRegion = Assets.findRegion("ui.pack", "shengyu");
        this.giftRegion = Assets.getRegion("gift/xianshi.png");
        this.mrscRegion = Assets.getRegion("gift/mrsc.png");
        this.closeRegion = Assets.findRegion("ui.pack", "xxx");
        this.lijiRegion = Assets.findRegion("ui.pack", "lijigm");
        this.richRegion = Assets.findRegion("mainui.pack", "tuhaolibao");
        this.packRegion = Assets.findRegion("mainui.pack", "1fenlibao");
        // Values 1 and 2 each swap in other pack art and call zeroValue; other values keep the
        // default.
        if (RewardHub.getValue() == 1) {
            RewardHub.zeroValue();
            this.packRegion = Assets.findRegion("mainui.pack", "1yuanlibao");
        }

        if (RewardHub.getValue() == 2) {
            RewardHub.zeroValue();
            this.packRegion = Assets.findRegion("mainui.pack", "tiyanlibao");
        }

        this.nameFont = Assets.getFont("name.fnt");
        this.layout = new LayoutGroup();
        this.layout.setSize(84.0f, 80.0f);
    }

    public GiftPanel(String timerKey) {
        this();
        this.timer = new CountdownTimer(timerKey);
    }

    /**
     * Formats as minutes:seconds:hundredths, each padded to two digits, without capping minutes;
     * 83,456 ms gives 1 minute, 23 seconds and 456 / 10 = 45, so "01:23:45".
     */
    public static String formatTime(long millis) {
        int totalSeconds = (int) (millis / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        int hundredths = (int) (millis % 1000) / 10;
        return (minutes < 10 ? "0" : "") + minutes + ":"
                + (seconds < 10 ? "0" : "") + seconds + ":"
                + (hundredths < 10 ? "0" : "") + hundredths;
    }

    public final void refreshCountdown() {
        // The timer counts one hour from GameRecord.lastHourlyTime and is started on every call,
        // even when nothing is rebuilt.
        this.timer.start(GameRecord.lastHourlyTime, 3600000L, new PanelDismisser(this));
        // The button is rebuilt only while the hourly offer is flagged ready and the countdown has
        // time left; otherwise the current children stay.
        if (GameRecord.hourlyReady && !this.timer.isFinished()) {
            // Clearing both groups first lets repeated calls rebuild the button instead of
            // stacking copies.
            this.clear();
            this.layout.clear();
            TextLabel countdownLabel = new CountdownLabel(this, this.nameFont, "60:60:60");
            countdownLabel.setPosition(0.0f, 83.0f);
            countdownLabel.setColor(TextUtils.colorFromRgba(683519));
            countdownLabel.setScale(0.9f);
            this.addActor(countdownLabel);
            this.buttonEffect = ParticleActor.obtain("mainbtn008", RankChoose.instance.effectAtlas);
            this.buttonEffect.setPosition(28.0f, 30.0f);
            // The effect is added to layout before the button image, so it is drawn beneath it.
            this.layout.addActor(this.buttonEffect);
            RegionImage saleImage = new RegionImage(this.saleRegion);
            this.layout.addAt(new RegionImage(this.buttonRegion), 0.0f, 0.0f);
            this.layout.addAt(RankChoose.instance.uiPanel.createCountBadge(true, 1), 35.0f, 0.0f);
            this.layout.addListener(new StartTouchListener(this));
            this.layout.setPosition(0.0f, 0.0f);
            this.addActor(this.layout);
            saleImage.setPosition(0.0f, 65.0f);
            // Added after layout, so the sale banner draws above the button at y 65.
            this.addActor(saleImage);
        }

    }

    public final void showOverlay(Runnable callback) {
        this.overlayGroup = new Group();
        // Covers the full 480×848 screen; the dimmer added first draws 60% black under all the
        // content.
        this.overlayGroup.setSize(480.0f, 848.0f);
        this.overlayGroup.setOrigin(this.overlayGroup.getWidth() / 2.0f, this.overlayGroup.getHeight() / 2.0f);
        TintedActor dimmer = new TintedActor();
        dimmer.setSize(480.0f, 848.0f);
        dimmer.setColor(0.0f, 0.0f, 0.0f, 0.6f);
        this.overlayGroup.addActor(dimmer);
        Group content = new Group();
        content.setSize(480.0f, 848.0f);
        content.setPosition(0.0f, 0.0f);
        Image giftImage = new Image(this.giftRegion);
        // 240 minus half the width centres the image on the 480-wide screen; the buy group uses
        // the same rule.
        giftImage.setPosition(240.0f - giftImage.getWidth() / 2.0f, 120.0f);
        content.addActor(giftImage);
        Image leftImage = new Image(this.leftRegion);
        // Restarts the same hourly timer, with a PanelRemover in place of the PanelDismisser used
        // by refreshCountdown.
        this.timer.start(GameRecord.lastHourlyTime, 3600000L, new PanelRemover(this));
        this.countLabel = new TimedLabel(this, this.digitsRegion, "60:60:60", ":");
        Effects.addPendingTask(new RemoveThenRun(this, callback));
        Group countdownGroup = new Group();
        countdownGroup.setPosition(336.0f, 340.0f);
        countdownGroup.size(130.0f, 18.0f);
        countdownGroup.setOrigin(45.0f, 15.0f);
        leftImage.setPosition(0.0f, -1.0f);
        this.countLabel.setPosition(0.0f, 16.0f);
        countdownGroup.addActor(this.countLabel);
        // Loops forever: grows to 1.06 in 0.2 s, then settles to 0.98 over 0.9 s, scaling about
        // the origin set above.
        countdownGroup.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.06f, 1.06f, 0.2f), Actions.scaleTo(0.98f, 0.98f, 0.9f))));
        content.addActor(countdownGroup);
        content.addActor(GiftDialog.createItemGroup(30, 340, 2, 0.54f));
        Group closeGroup = new Group();
        closeGroup.size(40.0f, 40.0f);
        closeGroup.setPosition(410.0f, 180.0f);
        Image closeImage = new Image(this.closeRegion);
        closeImage.setPosition(10.0f, 10.0f);
        closeGroup.addActor(closeImage);
        content.addActor(closeGroup);
        // The close and buy listeners both receive the caller's callback, as does the pending
        // RemoveThenRun task.
        closeGroup.addListener(new ClickRunListener(this, callback));
        Group buyGroup = new Group();
        buyGroup.size(172.0f, 68.0f);
        buyGroup.setOrigin(buyGroup.getWidth() / 2.0f, buyGroup.getHeight() / 2.0f);
        RegionImage buyImage = new RegionImage(this.lijiRegion);
        ParticleActor buyEffect = ParticleActor.obtain("anniu1", Assets.getAtlas("effect.pack"));
        buyEffect.setPosition(75.0f, 30.0f);
        buyGroup.setPosition(240.0f - buyImage.getWidth() / 2.0f, 620.0f);
        buyGroup.addActor(buyImage);
        buyGroup.addActor(buyEffect);
        content.addActor(buyGroup);
        buyGroup.addListener(new GiftOverlayTouchListener(this, buyGroup, callback));
        RegionImage mrscImage = new RegionImage(this.mrscRegion);
        mrscImage.setPosition(125.0f, 800.0f);
        content.addActor(mrscImage);
        this.overlayGroup.addActor(content);
        // The overlay becomes visible only once it is added to LayerKind.top here, after all its
        // parts are built.
        SceneManager.addToLayer(LayerKind.top, this.overlayGroup);
    }
}
