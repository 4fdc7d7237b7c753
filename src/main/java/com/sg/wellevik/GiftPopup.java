/*
 * Draws and runs one day slot of the sign-in panel, with its size looked up from slotType. Drawing
 * uses two layers: a base plate and a gift image, both taken from the SignInPanel, each switching
 * to its signed variant once the slot is signed. Signing, reached through playSignEffect or
 * setSigned(true), credits each reward to GameRecord through showGift. Each credited reward also
 * gets a small group that hops away in three bounces, and animateGroups shows the same rewards as
 * larger groups that pop in and sparkle. A ShowTalkTask is then scheduled on the libGDX Timer to
 * open the follow-up talk panel.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Timer;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.ParabolaAction;
import com.sg.a.b.tween.ScaleAction;
import com.sg.a.b.tween.TweenFactory;

/**
 * 单个弹板
 */
public final class GiftPopup extends DayCell {
    /**
     * The same panel passed to super, kept with its SignInPanel type so its regions can be read.
     */
    final SignInPanel board;
    /**
     * 当前卡片的缩放比例, 根据日期增加
     */
    private float scale = 1;
    /**
     * 日期 -> 尺寸比例映射表
     */
    private float[] scaleTable = {.54f, .54f, .54f, .54f, .62f, .72f, .84f, 1};
    /**
     * 日期 -> 礼物图片索引
     */
    private int[] frame2day = {0, 0, 0, 1, 2, 3, 4, 5,};
    /**
     * Top layer: a gift image from board.giftRegions, chosen through frame2day; the signed variant
     * sits six entries further on.
     */
    private TextureRegion bgRegion;
    /**
     * Base plate: board.pendingRegion before signing and board.todayRegion after.
     */
    private TextureRegion backgroundRegion;

    /**
     * slotType, read later from DayCell, indexes the two eight-entry tables scaleTable and
     * frame2day, so refreshRegion and updateRegions need it to be in 0..7.
     */
    public GiftPopup(SignInPanel panel, boolean hasClaim, int slotType) {
        super(panel, hasClaim, slotType);
        this.board = panel;
    }

    /**
     * Builds a 128×150 group with its origin at the centre, holding the image for goodId. It adds
     * the "x2" badge at (75, 92) only when count is exactly 2, so any other count shows no badge.
     * The group starts hidden at 0.3 scale, and the caller's actions reveal and grow it.
     */
    private static Group createGiftGroup(int goodId, int count) {
        Group group = new Group();
        group.setSize(128, 150);
        group.setOrigin(64, 75);

        {
            AtlasRegion itemRegion = Assets.findRegion("ui.pack", "dj" + goodId);
            RegionImage actor = new RegionImage(itemRegion);
            group.addActor(actor);
        }
        if (count == 2) {
            AtlasRegion x2Region = Assets.findRegion("ui.pack", "x2");
            RegionImage actor = new RegionImage(x2Region);
            actor.setPosition(75, 92);
            group.addActor(actor);
        }

        group.setScale(.3f);
        group.setVisible(false);
        return group;
    }

    private void showGift(int goodId, int count, float delay, float deltaX) {
        // 保存到数据
        GameRecord.applyBonus(goodId, count);

        // 闪现
        Group group = createGiftGroup(goodId, count);
        {
            // Puts the group to the left of and below this cell. x is moved left by half the
            // scaled pivotX and by half the group's 128 width, and y is moved down by half its 150
            // height. Example: getX 200, pivotX 100 and scale 0.54 give x = 200 − 27 − 64 = 109.
            float dx = getX() - ((pivotX * scale) / 2) - 64;
            float dy = getY() - 75;
            group.setPosition(dx, dy);
        }
        // Added to the parent rather than to this cell, so its position is in the same coordinates
        // as getX and getY.
        getParent().addActor(group);

        //跳起来  move action
        int v = MathUtils.random(80, 110);
        float startX = group.getX();
        ParabolaAction action1 = TweenFactory.parabola(startX + deltaX, v, .8f, new SquareInterpolation(this));
        ParabolaAction action2 = TweenFactory.parabola(startX + deltaX * 1.5f, v * 0.5f, .4f, Interpolation.sine);
        ParabolaAction action3 = TweenFactory.parabola(startX + deltaX * 1.75f, v * 0.25f, .2f, Interpolation.sine);

        // The group stays hidden until its stagger delay has passed. It then runs the three hops
        // in order and removes itself from the stage.
        group.addAction(Actions.sequence(Actions.delay(delay, Actions.visible(true)), action1, action2, action3, Actions.removeActor()));
    }

    /**
     * Group i becomes visible at 0.5 + 0.3·i seconds, scales from 0.3 to 1 over 0.3s and then
     * springs to 1.3 over 0.2s. Its removal delay of 1.7·n − 0.3·i cancels the stagger, so all n
     * groups vanish together at 1 + 1.7·n seconds, for example at 4.4s for two groups.
     */
    private void animateGroups(final Group... groups) {
        for (int i = 0, n = groups.length; i < n; i++) {
            // 渐显, 缩放
            ScaleToAction scale1 = Actions.scaleTo(1, 1, .3f);
            ScaleAction scale2 = TweenFactory.scaleTo(1.3f, 1.3f, .2f, TweenFactory.SPRING_SLOW);
            groups[i].addAction(Actions.sequence(Actions.delay(i * .3f + .5f, Actions.visible(true)), scale1, scale2, Actions.delay((n * 1.7f - i * .3f), Actions.removeActor())));
            // Groups join this cell's parent, so positions such as (131, 212) set by setSigned are
            // in the parent's coordinates.
            getParent().addActor(groups[i]);
        }
        //播放音效
        for (int i = 0; i < groups.length; i++) {
            // A second action on each group, running alongside the reveal, fires the sparkle and
            // sound for group i at 1.1 + 0.5·i seconds.
            groups[i].addAction(Actions.delay(.5f * i + 1.1f, new StarSoundAction(this, groups, i)));
        }
    }

// ------------------------------------------------------------------------
    // 绘制
// ------------------------------------------------------------------------

    private void updateRegions(boolean signed) {
        backgroundRegion = board.pendingRegion;
        bgRegion = board.giftRegions[frame2day[slotType]];
        if (signed) {
            backgroundRegion = board.todayRegion;
            bgRegion = board.giftRegions[frame2day[slotType] + 6];
        }
    }

    @Override
    public final void refreshRegion() {
        scale = scaleTable[slotType];

        bgRegion = board.giftRegions[frame2day[slotType]];

        updateRegions(signed);

        // 必须的
        setSize(backgroundRegion.getRegionWidth() * scale, backgroundRegion.getRegionHeight() * scale);
        setScale(scale);
    }

    @Override
    public final void drawRegion(SpriteBatch batch, float parentAlpha) {

        float x = getX();
        float y = getY() + 5;
        float scaleX = getOriginX();
        float scaleY = getOriginY();
        float width = getWidth();
        float height = getHeight();
        float rotation = getRotation();

        // 下面的底板
        if (backgroundRegion != null) {
            float sx = x - pivotX * scale;
            float sy = y - pivotY * scale;
            batch.draw(backgroundRegion, sx, sy, scaleX, scaleY, width, height, 1, 1, rotation);
        }

        // 上面的标记
        if (bgRegion != null) {
            float cx = bgRegion.getRegionWidth(), cy = bgRegion.getRegionHeight();
            batch.draw(bgRegion, x - 56, y - 87, cx / 2, cy / 2, cx, cx, 1, 1, getRotation());
        }
    }

// ------------------------------------------------------------------------
    // 逻辑
// ------------------------------------------------------------------------

    @Override
    public final void setSigned(boolean signed) {
        this.signed = signed;

        updateRegions(signed);

        if (!signed)
            return;
        Group group;
        Group group2;
        Group group3;
        switch (slotType) {
            case 0: {
                showGift(7, 1, 0, 30);
                group = createGiftGroup(7, 1);
                group.setPosition(163, 212);
                animateGroups(group);
                }
                break;
            case 1: {
                showGift(2, 1, 0, -30);
                group = createGiftGroup(2, 1);
                group.setPosition(163, 212);
                animateGroups(group);
                }
                break;
            case 2: {
                showGift(3, 2, 0, -30);
                showGift(9, 1, .1f, 30);
                group = createGiftGroup(3, 2);
                group2 = createGiftGroup(9, 1);
                group.setPosition(131, 212);
                group2.setPosition(131 + 96, 212);
                animateGroups(group, group2);
                }
                break;
            case 3: {
                showGift(7, 1, 0, 30);
                showGift(12, 1, .1f, -30);
                group = createGiftGroup(7, 1);
                group2 = createGiftGroup(12, 1);
                group.setPosition(131, 212);
                group2.setPosition(131 + 96, 212);
                animateGroups(group, group2);
                }
                break;
            case 4: {
                showGift(4, 2, 0, -30);
                showGift(1, 2, .1f, 30);
                group = createGiftGroup(4, 2);
                group2 = createGiftGroup(1, 2);
                group.setPosition(131, 212);
                group2.setPosition(131 + 96, 212);
                animateGroups(group, group2);
                }
                break;
            case 5: {
                showGift(13, 1, .3f, 30);
                showGift(9, 1, 0, -30);
                group = createGiftGroup(13, 1);
                group2 = createGiftGroup(9, 1);
                group.setPosition(131, 212);
                group2.setPosition(131 + 96, 212);
                animateGroups(group, group2);
                }
                break;
            case 6: {
                showGift(12, 2, 0, 30);
                showGift(5, 1, 0.3f, -30);
                group = createGiftGroup(12, 2);
                group2 = createGiftGroup(5, 1);
                group.setPosition(131, 212);
                group2.setPosition(131 + 96, 212);
                animateGroups(group, group2);
                }
                break;
            case 7: {
                showGift(7, 2, 0, -30);
                showGift(8, 1, .1f, 30);
                showGift(9, 2, .2f, -30);
                showGift(12, 1, .3f, 30);
                group = createGiftGroup(7, 2);
                group.setPosition(131, 160);
                group2 = createGiftGroup(8, 1);
                group2.setPosition(131 + 96, 160);
                group3 = createGiftGroup(9, 2);
                group3.setPosition(131, 287);
                Group group4 = createGiftGroup(12, 1);
                group4.setPosition(131 + 96, 420 - 133);

                animateGroups(group, group2, group3, group4);
                }
                break;
            default: {
                }
                break;
        }
        ShowTalkTask task = new ShowTalkTask(this);
        // The talk panel opens 4s after signing for slot 7, 2.5s for slotType below 2, and 3s for
        // every other value.
        if (slotType == 7) {
            Timer.schedule(task, 4f);
        } else if (slotType < 2) {
            Timer.schedule(task, 2.5f);
        } else {
            Timer.schedule(task, 3.0f);
        }
    }

    @Override
    public final void playSignEffect() {
        ParticleActor effect = ParticleActor.obtain("qiandaolibao", RankChoose.instance.effectAtlas);
        effect.setPosition(getX() + (pivotX * scale) / 2, getY() + pivotY * 1.5f);
        SoundManager.playSound("luckjewel.ogg");

        board.addActor(effect);

        setSigned(true);
    }
}
