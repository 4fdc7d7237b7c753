/*
 * Shows a short failure banner and then hands off to the end-of-game flow. show() creates one
 * shared instance on first use and keeps the loaded regions and atlas. On each call it clears the
 * instance and rebuilds every actor, so repeated calls do not stack panels. The panel rises from y
 * -200 to 350, springs to 370, holds for one second, plays the menu-out sound, drops back to -200
 * and then runs FailurePanelHideRunnable, which removes the shared instance.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

/**
 * The failure panel group, handling the display of failure UI.
 */
public final class FailurePanel extends Group {
	  /** Instance of the FailurePanel. */
	  static FailurePanel instance;
	  /**
	   * Rebuilt on every show(); only the regions and the atlas survive between calls.
	   */
	  private AnimationActor foxActor;
	  private Group panel;
	  private TextureRegion failBanner;
	  private TextureRegion doneBanner;
	  private TextureAtlas foxAtlas;
	  public FailurePanel() {
	    super();
	    failBanner = Assets.findRegion("ui.pack", "shibaiban");
	    doneBanner = Assets.findRegion("ui.pack", "weiwancheng");
	    foxAtlas = Assets.getAtlas("fox.pack");
	  }
	public static FailurePanel show() {
	    if (instance == null)
	      instance = new FailurePanel();
	    SoundManager.playSound("menuin.ogg");
	    // Clear pending tasks.
	    Effects.clearPendingTasks();
	    // Group.clear() drops the previous panel, overlay, actions and listeners, so the new
	    // timeline starts from nothing.
	    instance.clear();
	    instance.panel = new Group();
	    // The full sequence takes 0.4 + 0.4 + 1 + 0.4 = 2.2 s before the hide runnable fires.
	    instance.panel.setPosition(0, -200f);
	    instance.foxActor = AnimationActor.obtain("fox", "g_3", instance.foxAtlas);
	    instance.foxActor.setScale(0.7f);
	    instance.foxActor.setPosition(230f, -60f);
	    instance.panel.addActor(instance.foxActor);
	    // Added after the fox, so the banner is drawn over it.
	    instance.panel.addActor(new RegionImage(instance.failBanner));
	    RegionImage doneImage = new RegionImage(instance.doneBanner);
	    doneImage.setPosition(136, 39);
	    instance.panel.addActor(doneImage);
	    instance.addActor(instance.panel);
	    DimOverlay dim = new DimOverlay();
	    dim.setBounds(0, 0, 480, 848);
	    // A transparent full-screen overlay added last, so it lies above the panel.
	    dim.setColor(0, 0, 0, 0);
	    instance.addActor(dim);
	    MoveAction moveIn = TweenFactory.moveTo(0, 350, 0.4f, Interpolation.pow2In);
	    MoveAction bounceUp = TweenFactory.moveTo(0, 370, 0.4f, TweenFactory.SPRING_MEDIUM);
	    DelayAction displayPause = Actions.delay(1);
	    MoveAction moveOut = TweenFactory.moveTo(0, -200, 0.4f, Interpolation.pow2In);
	    RunnableAction exitAction = Actions.run(new FailurePanelHideRunnable());
	    // The sound step has no duration, so the sound starts just as the panel begins to drop.
	    SequenceAction fullSequence = Actions.sequence(moveIn, bounceUp, displayPause, new FailureMenuOutSoundAction(), moveOut, exitAction);
	    instance.panel.addAction(fullSequence);
	    return instance;
	  }
}
