/*
 * Builds a fixed-size loading screen of animated sprites and draws a progress bar over them. The
 * constructor fetches every region, removes any existing children and adds each image with an
 * endless bobbing or rocking action. onShow drops queued effect tasks. Each act call resizes the
 * bar region from the group's alpha, and draw paints the bar base and then the bar on top of the
 * children.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.AlphaGroup;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.RegionImage;

final class LoadingGroup extends AlphaGroup {
	TextureAtlas atlas;
	TextureRegion bgRegion, loadingDiRegion, loadingBarRegion, hzRegion,
			tzRegion, hzsRegion, hlRegion, jRegion, xmRegion;
	RegionImage bgImage, tzImage, hlImage, hzImage, hzsImage, jImage, xmImage;
	float barMaxWidth;
	Group pendulumGroup;

	public LoadingGroup() {
		this.setSize(480, 848);
		atlas = Assets.getAtlas("loding.pack");
		bgRegion = Assets.getRegion("loading/BG.png");
		loadingDiRegion = Assets.getRegion("loading/loaddi.png");
		loadingBarRegion = Assets.getRegion("loading/loadtiao.png");
		hzRegion = atlas.findRegion("hz");
		tzRegion = atlas.findRegion("tz");
		hzsRegion = atlas.findRegion("hzs");
		hlRegion = atlas.findRegion("hl");
		jRegion = atlas.findRegion("j");
		xmRegion = atlas.findRegion("xm");

		// Full bar width in pixels, read before act starts resizing the region; act caps the bar
		// length at this value.
		barMaxWidth = loadingBarRegion.getRegionWidth();
		// Removes any children first, so the group holds only the actors added below.
		clear();
		// start
		System.out.println("LoadingGroup.start()");
		bgImage = new RegionImage(bgRegion);
		addActor(bgImage);

		tzImage = new RegionImage(tzRegion);
		tzImage.setOrigin(tzImage.getWidth() / 2, tzImage.getHeight() / 2);
		tzImage.setPosition(20, 330);
		tzImage.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 10, 0.7f), Actions.moveBy(0, -10, 0.7f))));
		addActor(tzImage);

		hlImage = new RegionImage(hlRegion);
		hlImage.setOrigin(hlImage.getWidth() / 2, hlImage.getHeight() / 2);
		hlImage.setPosition(240, 370);
		hlImage.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 3, 0.3f), Actions.moveBy(0, -3, 0.3f))));
		addActor(hlImage);

		pendulumGroup = new Group();
		pendulumGroup.setSize(350, 230);
		hzImage = new RegionImage(hzRegion);
		hzsImage = new RegionImage(hzsRegion);

		// The group's offsets move hzImage and hzsImage together; their own actions then move them
		// within it.
		pendulumGroup.setPosition(210, 725);
		hzImage.setOrigin(hzImage.getWidth() / 2, hzImage.getHeight() / 2);
		// Rotation pivot for hzsImage in its own pixel coordinates, rather than its centre.
		hzsImage.setOrigin(31, 119);

		hzImage.setPosition(0, 0);
		hzsImage.setPosition(-70, 42);

		// An x scale of -1 mirrors both images horizontally.
		hzImage.setScale(-1, 1);
		hzsImage.setScale(-1, 1);

		pendulumGroup.addActor(hzImage);
		pendulumGroup.addActor(hzsImage);
		// Origin at the group's top-right corner, (350, 230).
		pendulumGroup.setOrigin(pendulumGroup.getWidth(),
				pendulumGroup.getHeight());
		hzImage.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 3, 0.4f), Actions.moveBy(0, -3, 0.4f))));
		// Rotates -5, holds, +5, holds, each step 0.17 s; rotateBy with 0 acts as a pause, and the
		// angles cancel over each cycle so the swing does not drift.
		hzsImage.addAction(Actions.forever(Actions.sequence(
				Actions.rotateBy(-5, 0.17f), Actions.rotateBy(0, 0.17f),
				Actions.rotateBy(5, 0.17f), Actions.rotateBy(0, 0.17f))));
		addActor(pendulumGroup);

		jImage = new RegionImage(jRegion);
		jImage.setOrigin(jImage.getWidth() / 2, jImage.getHeight() / 2);
		jImage.setPosition(270, 20);
		jImage.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, -3, 0.3f), Actions.moveBy(0, 3, 0.3f))));
		addActor(jImage);
		xmImage = new RegionImage(xmRegion);
		xmImage.setOrigin(xmImage.getWidth() / 2, xmImage.getHeight() / 2);
		xmImage.setPosition(130, 270);
		xmImage.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, -10, 0.7f), Actions.moveBy(0, 10, 0.7f))));
		addActor(xmImage);
	}

	@Override
	public final void onShow() {
		// The last screen's back-key tasks and panel task pairs must not run during loading.
		Effects.clearPendingTasks();
		Effects.clearTaskPairs();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// Bar length follows alpha, capped at the full width: with barMaxWidth 200, alpha 0.5
		// gives 100 and alpha 1.5 still gives 200; the multiply and divide by 100 cancel out.
		int barLength = (int) Math.min(barMaxWidth, (alpha * barMaxWidth * 100)
				/ 100);
		// setRegion recomputes texture coordinates from pixel values, so the region is flipped
		// before its position is read and flipped again after the resize to keep the same vertical
		// flip.
		loadingBarRegion.flip(false, true);
		// Region width becomes barLength + 15; a 200-pixel bar at alpha 0.5 gives 115.
		loadingBarRegion.setRegion(loadingBarRegion.getRegionX(),
				loadingBarRegion.getRegionY(), barLength + 15,
				loadingBarRegion.getRegionHeight());
		loadingBarRegion.flip(false, true);
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after the children, so the base and the bar sit above the images; both use the
		// offset (95, 620), so the bar lines up with its base.
		batch.draw(loadingDiRegion, this.getX() + 95, this.getY() + 620);
		batch.draw(loadingBarRegion, this.getX() + 95, this.getY() + 620);
	}
}
