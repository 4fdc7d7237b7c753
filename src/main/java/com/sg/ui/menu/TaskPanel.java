/*
 * Reads the task list from Hub.grid.toString() once, loading one icon per entry by the text before
 * its colon. layoutTasks then builds one TaskItem per icon in a row 76 px apart, centred on x 232,
 * and collects them in tasks for the caller to add. With empty data regions stays null, so
 * layoutTasks needs at least one entry.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.Hub;

public final class TaskPanel {
    final GameUI gameUi;
    public Array tasks;
    private int spacing;
    private float startX;
    private float startY;
    private int offsetX;
    private TextureRegion[] regions;

    public TaskPanel(GameUI ui) {
        this.gameUi = ui;
        this.tasks = new Array(2);
        this.spacing = 76;
        this.startX = 232.0f;
        this.startY = 70.0f;
        String data = Hub.grid.toString();
        System.err.println("GameUI.TaskGroup.TaskGroup()" + data);
        if (data.length() > 0) {
            String[] entries = data.split(",");
            // Three entries give 76 × 2 / 2 = 76, placing items at 156, 232 and 308.
            this.offsetX = this.spacing * (entries.length - 1) / 2;
            this.regions = new TextureRegion[entries.length];

            for (int i = 0; i < entries.length; ++i) {
                String[] parts = entries[i].split(":");
                this.regions[i] = Assets.findRegion("ui.pack", parts[0]);
                System.err.println("GameUI.TaskGroup.TaskGroup()" + parts[0]);
            }
        }

    }

    public final void layoutTasks() {
        for (int i = 0; i < this.regions.length; ++i) {
            TaskItem item = new TaskItem(this.gameUi, this.regions[i], i);
            item.setPosition(this.startX - (float) this.offsetX, this.startY);
            // startX is advanced in place, so a second call continues the row to the right.
            this.startX += (float) this.spacing;
            this.tasks.add(item);
        }

    }
}
