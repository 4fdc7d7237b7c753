/*
 * Builds a singleton notice popup with a dimmed backdrop, a content panel that rises from below,
 * three side-by-side pages in a clipped pager, arrow buttons, a close button and two action
 * buttons. show creates the instance once, reloads its regions, clears all children and both page
 * arrays, and rebuilds the whole tree on every call, so earlier actors and listeners are
 * discarded. Each page has a matching slot in pageListeners. Pages 0 and 2 get close listeners
 * that run CloseRunnable and ReturnRunnable3, and closing records whether the current page's slot
 * holds an InputListener.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.ClipGroup;
import com.sg.a.a.screen.RewardHub;
import com.sg.wellevik.Effects;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

import java.util.HashMap;

public final class NoticeDialog2 extends Group {
   /**
    * Single shared dialog; show reuses it, and clearInstance drops it so the next show builds a
    * fresh one.
    */
   private static NoticeDialog2 instance;

   private TextureRegion frameTexture;
   private TextureRegion glTexture;
   private TextureRegion notice1Texture;
   private TextureRegion notice2Texture;
   private TextureRegion notice3Texture;
   private TextureRegion zdlTexture;
   private AnimationActor rabbitAnimation;
   private TextureAtlas rabbitAtlas;
   private TextureRegion lijiTexture;
   private TextureRegion xxxTexture;
   private TextureRegion mainButtonTexture;
   Group contentGroup;
   Group pageGroup;
   private ClipGroup pager;
   /**
    * pages and pageListeners are parallel: addPage appends to both, so index i in one always
    * matches page i in the other.
    */
   Array<Actor> pages;
   Array<EventListener> pageListeners;
   /**
    * Index of the page shown in the pager; show resets it to 0.
    */
   int currentPage;
   /**
    * Width of one page in pixels; the same 289 is used to place the pages and to size the pager
    * clip.
    */
   private final int pageWidth;
   private InputListener touchListener;
   Runnable onClose;
   /**
    * True when the current page's listener is an InputListener; set only by updateTouchable.
    */
   boolean closing;

   private NoticeDialog2() {
      this.pages = new Array(3);
      this.pageListeners = new Array(3);
      this.pageWidth = 289;
      // Created once per instance and re-attached to each new pager, so the same listener object
      // serves every pager that show builds.
      this.touchListener = new PageDragListener(this);
      this.setSize(480.0F, 848.0F);
   }

   private InputListener createSwipeListener(boolean previous) {
      return new PageArrowListener(this, previous);
   }

   public static NoticeDialog2 show(Runnable closeCallback) {
      if(instance == null) {
         instance = new NoticeDialog2();
      }

      Effects.pollFollowTask().run();
      NoticeDialog2 dialog = instance;
      dialog.frameTexture = Assets.getRegion("loading/ggjt.png");
      dialog.glTexture = Assets.getRegion("loading/ggl.png");
      dialog.notice1Texture = Assets.getRegion("loading/gonggaoneirong1.png");
      dialog.notice2Texture = Assets.getRegion("loading/gonggaoneirong2.png");
      dialog.notice3Texture = Assets.getRegion("loading/gonggaoneirong3.png");
      dialog.zdlTexture = Assets.getRegion("loading/zdl.png");
      dialog.rabbitAtlas = Assets.getAtlas("rabbit.pack");
      dialog.lijiTexture = Assets.findRegion("ui.pack", "lijigm");
      dialog.xxxTexture = Assets.findRegion("ui.pack", "xxx");
      dialog.mainButtonTexture = Assets.findRegion("mainui.pack", "mainbtn020");
      // This clearing has to come first: addPage positions each page by pages.size, so stale pages
      // would push the new ones out to x = 867 and beyond.
      instance.clear();
      instance.pages.clear();
      instance.pageListeners.clear();
      instance.currentPage = 0;
      // Full-screen 60% black layer, added first so it draws under the panel.
      TintedActor dimmer = new TintedActor();
      dimmer.setSize(480.0F, 848.0F);
      dimmer.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      instance.addActor(dimmer);
      // The move to y = -320 and the DismissAction are only queued here; they happen when that
      // task runs.
      Effects.addPendingTask(new SlideInRunnable(instance));
      instance.contentGroup = new Group();
      instance.contentGroup.setSize(346.0F, 480.0F);
      instance.addActor(instance.contentGroup);
      // Starts below the screen at y = -320. The dropIn and settle tweens below move it to y = 160
      // in 0.3 s, then ease it with a spring to its resting y = 180.
      instance.contentGroup.setPosition(80.0F, -320.0F);
      instance.pageGroup = new Group();
      instance.pager = new ClipGroup();
      instance.pager.setSize(289.0F, 392.0F);
      // The clip is exactly one page wide, so only one of the side-by-side pages shows at a time.
      instance.pager.setClip(0.0F, 0.0F, 289.0F, 392.0F);
      instance.pager.setPosition(28.5F, 44.5F);
      instance.pager.addActor(instance.pageGroup);
      instance.pager.addListener(instance.touchListener);
      RegionImage frameOverlay = new RegionImage(instance.glTexture);
      // The frame overlay sits above the pager; turning off its touch lets drags reach the pager
      // underneath.
      frameOverlay.setTouchable(Touchable.disabled);
      instance.contentGroup.addActor(instance.pager);
      instance.contentGroup.addActor(frameOverlay);
      // A 60x60 hit area with the icon inset by 20 gives the close icon a wider touch target,
      // placed partly outside the panel at y = -12.
      Group closeButton = new Group();
      closeButton.size(60.0F, 60.0F);
      closeButton.setPosition(312.0F, -12.0F);
      Image closeIcon = new Image(instance.xxxTexture);
      closeIcon.setPosition(20.0F, 20.0F);
      closeButton.addActor(closeIcon);
      instance.contentGroup.addActor(closeButton);
      closeButton.addListener(new SoundClickListener(instance));
      instance.rabbitAnimation = AnimationActor.obtain("rabbit", "g_1", instance.rabbitAtlas);
      instance.rabbitAnimation.toggleFlip();
      instance.rabbitAnimation.setScale(0.5F);
      instance.rabbitAnimation.setPosition(-40.0F, 350.0F);
      instance.contentGroup.addActor(instance.rabbitAnimation);
      MoveAction dropIn = TweenFactory.moveTo(80.0F, 160.0F, 0.3F, Interpolation.pow2In);
      MoveAction settle = TweenFactory.moveTo(80.0F, 180.0F, 0.3F, TweenFactory.SPRING_MEDIUM);
      instance.contentGroup.addAction(Actions.sequence(dropIn, settle));
      RegionImage prevButton = new PrevPageButton(instance, instance.frameTexture);
      // Mirrors the shared arrow texture so the same region points the other way for the previous
      // button.
      prevButton.setScaleX(-1.0F);
      prevButton.setPosition(13.0F, 220.0F);
      // true marks the previous-page arrow; the next arrow passes false.
      prevButton.addListener(instance.createSwipeListener(true));
      instance.contentGroup.addActor(prevButton);
      RegionImage nextButton = new NextPageButton(instance, instance.frameTexture);
      nextButton.setPosition(333.0F, 220.0F);
      nextButton.addListener(instance.createSwipeListener(false));
      instance.contentGroup.addActor(nextButton);
      PressableImage zdlButton = new PositionedActor(instance, instance.zdlTexture);
      zdlButton.setPosition(10.0F, 480.0F);
      zdlButton.setOrigin(73.5F, 29.0F);
      zdlButton.setVisible(true);
      instance.contentGroup.addActor(zdlButton);
      // Only buyButton gets AdButtonListener; zdlButton gets PressScaleListener instead.
      PressableImage buyButton = new VisibleWhenToggledActor(instance, instance.lijiTexture);
      buyButton.setPosition(190.0F, 480.0F);
      buyButton.setOrigin(73.5F, 29.0F);
      buyButton.addListener(new AdButtonListener(instance));
      zdlButton.addListener(new PressScaleListener(instance));
      instance.contentGroup.addActor(buyButton);
      Group firstPage = new Group();
      firstPage.setSize(289.0F, 392.0F);
      RegionImage firstPageImage = new RegionImage(instance.notice1Texture);
      firstPageImage.setPosition(0.0F, 0.0F);
      firstPage.addActor(firstPageImage);
      RegionImage mainButton = new RegionImage(instance.mainButtonTexture);
      mainButton.setPosition(225.0F, 185.0F);
      mainButton.setOrigin(30.0F, 32.0F);
      // Pulses forever: repeat(-1) loops a 0.3 s shrink to 95% and a 0.3 s return, one cycle every
      // 0.6 s.
      mainButton.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.3F))));
      firstPage.addActor(mainButton);
      // Pages land at x = 0, 289 and 578, which leaves pageGroup 867 wide.
      instance.addPage(firstPage);
      instance.addPage(new RegionImage(instance.notice2Texture));
      instance.addPage(new RegionImage(instance.notice3Texture));
      // Must follow addPage, because setPageListener only replaces existing slots and returns
      // false for index >= size. Page 1 keeps its no-op listener.
      instance.setPageListener(0, instance.createCloseListener(new CloseRunnable(instance)));
      instance.setPageListener(2, instance.createCloseListener(new ReturnRunnable3(instance)));
      mainButton.addListener(new NoticeClickListener(instance));
      // Needs at least one page, since get(0) on an empty Array throws. With page 0's close
      // listener in place, this sets closing to true.
      instance.updateTouchable(instance.currentPage);
      instance.onClose = closeCallback;
      // Reports the view to the reward session, using the same escaped string as the event name
      // and as the explain value.
      HashMap params = new HashMap();
      params.put("explain", "\u67e5\u770b\u516c\u544a");
      RewardHub.getSession().onData("\u67e5\u770b\u516c\u544a", params);
      return instance;
   }

   static void clearInstance(NoticeDialog2 dialog) {
      instance = null;
   }

   void updateTouchable(int index) {
      // Slots filled by createCloseListener are InputListeners, so closing is true on pages 0 and
      // 2. Page 1's result depends on the type of NoOpEventListener.
      this.closing = this.pageListeners.get(index) instanceof InputListener;
   }

   private void addPage(final Actor page) {
      // Places each page right after the previous one: the third page, added when size is 2, goes
      // to x = 578.
      page.setPosition((float)(this.pages.size * 289), 0.0F);
      this.pageGroup.addActor(page);
      this.pages.add(page);
      this.pageListeners.add(new NoOpEventListener(this));
      // Keeps pageGroup exactly pages.size * 289 wide, for example 867 for three pages.
      this.pageGroup.setSize((float)(this.pages.size * 289), 392.0F);
   }

   private boolean setPageListener(int index, EventListener listener) {
      boolean result;
      if(index >= this.pageListeners.size) {
         result = false;
      } else {
         this.pageListeners.set(index, listener);
         result = true;
      }

      return result;
   }

   /**
    * Wraps the action in a ClickRunnableListener tied to this dialog. The InputListener return
    * type is what makes the updateTouchable check true for these slots.
    */
   private InputListener createCloseListener(Runnable action) {
      return new ClickRunnableListener(this, action);
   }
}
