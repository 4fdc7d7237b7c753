/*
 * Per-frame watcher added by FinishBoxRunnable. It waits for screen.rewardReady and then shows the
 * summary once: a dark layer, the baox01 particle, a banner and a line joining the four reward
 * labels. Tapping that summary hands control to ResultCloseListener.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

final class ResultAction extends Action {
    final LuckyBoxScreen screen;

    ResultAction(LuckyBoxScreen screen) {
        this.screen = screen;
    }

    /**
     * Returning false keeps the action running every frame; returning true after the summary is
     * built makes scene2d drop it.
     */
    public final boolean act(float delta) {
        if (screen.rewardReady) {
            // The flag is lowered as soon as it is seen, so one raise builds one summary.
            screen.rewardReady = false;
            // burstEffect is only set once ShowBoxRunnable has run, hence the null check.
            if (screen.burstEffect != null) {
                screen.burstEffect.clear();
            }
            TintedActor dark = new TintedActor();
            dark.setColor(0.0F, 0.0F, 0.0F, 0.4F);
            dark.setSize(480.0F, 848.0F);
            dark.setPosition(-10F, -130F);
            screen.panel.addActor(dark);
            BitmapFont font = Assets.getFont("gift.fnt");
            Group group = new Group();
            group.setPosition(0.0F, 130.0F);
            group.setSize(480.0F, 848.0F);
            screen.panel.addActor(group);
            ParticleActor chestEffect = ParticleActor.obtain("baox01", screen.atlas);
            chestEffect.setPosition(240.0F, 200.0F);
            group.addActor(chestEffect);
            TextureAtlas.AtlasRegion tex = Assets.findRegion("ui.pack", "gmhd");
            RegionImage bannerImage = new RegionImage(tex);
            bannerImage.setPosition(0f, 0f);
            group.addActor(bannerImage);
            // Needs at least four entries in rewards; their labels are joined with "+" in slot
            // order, for example A+B+C+D.
            screen.resultText = ((ActionRequest) screen.rewards.get(0)).label +
                    "+" + ((ActionRequest) screen.rewards.get(1)).label
                    + "+" + ((ActionRequest) screen.rewards.get(2)).label
                    + "+" + ((ActionRequest) screen.rewards.get(3)).label;
            TextLabel resultText = new TextLabel(font,
                    screen.resultText,
                    false, BitmapFont.HAlignment.CENTER);
            resultText.setSize(480f, 25f);
            resultText.setPosition(0f, 275f);
            resultText.setOriginX(240f);
            resultText.setColor(240f / 255f, 240f / 255f, 240f / 255f, 1f);
            group.addActor(resultText);
            group.addListener(new ResultCloseListener(this));
            return true;
        }
        return false;
    }
}
