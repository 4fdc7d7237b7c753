/*
 * Shows one task slot: an icon, a progress count and a hidden check mark. Each act call parses
 * Hub.grid.toString() as comma-separated kind:count entries, shows this slot's count, and latches
 * done once Hub.grid.isSlotDone reports the slot finished; after that the count is hidden and the
 * check shown for good. claimReward plays a sound and a spring rotation.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.TweenFactory;

public final class TaskItem extends Group {
    final GameUI gameUi;
    private NumberLabel countLabel;
    private boolean done = false;
    private int index;
    private RegionImage checkImage;

    public TaskItem(GameUI ui, TextureRegion region, int index) {
        this.gameUi = ui;
        this.countLabel = new NumberLabel(this.gameUi.numberTexture, 0, "/", 0, 3);
        this.index = index;
        this.setSize(70.0f, 84.0f);
        this.setOrigin(35.0f, 42.0f);
        this.addActor(new RegionImage(this.gameUi.timerTexture));
        RegionImage iconImage = new RegionImage(region);
        iconImage.setPosition(20.0f, 18.0f);
        this.addActor(iconImage);
        this.countLabel.setPosition(37.0f, 60.0f);
        this.addActor(this.countLabel);
        this.checkImage = new RegionImage(this.gameUi.checkTexture);
        this.checkImage.setPosition(37.0f, 35.0f);
        this.checkImage.setVisible(false);
        this.addActor(this.checkImage);
    }

    public final void claimReward() {
        // Skips while any action is running, so repeated taps do not stack rotations.
        if (this.getActions().size == 0) {
            SoundManager.playSound("buttonother.ogg");
            this.addAction(TweenFactory.rotateTo(10.0f, 1.0f, TweenFactory.SPRING_FASTEST));
        }

    }

    @Override
    public final void act(float dt) {
        super.act(dt);
        if (this.done) {
            this.countLabel.setVisible(false);
            this.checkImage.setVisible(true);
        } else {
            // For "kill:5,boss:1" and index 1, parts is [boss, 1]: the label reads 1 but stays
            // hidden.
            String data = Hub.grid.toString();
            if (data.length() > 0) {
                String[] entries = data.split(",");
                // With fewer entries than index + 1, the label keeps its last text.
                if (entries.length > this.index) {
                    String[] parts = entries[this.index].split(":");
                    this.countLabel.setText(parts[1]);
                    // boss tasks show no counter
                    this.countLabel.setVisible(!"boss".equals(parts[0]));
                }
            }

            // done never resets, so the check mark shows from the next frame on.
            this.done = Hub.grid.isSlotDone(this.index);
        }

    }
}
