/*
 * Builds a 95x113 avatar widget. It cuts ten 75x75 avatar frames out of one texture, places an
 * AvatarImage that draws one of them, and lays the badge frame on top.
 */
package com.sg.privevex;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * Personal Avatar Component
 *
 */
public final class AvatarPanel extends Group {
    // Avatar
    TextureRegion[] frames;
    // Frame components
    private TextureRegion badge;
    // Internal displays
    private AvatarImage image;

    public AvatarPanel() {
        super();
        setSize(95, 113);

        TextureRegion texture = Assets.getRegion("touxiang.png");
        frames = new TextureRegion[10];
        // Two rows of five frames: column i gives frame i from the top row (y 0) and frame i+5
        // from the second row (y 75). For example, i=2 reads x 150.
        for(int i = 0; i < 5; i++) {
            frames[i] = EffectKeys.subRegion(texture, i * 75, 0, 75, 75);
            frames[i + 5] = EffectKeys.subRegion(texture, i * 75, 75, 75, 75);
        }
        badge = Assets.findRegion("mainui.pack", "youk");

        // Internal assembly
        image = new AvatarImage(this);
        image.setPosition(8, 9);
        // Added before the badge, so the badge is drawn over the avatar.
        addActor(image);
        // frame
        addActor(new RegionImage(badge));
    }



}
