/*
 * A 105 by 105 selectable button for one game item, showing its icon, a frame and a count read
 * from GameRecord.counters[itemId][0]. The item turns gray when the caller forces it or when
 * column 1 of its counter row is zero. Presses go through ItemCheckCallback, which consults the
 * item's own ButtonCallback set by GameUI. GameUI later calls check to forward onUncheck to that
 * callback. The count is read again on each refreshCount and setVisible.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.ButtonCallback;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.SelectableButton;

public final class GameItem extends SelectableButton {
    private NumberLabel countLabel;
    private TextureRegion icon;
    /**
     * Set true by ItemLoadCallback when the reward popup shows; ItemWaitAction waits for it,
     * grants the reward once and clears it.
     */
    boolean busy;
    /**
     * When true, setLast does nothing, the count stays hidden and ItemCheckCallback refuses use.
     */
    boolean grayed;
    int itemId;
    /**
     * Item-specific behaviour: ItemCheckCallback calls its canCheck when the item is used and its
     * onUncheck when the item is released.
     */
    ButtonCallback callback;
    private int count;
    final GameUI gameUi;
    
    public GameItem(final GameUI gameUi, final int itemId, final boolean forceGray) {
        super();
        this.gameUi = gameUi;
        this.setSize(105.0f, 105.0f);
        this.itemId = itemId;
        this.icon = Assets.findRegion("ui.pack", "item" + itemId);
        // Loads count before the label is built, so the label starts with the stored count.
        this.uncheck();
        this.countLabel = new NumberLabel(gameUi.iconE, this.count, -5);
        // Gray when forced, or when column 1 of this item's counter row is zero; ItemCheckCallback
        // treats that same zero as the failure case.
        if (forceGray || GameRecord.counters[itemId][1] == 0) {
            this.grayed = true;
            this.icon = Assets.findRegion("ui.pack", "grayitem" + itemId);
        }
        this.addAt(new RegionImage(this.icon), 20.0f, 20.0f);
        this.addActor(new RegionImage(this.gameUi.iconD));
        this.addAt(this.countLabel, 25.0f, 30.0f);
        this.setCheckCallback(new ItemCheckCallback(this));
        this.refreshCount();
    }
    
    /**
     * Reads column 0 of this item's counter row again, caches it in count and returns it.
     */
    private int uncheck() {
        this.count = GameRecord.counters[this.itemId][0];
        return this.count;
    }
    
    final void refreshCount() {
        this.countLabel.setNumber(this.uncheck());
        System.err.println("GameRank.GameItem.setNumVisible():::id" + this.itemId + " : 个数" + this.count);
        final NumberLabel countLabel = this.countLabel;
        boolean visible = false;
        // The label shows only when count is above 0 and the item is not gray. For example, count
        // 3 on a gray item is hidden, and count 0 is always hidden.
        Label_0123: {
            if (this.count <= 0) {
                break Label_0123;
            }
            if (!this.grayed) {
                visible = true;
            }
            countLabel.setVisible(visible);
            return;
        }
        this.countLabel.setVisible(false);
    }
    
    @Override
    public final void setLast(final boolean lastState) {
        // Gray items ignore the last-state highlight that GameUI.act applies to the first item.
        if (!this.grayed) {
            super.setLast(lastState);
        }
        else {
            return;
        }
    }
    
    public final void setCallback(final ButtonCallback callback) {
        this.callback = callback;
    }

    /**
     * Forwards to the callback's onUncheck, not its canCheck.
     */
    public final void check() {
        if (this.callback != null) {
            this.callback.onUncheck();
        }
    }
    
    @Override
    public final void setVisible(final boolean visible) {
        // Refreshes first so that an item made visible again, as ItemWaitAction does after a
        // reward, shows its new count.
        this.refreshCount();
        super.setVisible(visible);
    }
}
