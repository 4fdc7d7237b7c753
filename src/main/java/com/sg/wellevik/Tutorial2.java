/*
 * Static helpers that build and tear down tutorial overlays on the scene layers: speech-bubble
 * dialogs with a panda animation, sliding images, looping guide-hand animations, dimmed overlays
 * with holes, and panels assembled from '@'-separated script strings. Each show method creates its
 * actors, stores the ones it needs later in static fields, and adds them to a SceneManager layer.
 * The matching hide methods read those same fields to slide out or remove the actors, and several
 * of them resume a TreeScriptRunner script named "lock" or "itemLock". Each show call overwrites
 * its field, so a hide only reaches the actors from the latest matching show.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.brironor.tutorial.common.DimOverlay;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.fennetec.EventManager;
import com.fennetec.TreeScriptRunner;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.Flags;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.NinePatchActor;
import com.sg.brironor.tutorial.common.Overlay;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

public final class Tutorial2 {
	/**
	 * Reused across showArcShape calls, so holes pile up in it until hideShapes clears its items.
	 */
	private static Overlay arcShapeGroup;
	private static Group dialogGroup;
	/**
	 * Replaced on every showHandTutorial call, created only when null by showCircleHint, and
	 * removed by hideHandActor, which leaves the reference set so it can be reused.
	 */
	public static AnimationActor guideHand;
	private static boolean initialized = false;

	/**
	 * Created only when null, by showShapes or showShapesNoReset; whichever runs first picks the
	 * Overlay constructor. Shapes pile up until hideShapeGroup clears them.
	 */
	private static Overlay shapeGroup;

	/**
	 * Builds a bubble group, stores it in dialogGroup for hideItemTutorial, and slides it in from
	 * x = -480 to x over 0.2 s. If time > 0 the group is sized 480x848 and gets a ToggleListener.
	 * If time == 0 it is sized 480x480 with no listener. A negative time sets neither.
	 */
	public static Group showItemDialog(final float x, final float y, final String words, final boolean dir,
			final float time) {
		AnimationCache.load("panda");
		final BitmapFont font = Assets.getFont("teach.fnt");
		System.out.println("Tutorial.showItemDialog() is show Item Dialog");
		Hub.board.setState(GameState.check);
		Tutorial2.dialogX = x;
		Tutorial2.dialogY = y;
		final TextLabel label = new TextLabel(font, words, true);
		label.setColor(Color.BLACK);
		label.setScale(0.85f);
		final Group dialog = new Group();
		dialog.addActor(new RegionImage(Assets.getRegion("dialog.png")));
		final AnimationActor pandas = new AnimationActor();
		pandas.setAtlas(Assets.getAtlas("panda.pack"));
		pandas.setAnimationMode("panda", "g_1", (byte) 2);
		// The panda sits inside the dialog group, so it is mirrored together with the bubble when
		// dir is set.
		pandas.setPosition(351.0f, 180.0f);
		dialog.addActor(pandas);
		dialog.setPosition(x, y);
		// The label's y offset comes from the rendered text height. For example, 30 gives y + 80,
		// 50 gives y + 70 and 70 gives y + 50. Any other value goes to y + 40, including a height
		// exactly on a bound such as 39.0.
		final double height = label.getTextBounds().height;
		if (height > 15.0 && height < 39.0) {
			// dir picks the text column: 206 when true and 41 when false. For x = 10 that gives
			// 216 or 51.
			label.setPosition(((dir != false) ? 206 : 41) + x, 80.0f + y);
		} else if (height > 39.0 && height < 63.0) {
			label.setPosition(((dir != false) ? 206 : 41) + x, 70.0f + y);
		} else if (height > 64.0 && height < 88.0) {
			label.setPosition(((dir != false) ? 206 : 41) + x, 50.0f + y);
		} else {
			label.setPosition(((dir != false) ? 206 : 41) + x, 40.0f + y);
		}
		// Scaling x by -1 around local x 222 mirrors the bubble and panda. The label is added to
		// the outer group, not to dialog, so its text stays readable.
		if (dir) {
			dialog.setOrigin(222.0f, 0.0f);
			dialog.setScale(-1.0f, 1.0f);
		}
		Tutorial2.dialogGroup = new Group();
		if (time > 0.0f) {
			Tutorial2.dialogGroup.setSize(480.0f, 848.0f);
			Tutorial2.dialogGroup.addListener(new ToggleListener());
		}
		// Starts one screen width to the left, then tweens to (x, 0), so the bubble slides in from
		// the left edge.
		Tutorial2.dialogGroup.setPosition(-480.0f, 0.0f);
		Tutorial2.dialogGroup.addActor(dialog);
		Tutorial2.dialogGroup.addActor(label);
		Tutorial2.dialogGroup.addAction(Actions.moveTo(x, 0.0f, 0.2f));
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.dialogGroup);
		SoundManager.playSound("teach.ogg");
		if (time == 0.0f) {
			Tutorial2.dialogGroup.setSize(480.0f, 480.0f);
		}
		return Tutorial2.dialogGroup;
	}

	/**
	 * Shared by showHand and showHandDrag, created only when null and then reused. hideMask,
	 * hideItemTutorial and hideLockDialog clear its actions and remove it.
	 */
	static AnimationActor hand;

	/**
	 * Set by showDialog; hideLockDialog slides it out and nulls it.
	 */
	private static Group secondDialog;
	private static Overlay blockShapeGroup;
	private static Overlay lockShapeGroup;
	/**
	 * Full-screen transparent actor from showHandTutorial or showCircleHint, removed by hideAll
	 * and hideLockTutorial. showBlockShape declares a local of the same name, so its blocker is
	 * not stored here.
	 */
	private static TintedActor touchBlocker;
	/**
	 * imageY is kept so the slide-out in the hide methods stays on the same row as the slide-in.
	 */
	private static float imageX;
	private static float imageY;
	/**
	 * Set by showMask and showHandDrag. hideMask and hideItemTutorial remove it and set it to
	 * null.
	 */
	private static Group overlayGroup;
	private static Image topImage;
	private static float dialogX;
	private static float dialogY;
	/**
	 * Set by showScriptPanel; hideScriptPanel slides it out and nulls it.
	 */
	private static Group scriptGroup;
	private static float anchorX;
	private static float anchorY;
	/**
	 * Nine-patch built once from "999.png" and then shared by every script panel's background.
	 */
	private static NinePatch dialogPatch;
	/**
	 * Created once in the static initializer and never nulled. hideAll empties and detaches it,
	 * and showHandTutorial adds it back.
	 */
	static Group rootGroup;
	static Image scriptImage;

	/**
	 * The image starts 400 px left of its target and slides in over 0.2 s. It then bobs 3 px up
	 * and down, 0.5 s each way, forever. If time > 0, HideRunnable runs after that many seconds.
	 * If time == 0, a HideListener is attached instead. A negative time adds neither.
	 */
	public static Image showImage(final float x, final float y, final String imageName, final float time) {
		Tutorial2.imageX = x;
		Tutorial2.imageY = y;
		final TextureRegion region = Assets.getRegion("teach/" + imageName + ".png");
		(Tutorial2.topImage = new Image(region)).setPosition(x - 400.0f, y);
		Tutorial2.topImage.addAction(Actions.sequence(Actions.moveTo(x, y, 0.2f),
				Actions.forever(Actions.sequence(Actions.moveBy(0.0f, 3.0f, 0.5f),
						Actions.moveBy(0.0f, -3.0f, 0.5f)))));
		if (time > 0.0f) {
			Tutorial2.topImage
					.addAction(Actions.delay(time, Actions.run(new HideRunnable())));
		}
		SceneManager.addToLayer(LayerKind.top, Tutorial2.topImage);
		if (time == 0.0f) {
			Tutorial2.topImage.addListener(new HideListener());
		}
		return Tutorial2.topImage;
	}

	/**
	 * Fixed at (10, 770) on the top layer with its origin centred, so any scale or rotation pivots
	 * on the middle. It is stored for hideScript and gets a PlayButtonListener.
	 */
	public static Image showTeachImage(final String imageName) {
		final TextureRegion region = Assets.getRegion("teach/" + imageName + ".png");
		(Tutorial2.scriptImage = new Image(region)).setPosition(10.0f, 770.0f);
		Tutorial2.scriptImage.setOrigin(Tutorial2.scriptImage.getWidth() / 2.0f,
				Tutorial2.scriptImage.getHeight() / 2.0f);
		SceneManager.addToLayer(LayerKind.top, Tutorial2.scriptImage);
		Tutorial2.scriptImage.addListener(new PlayButtonListener());
		return Tutorial2.scriptImage;
	}

	/**
	 * Returns a new, non-touchable hand in mode 2 without adding it to any layer or storing it, so
	 * the caller owns placement.
	 */
	public static AnimationActor createHand() {
		AnimationCache.load("hand");
		final AnimationActor animation = new AnimationActor();
		animation.setAtlas(Assets.getAtlas("panda.pack"));
		animation.setAnimationMode("hand", "g_0", (byte) 2);
		animation.setTouchable(Touchable.disabled);
		return animation;
	}

	/**
	 * Reuses the shared hand, or creates it on first use. Touch is disabled so taps reach whatever
	 * lies beneath. repeat(-1) runs PositionedEffect(x, y) every 0.5 s until the hand's actions
	 * are cleared.
	 */
	public static void showHand(final float x, final float y) {
		if (Tutorial2.hand == null) {
			AnimationCache.load("hand");
			(Tutorial2.hand = new AnimationActor()).setAtlas(Assets.getAtlas("panda.pack"));
			Tutorial2.hand.setTouchable(Touchable.disabled);
		}
		Tutorial2.hand.setPosition(x, y);
		System.out.println("Tutorial.showHand()handhandhandhandhandhand");
		Tutorial2.hand.setAnimationMode("hand", "g_0", (byte) 0);
		Tutorial2.hand.setTouchable(Touchable.disabled);
		final RunnableAction showAction = Actions.run(new PositionedEffect(x, y));
		Tutorial2.hand.addAction(Actions.repeat(-1,
				Actions.sequence(showAction, Actions.delay(0.5f))));
		SceneManager.addToLayer(LayerKind.top, Tutorial2.hand);
	}

	/**
	 * The board sits at (x, y) inside scriptGroup, which slides from x = -480 to 0 over 0.2 s. For
	 * example, param "0@20@30@Hi@1@5@6@star" adds the label "Hi" at (20, 30), then teach/star.png
	 * at (5, 6).
	 */
	public static void showScriptPanel(final float x, final float y, final float w, final float h, final String param,
			final float time) {
		AnimationCache.load("panda");
		SoundManager.playSound("teach.ogg");
		Tutorial2.anchorX = x;
		Tutorial2.anchorY = y;
		(Tutorial2.scriptGroup = new Group()).setPosition(-480.0f, 0.0f);
		final Group board = new Group();
		board.setPosition(x, y);
		if (Tutorial2.dialogPatch == null) {
			Tutorial2.dialogPatch = NinePatchActor.createPatch(Assets.getRegion("999.png"));
		}
		final BitmapFont font = Assets.getFont("teach.fnt");
		final NinePatchActor bg = new NinePatchActor(Tutorial2.dialogPatch, w, h);
		board.addActor(bg);
		// Entries are '@'-separated: type, x, y, then the type's own fields.
		final String[] args = param.split("@");
		int i = 0;
		while (i < args.length) {
			final int type = Integer.parseInt(args[i]);
			switch (type) {
			case 0: {
				final int px = Integer.parseInt(args[i + 1]);
				final int py = Integer.parseInt(args[i + 2]);
				final String text = args[i + 3];
				final TextLabel label = new TextLabel(font, text, true);
				label.setColor(Color.BLACK);
				label.setScale(0.85f);
				label.setPosition(px, py);
				board.addActor(label);
				i += 4;
				break;
			}
			case 2: {
				final int px = Integer.parseInt(args[i + 1]);
				final int py = Integer.parseInt(args[i + 2]);
				String atlasName = args[i + 3];
				final String animationName = args[i + 4];
				// The atlas name "ku" is swapped for "panda" before loading. The texture atlas
				// here is always panda.pack, whatever the name.
				if ("ku".equals(atlasName)) {
					atlasName = "panda";
				}
				AnimationCache.load(atlasName);
				final AnimationActor actor = new AnimationActor();
				actor.setAtlas(Assets.getAtlas("panda.pack"));
				actor.setAnimationMode(atlasName, animationName, (byte) 2);
				actor.setTouchable(Touchable.disabled);
				actor.setPosition(px, py);
				board.addActor(actor);
				i += 5;
				break;
			}
			case 1: {
				final int px = Integer.parseInt(args[i + 1]);
				final int py = Integer.parseInt(args[i + 2]);
				final String key = args[i + 3];
				final RegionImage image = new RegionImage(Assets.getRegion("teach/" + key + ".png"));
				image.setPosition(px, py);
				board.addActor(image);
				i += 4;
				break;
			}
			default: {
				throw new RuntimeException("shorInfo error type : " + type);
			}
			}
		}
		// If time > 0, HideTutorialAction runs after the delay. If time == 0, the group becomes
		// full-screen with a HideTutorialListener so it catches taps. A negative time leaves it up
		// until hideScriptPanel.
		if (time > 0.0f) {
			Tutorial2.scriptGroup
					.addAction(Actions.delay(time, new HideTutorialAction()));
		} else if (time == 0.0f) {
			Tutorial2.scriptGroup.setSize(480.0f, 848.0f);
			Tutorial2.scriptGroup.addListener(new HideTutorialListener());
		}
		Tutorial2.scriptGroup.addAction(Actions.moveTo(0.0f, 0.0f, 0.2f));
		Tutorial2.scriptGroup.addActor(board);
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.scriptGroup);
	}

	/**
	 * id 0 sets the board to ready and id 1 to stop; any other id leaves the state unchanged.
	 */
	public static void setReadyState(final int id) {
		switch (id) {
		case 0: {
			Hub.board.setState(GameState.ready);
			break;
		}
		case 1: {
			Hub.board.setState(GameState.stop);
			break;
		}
		}
	}

	/**
	 * A full-screen HitTestGroup on the top layer. The hand is placed 25 px right and 30 px up
	 * from (x, y). ItemTouchListener receives the original rectangle and type.
	 */
	public static void showMask(final int type, final float x, final float y, final float w, final float h) {
		(Tutorial2.overlayGroup = new HitTestGroup()).setSize(480.0f, 848.0f);
		final Actor dim = new Actor();
		dim.setBounds(x, y, w, h);
		dim.setSize(50.0f, 50.0f);
		dim.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		dim.setTouchable(Touchable.disabled);
		Tutorial2.overlayGroup.addActor(dim);
		SceneManager.addToLayer(LayerKind.top, Tutorial2.overlayGroup);
		showHand(25.0f + x, 30.0f + y);
		Tutorial2.overlayGroup.addListener(new ItemTouchListener(x, y, w, h, type));
	}

	/**
	 * Each call adds one more hole overlay to the shared group and re-adds the group to the ui
	 * layer. Touch is disabled, so input passes through the dimmed area.
	 */
	public static void showArcShape(final int x, final int y, final float r) {
		arcShapeGroup = ((Tutorial2.arcShapeGroup == null) ? new Overlay()
				: Tutorial2.arcShapeGroup);
		final DimOverlay shape = new DimOverlay();
		shape.addHole(x, y, r);
		Tutorial2.arcShapeGroup.addItem(shape);
		Tutorial2.arcShapeGroup.setTouchable(Touchable.disabled);
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.arcShapeGroup);
	}

	/**
	 * The 100x100 transparent touch catcher is centred on (x, y); for x = 200, y = 300 it covers
	 * 150 to 250 by 250 to 350. It goes on the top layer above the dim and hands its own reference
	 * to SlotClickListener.
	 */
	public static void showBlockShape(final int type, final int x, final int y, final float r) {
		if (Tutorial2.blockShapeGroup == null) {
			Tutorial2.blockShapeGroup = new Overlay();
			Tutorial2.blockShapeGroup.setSize(480.0f, 848.0f);
		}
		final DimOverlay shape = new DimOverlay();
		shape.addHole(x, y, r);
		Tutorial2.blockShapeGroup.addItem(shape);
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.blockShapeGroup);
		final TintedActor touchBlocker = new TintedActor();
		touchBlocker.setSize(100.0f, 100.0f);
		touchBlocker.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		touchBlocker.setPosition(x - 50, y - 50);
		SceneManager.addToLayer(LayerKind.top, touchBlocker);
		touchBlocker.addListener(new SlotClickListener(type, touchBlocker));
	}

	/**
	 * The touch rectangle starts 25 px left of and below the centre of the lower-index cell. It
	 * spans 50 px per cell, so col1 = 2 and col2 = 4 give a width of (2 + 1) * 50 = 150.
	 */
	public static void showHandDrag(final int row1, final int col1, final int row2, final int col2) {
		final float cx1 = GameMap.cellCenterX(Math.min(col1, col2)) - 25.0f;
		final float cy1 = GameMap.cellCenterY(Math.min(row1, row2)) - 25.0f;
		final float touchWidth = (Math.abs(col1 - col2) + 1) * 50;
		final float touchHeight = (Math.abs(row1 - row2) + 1) * 50;
		(Tutorial2.overlayGroup = new DrawGroup()).setSize(480.0f, 848.0f);
		SceneManager.addToLayer(LayerKind.additive, Tutorial2.overlayGroup);
		Tutorial2.overlayGroup
				.addListener(new ForwardTouchListener(cx1, cy1, touchWidth, touchHeight));
		final float x1 = GameMap.cellCenterX(col1);
		final float y1 = GameMap.cellCenterY(row1);
		final float x2 = GameMap.cellCenterX(col2);
		final float y2 = GameMap.cellCenterY(row2);
		if (Tutorial2.hand == null) {
			AnimationCache.load("hand");
			(Tutorial2.hand = new AnimationActor()).setAtlas(Assets.getAtlas("panda.pack"));
			Tutorial2.hand.setTouchable(Touchable.disabled);
		}
		Tutorial2.hand.setPosition(x1, y1);
		Tutorial2.hand.setAnimationMode("hand", "g_0", (byte) 0);
		final RunnableAction pos = Actions.run(new PositionRunnable(x1, y1));
		final DelayAction delay = Actions.delay(1.0f);
		final MoveAction move = TweenFactory.moveTo(x2, y2, 0.5f);
		final AlphaAction hide = Actions.fadeOut(0.5f);
		// Each loop runs PositionRunnable at the start cell, waits 1 s, moves to the end cell over
		// 0.5 s, fades out over 0.5 s and waits 1 s. repeat(-1) keeps this going until the hand's
		// actions are cleared.
		Tutorial2.hand.addAction(Actions.repeat(-1, Actions.sequence(pos,
				delay, move, hide, Actions.delay(1.0f))));
		SceneManager.addToLayer(LayerKind.top, Tutorial2.hand);
	}

	/**
	 * clearActions drops any pending actions on the actor before UpdaterAction is attached. If
	 * either argument is null, only the log line runs.
	 */
	public static void bindScript(final Actor actor, final EventManager script) {
		System.out.println(
				"Tutorial.bindScript()==actor==" + (actor == null) + "==script===" + (script == null));
		if (actor != null && script != null) {
			actor.clearActions();
			actor.addAction(new UpdaterAction(script));
		}
	}

	/**
	 * Clearing actions first stops the endless hand loop. The field is kept so showCircleHint can
	 * reuse the actor.
	 */
	private static void hideHandActor() {
		if (Tutorial2.guideHand != null) {
			Tutorial2.guideHand.clearActions();
			Tutorial2.guideHand.remove();
		}
	}

	static {
		Tutorial2.rootGroup = new Group();
	}

	/**
	 * For type "star" with the reward panel finished, the hole moves to y = 470, dy becomes 355,
	 * and every entry's py is raised by 200. Token counts per entry: type 0 takes 4, type 1 takes
	 * 5 (pack, region), type 2 takes 6 (atlas, animation, mode) and type 3 takes 4. Other types
	 * throw.
	 */
	public static void showHandTutorial(final String type, int x, int y, final float r, final int dx,
			int dy, final String parma, final boolean dir) {
		if (type.equals("star") && TaskRewardPanel.isFinished()) {
			y = 470;
			dy = 355;
		}
		final BitmapFont font = Assets.getFont("teach.fnt");
		Tutorial2.rootGroup.setSize(480.0f, 848.0f);
		Tutorial2.rootGroup.setPosition(0.0f, 0.0f);
		SceneManager.addToLayer(LayerKind.top, Tutorial2.rootGroup);
		(Tutorial2.touchBlocker = new TintedActor()).setSize(480.0f, 848.0f);
		Tutorial2.touchBlocker.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		SceneManager.addToLayer(LayerKind.additive, Tutorial2.touchBlocker);
		Image image = new Image(Assets.getRegion("ditumengban.png"));
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		// The image's position is the negated offset, so dx = 100, dy = 50 puts it at (-100, -50).
		image.setPosition(-dx, -dy);
		Tutorial2.rootGroup.addActor(image);
		final DimOverlay shape = new DimOverlay();
		// A 100x100 overlay centred on (x, y) with the hole at its local centre, so the hole lands
		// on (x, y). MenuListener receives the tutorial type.
		shape.setBounds(x - 50, y - 50, 100.0f, 100.0f);
		shape.addHole(50.0f, 50.0f, r);
		shape.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		SceneManager.addToLayer(LayerKind.top, shape);
		shape.addListener(new MenuListener(type));
		AnimationCache.load("hand");
		(Tutorial2.guideHand = new AnimationActor()).setAtlas(Assets.getAtlas("panda.pack"));
		Tutorial2.guideHand.setTouchable(Touchable.disabled);
		Tutorial2.guideHand.setPosition(x + 5, y - 5);
		Tutorial2.guideHand.setOrigin(Tutorial2.guideHand.getWidth() / 2.0f,
				Tutorial2.guideHand.getHeight() / 2.0f);
		Tutorial2.guideHand.setAnimationMode("hand", "g_0", (byte) 0);
		final RunnableAction action = Actions.run(new ResetColorRunnable());
		Tutorial2.guideHand.addAction(Actions.repeat(-1,
				Actions.sequence(action, Actions.delay(0.5f))));
		// When mirrored, the hand shifts to x - 5 instead of x + 5.
		if (dir) {
			Tutorial2.guideHand.setScale(-1.0f, 1.0f);
			Tutorial2.guideHand.setPosition(x - 5, y - 5);
		}
		SceneManager.addToLayer(LayerKind.top, Tutorial2.guideHand);
		// Entries are '@'-separated: type, x, y, then the type's own fields.
		final String[] args = parma.split("@");
		int i = 0;
		while (i < args.length) {
			final int typex = Integer.parseInt(args[i]);
			switch (typex) {
			case 3: {
				int px = Integer.parseInt(args[i + 1]);
				int py = Integer.parseInt(args[i + 2]);
				if (type.equals("star") && TaskRewardPanel.isFinished()) {
					py += 200;
				}
				final String key = args[i + 3];
				final RegionImage regionImage = new RegionImage(Assets.getRegion("teach/" + key + ".png"));
				regionImage.setPosition(px, py);
				regionImage.setOrigin(regionImage.getWidth() / 2.0f,
						regionImage.getHeight() / 2.0f);
				if (dir) {
					regionImage.setScale(-1.0f, 1.0f);
				}
				Tutorial2.rootGroup.addActor(regionImage);
				i += 4;
				break;
			}
			case 2: {
				int px = Integer.parseInt(args[i + 1]);
				int py = Integer.parseInt(args[i + 2]);
				if (type.equals("star") && TaskRewardPanel.isFinished()) {
					py += 200;
				}
				String atlasName = args[i + 3];
				final String animationName = args[i + 4];
				final String animationType = args[i + 5];
				if ("ku".equals(atlasName)) {
					atlasName = "panda";
				}
				AnimationCache.load(atlasName);
				final AnimationActor actor = new AnimationActor();
				// Unlike showScriptPanel, this branch uses the atlas named by the entry plus
				// ".pack", and the entry's own animation name and mode.
				actor.setAtlas(Assets.getAtlas(atlasName + ".pack"));
				actor.setAnimationMode(animationName, animationType, (byte) 2);
				actor.setTouchable(Touchable.disabled);
				actor.setPosition(px, py);
				actor.setOrigin(actor.getWidth() / 2.0f,
						actor.getHeight() / 2.0f);
				if (dir) {
					actor.setScale(-1.0f, 1.0f);
				}
				Tutorial2.rootGroup.addActor(actor);
				i += 6;
				break;
			}
			case 1: {
				int px = Integer.parseInt(args[i + 1]);
				int py = Integer.parseInt(args[i + 2]);
				if (type.equals("star") && TaskRewardPanel.isFinished()) {
					py += 200;
				}
				final String packName = args[i + 3];
				final String regionName = args[i + 4];
				final RegionImage packImage = new RegionImage(Assets.findRegion(packName + ".pack", regionName));
				packImage.setPosition(px, py);
				packImage.setOrigin(packImage.getWidth() / 2.0f,
						packImage.getHeight() / 2.0f);
				if (dir) {
					packImage.setScale(-1.0f, 1.0f);
				}
				Tutorial2.rootGroup.addActor(packImage);
				i += 5;
				break;
			}
			case 0: {
				int px = Integer.parseInt(args[i + 1]);
				int py = Integer.parseInt(args[i + 2]);
				if (type.equals("star") && TaskRewardPanel.isFinished()) {
					py += 200;
				}
				final String text = args[i + 3];
				final TextLabel label = new TextLabel(font, text, true);
				label.setColor(Color.BLACK);
				label.setScale(0.75f);
				label.setPosition(px, py);
				// With dir set, the 0.75 scale is replaced by (-1, 1), so the mirrored label is
				// drawn at full size.
				if (dir) {
					label.setScale(-1.0f, 1.0f);
				}
				Tutorial2.rootGroup.addActor(label);
				i += 4;
				break;
			}
			default: {
				throw new RuntimeException("shorInfo error type : " + typex);
			}
			}
		}
	}

	/**
	 * Each entry becomes its own DimOverlay. Type 0 is a rectangle (x, y, w, h, 5 ints) and type 1
	 * is a hole (x, y, r, 4 ints). For example, [0,10,20,100,50,1,240,400,60] gives a 100x50
	 * rectangle at (10, 20) and a hole of radius 60 at (240, 400).
	 */
	public static void showShapes(final int[] params) {
		if (Tutorial2.shapeGroup == null) {
			Tutorial2.shapeGroup = new Overlay();
		}
		int i = 0;
		while (i < params.length) {
			final DimOverlay shape = new DimOverlay();
			switch (params[i]) {
			case 0: {
				shape.setBounds(params[i + 1], params[i + 2], params[i + 3],
						params[i + 4]);
				i += 5;
				break;
			}
			case 1: {
				shape.addHole(params[i + 1], params[i + 2], params[i + 3]);
				i += 4;
				break;
			}
			default: {
				throw new RuntimeException("error shape type : " + params[i]);
			}
			}
			Tutorial2.shapeGroup.addItem(shape);
		}
		Tutorial2.shapeGroup.setTouchable(Touchable.disabled);
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.shapeGroup);
	}

	/**
	 * Inclusive on every edge: with left 0 and w 10, both x = 0 and x = 10 count. y is tested
	 * against the range [top, top + h].
	 */
	static boolean inRect(final float x, final float y, final float left, final float top, final float w, final float h) {
		return !(x < left) && !(x > left + w) && !(y < top) && !(y > top + h);
	}

	/**
	 * Builds the same bubble as showItemDialog, but stores it in secondDialog for hideLockDialog.
	 * If time > 0, HideRunnable2 runs after the delay. If time == 0, the group becomes full-screen
	 * with a HideListener2.
	 */
	public static Group showDialog(final float x, final float y, final String words, final boolean forward,
			final float time) {
		AnimationCache.load("panda");
		final BitmapFont font = Assets.getFont("teach.fnt");
		System.out.println("Tutorial.showDialog() is show Dialog check");
		Hub.board.setState(GameState.check);
		Tutorial2.dialogX = x;
		Tutorial2.dialogY = y;
		final TextLabel label = new TextLabel(font, words, true);
		label.setColor(Color.BLACK);
		label.setScale(0.85f);
		final Group dialog = new Group();
		dialog.addActor(new RegionImage(Assets.getRegion("dialog.png")));
		final AnimationActor pandas = new AnimationActor();
		pandas.setAtlas(Assets.getAtlas("panda.pack"));
		pandas.setAnimationMode("panda", "g_1", (byte) 2);
		pandas.setPosition(351.0f, 180.0f);
		dialog.addActor(pandas);
		dialog.setPosition(x, y);
		final double height = label.getTextBounds().height;
		if (height > 15.0 && height < 39.0) {
			label.setPosition(((!forward) ? 41 : 206) + x, 80.0f + y);
		} else if (height > 39.0 && height < 63.0) {
			label.setPosition(((!forward) ? 41 : 206) + x, 70.0f + y);
		} else if (height > 64.0 && height < 88.0) {
			label.setPosition(((!forward) ? 41 : 206) + x, 50.0f + y);
		} else {
			label.setPosition(((!forward) ? 41 : 206) + x, 40.0f + y);
		}
		if (forward) {
			dialog.setOrigin(222.0f, 0.0f);
			dialog.setScale(-1.0f, 1.0f);
		}
		Tutorial2.secondDialog = new Group();
		if (time > 0.0f) {
			Tutorial2.secondDialog.addAction(Actions.delay(time,
					Actions.run(new HideRunnable2())));
		}
		Tutorial2.secondDialog.setPosition(-480.0f, 0.0f);
		Tutorial2.secondDialog.addActor(dialog);
		Tutorial2.secondDialog.addActor(label);
		Tutorial2.secondDialog.addAction(Actions.moveTo(x, 0.0f, 0.2f));
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.secondDialog);
		SoundManager.playSound("teach.ogg");
		if (time == 0.0f) {
			Tutorial2.secondDialog.setSize(480.0f, 848.0f);
			Tutorial2.secondDialog.addListener(new HideListener2());
		}
		return Tutorial2.secondDialog;
	}

	/**
	 * Resumes "itemLock" first, then slides topImage to x = 500 over 0.4 s and dialogGroup over
	 * 0.5 s, each removing itself when done. Only overlayGroup and dialogGroup are nulled.
	 */
	public static void hideItemTutorial() {
		TreeScriptRunner.resume("itemLock");
		if (blockShapeGroup != null) {
			blockShapeGroup.clearItems();
			blockShapeGroup.remove();
		}
		if (topImage != null) {
			topImage.addAction(
					Actions.sequence(Actions.moveTo(500.0f, imageY, 0.4f),
							Actions.removeActor()));
		}
		if (dialogGroup != null) {
			dialogGroup.addAction(
					Actions.sequence(Actions.moveTo(500.0f, 0.0f, 0.5f),
							Actions.removeActor()));
		}
		if (overlayGroup != null) {
			overlayGroup.remove();
		}
		if (hand != null) {
			hand.clearActions();
			hand.remove();
		}
		overlayGroup = null;
		dialogGroup = null;
	}

	/**
	 * The particle file is loaded before EffectActor is built from it. The hole overlay goes on
	 * the additive layer with an ActionListener. guideHand is created only when null, so the actor
	 * left by hideHandActor is reused.
	 */
	public static void showCircleHint(final int x, final int y, final float r) {
		(Tutorial2.touchBlocker = new TintedActor()).setSize(480.0f, 848.0f);
		Tutorial2.touchBlocker.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.touchBlocker);
		final Image image = new Image(Assets.getRegion("ditumengban.png"));
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setPosition(-320.0f, -280.0f);
		SceneManager.addToLayer(LayerKind.ui, image);
		// Loads the particle file before EffectActor uses it.
		Assets.load("teachjujiao/jiaoxuejujiao.p");
		final EffectActor effect = new EffectActor("teachjujiao/jiaoxuejujiao.p", 3);
		effect.place(SceneManager.getLayer(LayerKind.ui), x, y);
		final DimOverlay shape = new DimOverlay();
		shape.setBounds(x - 50, y - 50, 100.0f, 100.0f);
		shape.addHole(50.0f, 50.0f, r);
		shape.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		SceneManager.addToLayer(LayerKind.additive, shape);
		shape.addListener(new ActionListener());
		if (Tutorial2.guideHand == null) {
			AnimationCache.load("hand");
			(Tutorial2.guideHand = new AnimationActor()).setAtlas(Assets.getAtlas("panda.pack"));
			Tutorial2.guideHand.setTouchable(Touchable.disabled);
		}
		Tutorial2.guideHand.setPosition(x, y + 5);
		Tutorial2.guideHand.setAnimationMode("hand", "g_0", (byte) 0);
		final RunnableAction action = Actions.run(new EffectResetRunnable());
		Tutorial2.guideHand.addAction(Actions.repeat(-1,
				Actions.sequence(action, Actions.delay(0.5f))));
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.guideHand);
	}

	/**
	 * The actor waits 1 s, then runs ScreenUpdateAction, then UpdaterAction2. If either argument
	 * is null, RankChoose's overlay is hidden instead.
	 */
	public static void bindScriptDelayed(final Actor actor, final EventManager script) {
		if (actor != null && script != null) {
			actor.clearActions();
			final ScreenUpdateAction action = new ScreenUpdateAction();
			final UpdaterAction2 update = new UpdaterAction2(script);
			actor.addAction(Actions.sequence(Actions.delay(1.0f), action,
					update));
		} else {
			RankChoose.instance.hideOverlay();
		}
	}

	/**
	 * Like showShapes, except a newly created group uses the Overlay((byte) 0) constructor and its
	 * touchable setting is left unchanged.
	 */
	public static void showShapesNoReset(final int[] params) {
		int i = 0;
		if (Tutorial2.shapeGroup == null) {
			Tutorial2.shapeGroup = new Overlay((byte) 0);
		}
		while (i < params.length) {
			final DimOverlay shape = new DimOverlay();
			switch (params[i]) {
			case 0: {
				shape.setBounds(params[i + 1], params[i + 2], params[i + 3],
						params[i + 4]);
				i += 5;
				break;
			}
			case 1: {
				shape.addHole(params[i + 1], params[i + 2], params[i + 3]);
				i += 4;
				break;
			}
			default: {
				throw new RuntimeException("error shape type : " + params[i]);
			}
			}
			Tutorial2.shapeGroup.addItem(shape);
		}
		SceneManager.addToLayer(LayerKind.ui, Tutorial2.shapeGroup);
	}

	/**
	 * clear() drops rootGroup's children before it is detached, so the next showHandTutorial
	 * starts with an empty group.
	 */
	public static void hideAll() {
		hideHandActor();
		if (Tutorial2.touchBlocker != null) {
			Tutorial2.touchBlocker.remove();
		}
		if (Tutorial2.rootGroup != null) {
			Tutorial2.rootGroup.clear();
			Tutorial2.rootGroup.remove();
		}
	}

	/**
	 * Touches only the arc overlay; other shape groups need their own hide methods.
	 */
	public static void hideShapes() {
		if (arcShapeGroup != null) {
			arcShapeGroup.clearItems();
			Tutorial2.arcShapeGroup.remove();
		}
	}

	public static void hideLockTutorial() {
		hideHandActor();
		if (touchBlocker != null) {
			touchBlocker.remove();
		}
		if (lockShapeGroup != null) {
			lockShapeGroup.clearItems();
			lockShapeGroup.remove();
		}
	}

	public static void hideShapeGroup() {
		if (shapeGroup != null) {
			shapeGroup.clearItems();
			Tutorial2.shapeGroup.remove();
		}
	}

	/**
	 * Returns the board to check state, removes the teach image, and sets Flags.enabled to true.
	 */
	public static void hideScript() {
		System.out.println("Tutorial.hideScript()::::::: is hide Script");
		Hub.board.setState(GameState.check);
		if (Tutorial2.scriptImage != null) {
			Tutorial2.scriptImage.remove();
		}
		Flags.enabled = true;
	}

	/**
	 * The "lock" script is resumed only when an overlay is present. Nulling overlayGroup makes a
	 * second call do nothing.
	 */
	public static void hideMask() {
		if (overlayGroup != null) {
			overlayGroup.remove();
			if (hand != null) {
				hand.clearActions();
				hand.remove();
			}
			TreeScriptRunner.resume("lock");
			overlayGroup = null;
		}
	}

	/**
	 * Both actors slide to x = 500 over 0.3 s and then remove themselves. "lock" is resumed even
	 * when there was nothing to hide.
	 */
	public static void hideScriptPanel() {
		if (Tutorial2.topImage != null) {
			Tutorial2.topImage.addAction(
					Actions.sequence(Actions.moveTo(500.0f, Tutorial2.imageY, 0.3f),
							Actions.removeActor()));
		}
		if (Tutorial2.scriptGroup != null) {
			Tutorial2.scriptGroup.addAction(
					Actions.sequence(Actions.moveTo(500.0f, 0.0f, 0.3f),
							Actions.removeActor()));
		}
		Tutorial2.scriptGroup = null;
		TreeScriptRunner.resume("lock");
	}

	/**
	 * Resumes "lock" before sliding topImage (0.4 s) and secondDialog (0.5 s) off to the right.
	 * Only secondDialog is nulled.
	 */
	public static void hideLockDialog() {
		TreeScriptRunner.resume("lock");
		if (topImage != null) {
			topImage.addAction(
					Actions.sequence(Actions.moveTo(500.0f, imageY, 0.4f),
							Actions.removeActor()));
		}
		if (secondDialog != null) {
			secondDialog.addAction(
					Actions.sequence(Actions.moveTo(500.0f, 0.0f, 0.5f),
							Actions.removeActor()));
		}
		if (hand != null) {
			hand.clearActions();
			hand.remove();
		}
		secondDialog = null;
	}
}
