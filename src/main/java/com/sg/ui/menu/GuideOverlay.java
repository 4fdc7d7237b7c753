/*
 * Full-screen, three-page help overlay. A 60% black dimmer covers 480 by 848, and a content group
 * holds the board, the page dots, a clipped strip of three help images and a close control.
 * GuideGestureListener moves the strip and the dot between pages. GuideTouchListener on the close
 * control slides the content off, and GuideSlideOut then removes the overlay. The constructor also
 * queues a GuideShowCallback with Effects, which runs that same slide-off when the pending task is
 * polled.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.ClipGroup;
import com.sg.wellevik.Effects;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * 教程
 */
public final class GuideOverlay extends Group
{
	private TextureRegion hintTexture;
	private TextureRegion diantiaoTexture;
	RegionImage currentDot = null;
	private RegionImage dotTemp = null;
	private TextureRegion help1Texture;
	private TextureRegion help2Texture;
	private TextureRegion help3Texture;
	private TextureRegion numberTexture;
	RegionImage numberDot;
	Group contentGroup = new Group();
	Group pageOne = new Group();
	Group pageTwo = new Group();
	Group pageThree = new Group();
	Group pages = new Group();
	/**
	 * Width of one page in the strip; each page sits at a multiple of it, and touchUp scrolls the
	 * strip to -teachIndex * pageWidth.
	 */
	int pageWidth = 380;
	/**
	 * Current page, kept within 0 to 2 by GuideGestureListener's clamps.
	 */
	int teachIndex = 0;
	//圆点位置
	int dotX = 215, dotY = 360;
	private DimOverlay dimmer;
	public GuideOverlay()
	{
		//提示板
		hintTexture = Assets.getRegion("tishiban.png");
		diantiaoTexture = Assets.findRegion("ui.pack", "diantiao");
		//圆点
		currentDot =  new RegionImage(Assets.findRegion("ui.pack", "dian1"));
		numberTexture = Assets.findRegion("ui.pack", "30");
		help1Texture = Assets.findRegion("ui.pack", "help002");
		help2Texture = Assets.findRegion("ui.pack", "help003");
		help3Texture = Assets.findRegion("ui.pack", "help004");

		// Queued with Effects; when that pending task is polled, GuideShowCallback slides the
		// content off and removes the overlay.
		Effects.addPendingTask(new GuideShowCallback(this));

		dimmer = new DimOverlay();
		dimmer.setBounds(0.0f, 0.0f, 480.0f, 848.0f);
		dimmer.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		addActor(dimmer);

		RegionImage hintImage = new RegionImage(hintTexture);
		hintImage.setPosition(17, 0);
		contentGroup.addActor(hintImage);

		RegionImage backImage = new RegionImage(Assets.findRegion("ui.pack", "43"));
		backImage.setPosition(153, 3);
		contentGroup.addActor(backImage);

		RegionImage dian = new RegionImage(diantiaoTexture);
		dian.setPosition(130, 352);
		contentGroup.addActor(dian);

		// Three inactive dots, one per page, 26 px apart starting at dotX; currentDot is added
		// after them so it draws on top.
		for (int i = 0; i < 3; i++) {
			dotTemp = new RegionImage(Assets.findRegion("ui.pack", "dian2"));
			dotTemp.setPosition(dotX + i*26, dotY);
			contentGroup.addActor(dotTemp);
		}
		
		currentDot.setPosition(dotX, dotY);
		contentGroup.addActor(currentDot);

		RegionImage help1 = new RegionImage(help1Texture);
		help1.setPosition(105, 110);

		pageOne.addActor(help1);
		pages.addActor(pageOne);

		RegionImage help2 = new RegionImage(help2Texture);
		// Each help image is offset by pageWidth times its page number, so shifting pages left by
		// pageWidth brings the next one into view.
		help2.setPosition(pageWidth + 105, 110);
		pageTwo.addActor(help2);
		pages.addActor(pageTwo);

		RegionImage help3 = new RegionImage(help3Texture);
		help3.setPosition(pageWidth * 2 + 105, 110);
		pageThree.addActor(help3);
		pages.addActor(pageThree);

		ClipGroup clipGroup = new ClipGroup();
		clipGroup.setPosition(0, 0);
		// The clip width of 380 matches pageWidth, so one page shows at a time.
		clipGroup.setClip(70, 110, 380, 250);
		clipGroup.addActor(pages);
		contentGroup.addActor(clipGroup);

		//滑动
		contentGroup.addListener(new GuideGestureListener(this));

		numberDot = new RegionImage(numberTexture);
		LayoutGroup numberGroup = new LayoutGroup();
		numberGroup.addActor(numberDot);
		numberGroup.setPosition(440, 30);
		numberGroup.setSize(35, 35);
		contentGroup.addActor(numberGroup);
		numberGroup.addListener(new GuideTouchListener(this));

		addActor(contentGroup);
	}

	public void slideIn() {
		// The content starts at y 848, the overlay's top edge, drops to y 200 in 0.2 s, then
		// springs to 230 over 0.4 s.
		contentGroup.setPosition(-18, 848);
		MoveAction moveIn = TweenFactory.moveTo(-18, 200, 0.2f);
		MoveAction moveActor = TweenFactory.moveTo(-18, 230, 0.4f, TweenFactory.SPRING_MEDIUM);
		contentGroup.addAction(Actions.sequence(moveIn, moveActor));
	}
}
