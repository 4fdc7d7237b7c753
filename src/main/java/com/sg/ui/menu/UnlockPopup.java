/*
 * Builds a full-screen popup announcing an unlocked item, with art looked up by the item's name
 * plus an "a" or "c" suffix and the last line of its description. The close button, the confirm
 * button and a task queued through Effects.addPendingTask each slide contentGroup down and finish
 * with UnlockPopupDismissAction, which removes the popup and runs onDismiss. Building the popup
 * also adds three to the item's first counter for eligible items.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;

public final class UnlockPopup extends Group {
    /**
     * Static, so each new popup replaces the button held by the previous one.
     */
    private static LayoutGroup confirmButton;
    Group contentGroup;
    private TextLabel titleLabel;
    private TextLabel hintLabel;
    private String[] lines;
    private TextureRegion bannerRegion;
    private TextureRegion closeRegion;
    private TextureRegion badgeRegion;
    private TextureRegion tagRegion;
    private TextureRegion itemBgRegion;
    private TextureRegion itemRegion;
    private TextureRegion itemTitleRegion;
    final String message;
    private int itemIndex;
    /**
     * Run once by UnlockPopupDismissAction, which then sets it to null.
     */
    Runnable onDismiss;
    private RegionImage itemImage;
    private RegionImage itemTitleImage;
    private EffectActor waitAnim;
    private EffectActor getAnim;

    public UnlockPopup(int itemIndex, Runnable callback) {
        this.contentGroup = new Group();
        this.message = "恭喜！成功解锁新魔法道具啦！";
        this.itemIndex = itemIndex;
        this.onDismiss = callback;
        this.bannerRegion = Assets.getRegion("tishiban.png");
        this.closeRegion = Assets.findRegion("ui.pack", "30");
        this.badgeRegion = Assets.findRegion("ui.pack", "02a");
        TextureRegion tagSource = Assets.getRegion("141.png");
        // A 77×32 piece of the loaded image becomes the confirm button's tag.
        this.tagRegion = EffectKeys.subRegion(tagSource, 0, 0, 77, 32);
        this.itemBgRegion = Assets.findRegion("ui.pack", "itemBG");
        // itemIndex must be a valid index into GameData.items; the a and c suffixes pick the item
        // and title art.
        String itemName = GameData.items[itemIndex].name + "a";
        String titleName = GameData.items[itemIndex].name + "c";
        this.itemRegion = Assets.findRegion("ui.pack", itemName);
        this.itemTitleRegion = Assets.findRegion("ui.pack", titleName);
        // Only the last line is shown, in hintLabel; a description with no newline is shown whole.
        this.lines = GameData.items[itemIndex].description.split("\n");
        this.setSize(480.0f, 848.0f);
        BitmapFont font = Assets.getFont("teach.fnt");
        this.contentGroup.clear();
        this.addActor(this.contentGroup);
        // Content is drawn 100 px higher than its own coordinates; the closing slide moves it to
        // -450.
        this.contentGroup.setPosition(0.0f, 100.0f);
        RegionImage banner = new RegionImage(this.bannerRegion);
        banner.setPosition(0.0f, 100.0f);
        this.contentGroup.addActor(banner);
        Actor closeButton = new PressableImage(this.closeRegion);
        closeButton.setPosition(425.0f, 125.0f);
        this.contentGroup.addActor(closeButton);
        closeButton.addListener(new UnlockPopupTapListener(this));
        Effects.addPendingTask(new UnlockPopupAutoCloseRunnable(this));
        RegionImage itemBg = new RegionImage(this.itemBgRegion);
        itemBg.setPosition(151.0f, 165.0f);
        this.contentGroup.addActor(itemBg);
        this.getAnim = new EffectActor("daojujiesuo/get.p", 3);
        this.getAnim.place(this.contentGroup, 230.0f, 260.0f);
        this.itemImage = new RegionImage(this.itemRegion);
        this.itemImage.setPosition(179.0f, 191.0f);
        this.contentGroup.addActor(this.itemImage);
        this.itemTitleImage = new RegionImage(this.itemTitleRegion);
        this.itemTitleImage.setPosition(178.0f, 294.0f);
        this.contentGroup.addActor(this.itemTitleImage);
        // The knock sound plays 0.5 s after the popup starts acting, through an action on the item
        // image.
        this.itemImage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new UnlockKnockSoundRunnable(this))));
        this.waitAnim = new EffectActor("sanxing/02daiji.p", 3);
        this.waitAnim.place(this.contentGroup, 240.0f, 250.0f);
        confirmButton = new LayoutGroup();
        confirmButton.setSize(185.0f, 65.0f);
        confirmButton.setPosition(157.0f, 412.0f);
        RegionImage badge = new RegionImage(this.badgeRegion);
        confirmButton.addActor(badge);
        RegionImage tag = new RegionImage(this.tagRegion);
        confirmButton.addAt(tag, 45.0f, 12.0f);
        // Added after the effects, so the button draws over them.
        this.contentGroup.addActor(confirmButton);
        confirmButton.addListener(new UnlockPopupTouchListener(this));
        // unlocking grants three of the item, except for item 4 and items from 7 on
        if (this.itemIndex < 7 && this.itemIndex != 4) {
            // The grant happens in the constructor, so each popup built for the same item adds
            // another three; for item 2 that is counters[2][0] += 3.
            GameRecord.counters[this.itemIndex][0] += 3;
        }

        // Centred on x 240, with the same text as message.
        this.titleLabel = new TextLabel(font, "恭喜！成功解锁新魔法道具啦！", false, HAlignment.CENTER);
        this.titleLabel.setColor(0.0f, 0.06666667f, 0.4117647f, 1.0f);
        this.titleLabel.setPosition(240.0f, 350.0f);
        this.titleLabel.setScale(0.85f);
        this.hintLabel = new TextLabel(font, this.lines[this.lines.length - 1], false, HAlignment.CENTER);
        this.hintLabel.setSize(480.0f, 25.0f);
        this.hintLabel.setPosition(0.0f, 380.0f);
        this.hintLabel.setScale(0.85f);
        // An origin at the label's centre makes the 0.85 scale shrink it toward x 240.
        this.hintLabel.setOriginX(240.0f);
        this.hintLabel.setColor(0.0f, 0.06666667f, 0.4117647f, 1.0f);
        this.contentGroup.addActor(this.titleLabel);
        this.contentGroup.addActor(this.hintLabel);
    }

    /**
     * Replaces the dismiss callback; the dismiss action clears it after running it.
     */
    public final void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }
}
