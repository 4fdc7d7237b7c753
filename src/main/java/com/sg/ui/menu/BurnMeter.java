/*
 * Animates a score bar toward Hub.baseScore and lights star markers as it passes each entry of
 * Hub.level.scores. Each act call raises burnValue, then updateBar trims the fill region and moves
 * the spark particle to the fill's tip. The spark lives in the static GameUI.sharedActor rather
 * than among the children, so act, draw and setPosition each drive it by hand.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * Star meter that fills toward Hub.baseScore. The normal constructor shows three stars at the
 * level thresholds; the byte constructor shows one icon at the first threshold. thresholds needs
 * at least three entries, and thresholds[2] must be non-zero.
 */
final class BurnMeter extends Group {
    /**
     * Score the bar shows now; act only ever raises it, up to maxValue.
     */
    int burnValue;
    private int maxValue;
    private ParticleActor starEffect;
    final GameUI ui;
    private float[][] positions;
    private float[] barPos;
    boolean[] triggered;
    RegionImage[] stars;
    float barX;
    float barY;
    int barWidth;
    int barInset;
    /**
     * Fill length in pixels for a score equal to thresholds[2].
     */
    int barLength;
    private boolean isSimple;
    int[] thresholds;
    private RegionImage icon;

    public BurnMeter(GameUI ui2) {
        this.ui = ui2;
        this.positions = new float[][]{new float[2], new float[2], new float[2]};
        this.barPos = new float[2];
        this.triggered = new boolean[3];
        this.stars = new RegionImage[3];
        this.barX = 141.0f;
        this.barY = 55.0f;
        this.barWidth = 233;
        this.barInset = 15;
        this.barLength = 190;
        this.isSimple = false;
        this.thresholds = Hub.level.scores;
        for (int i = 0; i < this.positions.length; i++) {
            // Each star gets an integer share of barLength; for scores {100, 200, 300} the first
            // two stars land at x 219 and 282.
            this.positions[i][0] = this.barX + ((float) this.barInset) + ((float) (this.thresholds[i] * this.barLength / this.thresholds[2]));
            this.positions[i][1] = this.barY + 8.0f;
            // the last star is pinned to the end of the bar
            this.positions[2][0] = 357.0f;
            this.stars[i] = new RegionImage(ui2.iconB, 13.0f, 13.0f);
            this.stars[i].setPosition(this.positions[i][0], this.positions[i][1]);
            addActor(this.stars[i]);
        }
        // Static field, so building another meter replaces the spark an earlier meter drives.
        GameUI.sharedActor = ParticleActor.obtain("burn", Hub.effectAtlas);
        // Must follow the obtain above, since updateBar moves GameUI.sharedActor.
        updateBar(0);
    }

    public BurnMeter(GameUI ui2, byte b) {
        this.ui = ui2;
        this.positions = new float[][]{new float[2], new float[2], new float[2]};
        this.barPos = new float[2];
        this.triggered = new boolean[3];
        this.stars = new RegionImage[3];
        this.barX = 141.0f;
        this.barY = 55.0f;
        this.barWidth = 233;
        this.barInset = 15;
        this.barLength = 190;
        this.isSimple = true;
        this.thresholds = Hub.level.scores;
        this.barPos[0] = this.barX + ((float) this.barInset) + ((float) (this.thresholds[0] * this.barLength / this.thresholds[2]));
        this.barPos[1] = this.barY + 3.0f;
        this.icon = new RegionImage(ui2.startTexture, 21.0f, 26.0f);
        this.icon.setPosition(this.barPos[0], this.barPos[1]);
        addActor(this.icon);
        GameUI.sharedActor = ParticleActor.obtain("burn", Hub.effectAtlas);
        updateBar(0);
    }

    private void updateBar(int v) {
        this.burnValue = v;
        // setRegion rebuilds the region from pixel coordinates with no flip, so the vertical flip
        // is undone before the getters read it and put back afterwards.
        this.ui.lightTexture.flip(false, true);
        // With barLength 190, half of thresholds[2] gives 15 + 95 = 110 px; the 233 cap is reached
        // a little above 1.2 times thresholds[2].
        int b2 = this.barInset + ((int) Math.min((float) this.barWidth, (((float) this.barLength) * ((float) v)) / ((float) this.thresholds[2])));
        this.ui.lightTexture.setRegion(this.ui.lightTexture.getRegionX(), this.ui.lightTexture.getRegionY(), b2, this.ui.lightTexture.getRegionHeight());
        this.ui.lightTexture.flip(false, true);
        // The spark goes at the fill's right edge, halfway up the bar, in parent coordinates.
        GameUI.sharedActor.setPosition(((float) b2) + getX() + this.barX, getY() + this.barY + ((float) (this.ui.lightTexture.getRegionHeight() / 2)));
    }

    @Override
    public final void act(float dt) {
        super.act(dt);
        this.maxValue = Hub.baseScore;
        // Outside the actor tree, the spark animates only through this call.
        GameUI.sharedActor.act(dt);
        if (this.burnValue < this.maxValue) {
            // The step is thresholds[2] / 100, truncated: with 3000 it is 30 per frame, so an
            // empty bar reaches thresholds[2] in 100 frames.
            this.burnValue = (int) (((float) this.burnValue) + (((float) this.thresholds[2]) / 100.0f));
            this.burnValue = Math.min(this.burnValue, this.maxValue);
            updateBar(this.burnValue);
        }
        // The byte constructor leaves every stars slot null, so this loop runs only for the
        // three-star meter.
        if (!this.isSimple) {
            for (int i = 0; i < this.stars.length; i++) {
                // Each star fires once, on the first frame burnValue reaches its threshold.
                if (!this.triggered[i] && this.burnValue >= this.thresholds[i]) {
                    this.triggered[i] = true;
                    this.stars[i].setRegion(this.ui.iconC, 13.0f, 13.0f);
                    if (i < 3) {
                        this.starEffect = ParticleActor.obtain("01starboom", Hub.effectAtlas);
                    } else {
                        this.starEffect = ParticleActor.obtain("02starboom", Hub.effectAtlas);
                    }
                    this.starEffect.setPosition(this.positions[i][0], this.positions[i][1]);
                    addActor(this.starEffect);
                }
            }
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(this.ui.bgTexture, getX() + this.barX, getY() + this.barY);
        batch.draw(this.ui.lightTexture, getX() + this.barX, getY() + this.barY);
        batch.draw(this.ui.clockTexture, getX() - 4.0f, getY());
        super.draw(batch, parentAlpha);
        // Hides the spark once the fill passes the last threshold.
        if (this.burnValue <= this.thresholds[2]) {
            GameUI.sharedActor.draw(batch, parentAlpha);
        }
    }

    @Override
    public final void setPosition(float x, float y) {
        // The spark is not a child, so moving the group must move it too, using updateBar's width
        // formula.
        super.setPosition(x, y);
        int b = this.barInset + ((int) Math.min((float) this.barWidth, (((float) this.barLength) * ((float) this.burnValue)) / ((float) this.thresholds[2])));
        GameUI.sharedActor.setPosition(((float) b) + getX() + this.barX, getY() + this.barY + ((float) (this.ui.lightTexture.getRegionHeight() / 2)));
    }
}
