/*
 * Builds a 480x848 goal panel whose content sits in a container raised to y 350: a backdrop, a
 * goal image, a 249x34 strip cut from a second image, and a mirrored panda animation. show() picks
 * the strip row for the current rank's task type, turns the text of Hub.grid into goal icons,
 * slides the panel up from below and then moves the panda in. animateAnswers() needs show() to
 * have run first, because it reads the icons and the group that show() creates. It moves each icon
 * to the top layer and flies it onto the matching task item.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

/**
 * The panel that shows the level goal.
 */
public final class AnswerPanel extends Group {
	/**
	 * Null until show() finds goal tokens; while it is null, animateAnswers() returns at once.
	 */
	private RegionImage[] answerIcons;// Icon regions.
	/**
	 * Each show() adds a new group to hold the icons while the panel is on screen.
	 */
	private Group answerGroup;
	private RegionImage progressBar;
	private TextureRegion banner;
	private TextureRegion bannerTwo;
	private TextureRegion targetIcon;
	private TextureAtlas pandaAtlas;
	private RankInfo header;
	AnimationActor pandaActor;// Panda animation actor.
	 /** Click listener of the panel. */
	  ClickListener clickListener;
	public AnswerPanel() {
		super();
		// Kept in a field; the constructor does not attach it to the panel.
		clickListener = new HideOnTapListener(this);
		banner = Assets.getRegion("mubiaoban.png");
		bannerTwo = Assets.getRegion("51.png");
		targetIcon = Assets.findRegion("ui.pack", "mubiao");
		pandaAtlas = Assets.getAtlas("panda.pack");
		this.setSize(480, 848);
		Group container = new Group();
		this.addActor(container);
		RegionImage backdrop = new RegionImage(banner);
		container.addActor(backdrop);
		RegionImage targetImage = new RegionImage(targetIcon);
		targetImage.setPosition(210, 23);
		container.addActor(targetImage);
		// Starts on the strip's first 34-pixel row; show() swaps in the row for the task type.
		progressBar = new RegionImage(EffectKeys.subRegion(bannerTwo, 0, 34, 249, 34));
		progressBar.setPosition(210, 70);
		container.addActor(progressBar);
		pandaActor = AnimationActor.obtain("panda", "g_4", pandaAtlas);
		pandaActor.setScaleX(-1);
		// Mirroring with scaleX -1 and placing the actor at minus its width puts it just past the
		// left edge, ready for show() to slide it to x 100.
		pandaActor.setPosition(-pandaActor.getWidth(), 30);
		container.addActor(pandaActor);
		container.setPosition(0, 350);
	}
	/**
	   * Fly the goal icons onto their task actors.
	   */
	  public final void animateAnswers() {
	    if ((answerIcons == null) || (Hub.mapActor.extraBar == null))
	      return;
	    for (int index = 0; index < answerIcons.length; index++) {
	      // Detaches the icons from answerGroup so each one can be added to the top layer and
	      // drawn above the panel.
	      answerGroup.clear();
	      SceneManager.addToLayer(LayerKind.top, answerIcons[index]);
	      // Icon i flies to task item i, so tasks needs at least as many TaskItem entries as
	      // there are icons.
	      TaskItem target = (TaskItem)Hub.mapActor.extraBar.tasks.get(index);
	      // Lands the icon 17 and 22 pixels inside its task item: a task at (100, 700) gives (117,
	      // 722), reached in 0.6 s.
	      MoveToAction flyAction = Actions.moveTo(target.getX() + 17.0F, target.getY() + 22.0F, 0.6F, Interpolation.exp10In);
	      ScaleToAction shrinkAction = Actions.scaleTo(0.53F, 0.53F);
	      // The scale step has no duration, so the icon shrinks to 0.53 as soon as it lands. The
	      // target is handed to RunAfterAction, and then the icon is removed from the stage.
	      answerIcons[index].addAction(Actions.sequence(flyAction, shrinkAction, new RunAfterAction(this, target), Actions.removeActor()));
	    }
	  }
	  /** Slide the panel in with the current goal. */
	  public final void show() {
	    SoundManager.playSound("menuin.ogg");
	    header = GameData.findRank(RankChoose.stageRank);
	    // Strip row y is the row index times 34: index 2 cuts the strip at y 68, 249 wide and 34
	    // tall.
	    TextureRegion sourceTile = EffectKeys.subRegion(bannerTwo, 0, StartScreen.getRowIndex(header.taskType) * 34, 249, 34);
	    progressBar.setRegion(sourceTile, 0f, 0f);
	    String data = Hub.grid.toString();
	    answerIcons = null;
	    answerGroup = new Group();
	    this.addActor(answerGroup);
	    // An empty string or any "star:" token leaves answerIcons null, so no icons are shown or
	    // flown. Otherwise each comma token names a region by its text before ':' plus "a": a
	    // token "p:3" looks up "pa".
	    if ((data.length() > 0) && (!data.contains("star:"))) {
	      String[] regionTokens = data.split(",");
	      answerIcons = new RegionImage[regionTokens.length];
	      for (int i = 0; i < regionTokens.length; i++) {
	        AtlasRegion iconTile = Assets.findRegion("ui.pack", regionTokens[i].split(":")[0] + "a");
	        this.answerIcons[i] = new RegionImage(iconTile);
	        // Icons sit 60 pixels apart from x 285 at y 360, so three icons land at 285, 345 and
	        // 405.
	        this.answerIcons[i].setPosition(i * 60 + 285, 360f);
	        this.answerGroup.addActor(this.answerIcons[i]);
	      }
	    }
	    // Starting a full panel height below the screen makes the first 0.5 s move a slide up into
	    // view. The spring move then settles the panel at y 20.
	    this.setPosition(0, -848f);
	    this.addAction(Actions.sequence(TweenFactory.moveTo(0, 0, 0.5F, Interpolation.pow2In), 
	      TweenFactory.moveTo(0, 20.0F, 0.5F, TweenFactory.SPRING_FAST), new RestoreListenerAction(this)));
	    MoveAction slideRight = TweenFactory.moveTo(100.0F, 30.0F, 0.3F, Interpolation.pow3In);
	    // The 0.5 s delay matches the panel's first slide, so the panda enters once the panel has
	    // arrived.
	    this.pandaActor.addAction(Actions.sequence(Actions.delay(0.5F), slideRight));
	  }
}
