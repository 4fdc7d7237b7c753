/*
 * Runs one rank of the match game as a screen. prepare finds the rank data and loads assets. init
 * builds the background, music and UI layers, then calls startGame. startGame charges energy,
 * builds a fresh board and a composite goal, and may load a tutorial script. A RankResetAction on
 * the background then either starts play through finishRank or shows the info panel. Most game
 * state is static and read by other classes, and the constructor stores the newest Hub in
 * instance. dispose unloads what prepare loaded.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.fennetec.EventManager;
import com.sg.a.a.particle.ParticleEffectCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.Connectivity;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.ui.menu.AnswerPanel;
import com.sg.ui.menu.GameUI;
import com.sg.ui.menu.TeachDialog;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.BorderTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tween.BossGoal;
import com.sg.a.b.tween.CollectGoal;
import com.sg.a.b.tween.CompositeGoal;
import com.sg.a.b.tween.Goal;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.SaveStore;
import com.sg.a.b.tween.SoundLists;
import com.sg.a.b.tween.StarGoal;
import com.sg.a.b.tween.SwapGoal;
import com.sg.a.b.tween.TaskGoal;
import com.sg.a.b.tween.TweenFactory;

public final class Hub extends Connectivity {
	
	public static TeachDialog mainPanel;
	public static NumberLabel hintLabel;
	/**
	 * Running score. A floating score adds to it when it reaches the HUD, or at once while
	 * GameMap.bonusActive is set.
	 */
	public static int baseScore;
	/**
	 * Composite goal rebuilt by each startGame. The score and tile callbacks below forward to it,
	 * so they need startGame to have run.
	 */
	public static Goal grid;
	public static GameMap board;
	public static Hub instance;
	public static RankInfo level;
	public static int step, maxStep;
	/**
	 * Seconds remaining. render counts it down only while unpaused and the rank's limit is
	 * positive, stopping at 0.
	 */
	public static float timeLeft;
	/**
	 * Set by startGame and cleared by finishRank, so the clock stays still during the intro.
	 */
	public static boolean timerPaused;
	public static boolean isReplay, isBoss;
	/** Set while an item bought from the HUD is pending; item taps are ignored until it clears. */
	public static boolean itemBusy;
	public static int turnCount;
	public static TextureAtlas tileAtlas;
	public static TextureAtlas effectAtlas;
	public static TextureAtlas autoTileAtlas;
	public static TextureAtlas animationAtlas;
	public static TextureRegion numberRegion;
	public static GameUI mapActor;
	public static AnswerPanel infoPanel;
	public static Group uiGroup;
	/**
	 * Starts at 1. addBonus raises it and resetCombo puts it back.
	 */
	public static int comboCount = 1;
	
	public EventManager scriptReader;
	/**
	 * While set, ScriptCommandHandler ignores every command. startGame clears it.
	 */
	boolean scriptBlocked;
	private RegionImage background;
	private TextureRegion smallNumber;
	public boolean rankEnded;
	/**
	 * Seconds counted by RankResetAction. It acts at 1.8 s and then resets this to 0.
	 */
	float elapsed = 0;
	private String bgmName = "bgm3.ogg";
	public String bgImageName = "bg1.jpg";
	/**
	 * Step state for EndGameAction, with endPhase going 0, 1, 2. startGame resets endPhase, and
	 * EndGameAction zeroes endTimer when it completes.
	 */
	float endTimer = 0;
	int endPhase = 0;
	public int rankId;

	public Hub(int chapter) {
		instance = this;
		this.rankId = chapter;
		isReplay = false;
	}
	/**
	 * Same as the one-argument constructor, but marks the rank as a replay.
	 */
	public Hub(int chapter, byte flag) {
		this(chapter);
		isReplay = true;
	}

	/**
	 * A zero value returns 0 with no popup, no goal progress and no combo change. Otherwise it
	 * shows a floating score at the board-relative point, feeds the value to the goal and raises
	 * the combo. For example, addBonus(30, 100, 50) places the label at board x + 125, y + 75.
	 */
	public static int addBonus(int value, float x, float y) {
		if (value == 0) return 0;
		showFloatingScore(value, x, y);
		grid.addProgress(value);
		comboCount++;
		return value;
	}
	public static void placeItem(int col, int row, BaseTile tile) {
		grid.onSwap(col, row, tile);
	}
	public static void addItem(BaseTile tile) {
		grid.onCleared(tile);
	}
	/**
	 * Same as addBonus, but leaves comboCount unchanged. The popup is still shown.
	 */
	public static int addBonusSilently(int value, float x, float y) {
		if (value == 0) return 0;
		showFloatingScore(value, x, y);
		grid.addProgress(value);
		return value;
	}
	/**
	 * Below progress 7, a rank matches when stageRank equals vars[0] + 1. Otherwise only the
	 * listed ranks can match, each against one fixed step. For example, rank 15 matches only when
	 * vars[0] is 10. Any unlisted rank returns false.
	 */
	public static boolean isLevelMatched(){
		boolean isRight = true;
		if((GameRecord.progress < 7)&&(RankChoose.stageRank == (SaveStore.vars[0]+1)))
			return isRight;
		// Also reached below progress 7 when the shortcut above fails, so a listed rank can still
		// match there.
		switch(RankChoose.stageRank){
		case 9:
			if(SaveStore.vars[0] + 1 !=8){
				isRight = false;
			}
			break;
		case 11:
			if(SaveStore.vars[0] + 1 !=9){
				isRight = false;
			}
			break;
		case 15:
			if(SaveStore.vars[0] + 1 !=11){
				isRight = false;
			}
			break;
		case 17:
			if(SaveStore.vars[0] + 1 !=12){
				isRight = false;
			}
			break;
		case 19:
			if(SaveStore.vars[0] + 1 !=13){
				isRight = false;
			}
			break;
		case 21:
			if(SaveStore.vars[0] + 1 !=14){
				isRight = false;
			}
			break;
			
		case 25:
			if(SaveStore.vars[0] + 1 !=15){
				isRight = false;
			}
			break;
			
		case 51:
			if(SaveStore.vars[0] + 1 !=16){
				isRight = false;
			}
			break;
			
		case 66:
			if(SaveStore.vars[0] + 1 !=17){
				isRight = false;
			}
			break;
		case 81:
			if(SaveStore.vars[0] + 1 !=18){
				isRight = false;
			}
			break;
			
		case 96:
			if(SaveStore.vars[0] + 1 !=19){
				isRight = false;
			}
			break;
			
		case 111:
			if(SaveStore.vars[0] + 1 !=20){
				isRight = false;
			}
			break;
			
		case 156:
			if(SaveStore.vars[0] + 1 !=21){
				isRight = false;
			}
			break;
			
		case 186:
			if(SaveStore.vars[0] + 1 !=22){
				isRight = false;
			}
			break;
			
		case 201:
			if(SaveStore.vars[0] + 1 !=10){
				isRight = false;
			}
			break;
			
		default:
			isRight = false;
			break;
		}
		return isRight;
	}
	public static void resetCombo() {
		comboCount = 1;
		
	}
	@Override
	public final void init() {
		// The atlases must already be loaded by prepare. The autoTile atlas is stored and handed
		// to BorderTile in one step.
		BorderTile.setRegions(autoTileAtlas = Assets.getAtlas("autoTile.pack"));
		effectAtlas = Assets.getAtlas("effect.pack");
		tileAtlas = Assets.getAtlas("tile.pack");
		animationAtlas = Assets.getAtlas("animationAtlas.pack");
		numberRegion = Assets.findRegion("ui.pack", "shuzi5");
		smallNumber = Assets.findRegion("ui.pack", "shuzi7");
		hintLabel = new NumberLabel(smallNumber, 9, -9);
		
		FruitTile.sparkleEffect = ParticleEffectCache
				.acquire("select", effectAtlas).obtain();
		
		// add stage background
		TextureRegion bg = Assets.getRegion(bgImageName);
		background = new RegionImage(bg);
		// The background also hosts RankResetAction and EndGameAction, so it must exist before
		// startGame or playEndAnimation run.
		SceneManager.addToLayer(LayerKind.bottom, background);
		
		// play background music
		SoundManager.playMusic(bgmName);
		SoundLists.playComboSounds();
		
		// add game UI root group
		System.err.println("GameRank.inGame.......");
		uiGroup = new Group();
		SceneManager.addToLayer(LayerKind.ui, uiGroup);
		
		mainPanel = new TeachDialog();
		SceneManager.addToLayer(LayerKind.sprite, mainPanel);
		
		// Kept last, because startGame attaches an action to the background created above.
		startGame();
	}
	
	/**
	 * Play endGame animation.
	 * 
	 * @param victory
	 *            <code>true</code> if end because of finish stage.
	 */
	public final void playEndAnimation(final boolean victory) {
		// Hosted on the background, which stays on stage while the HUD and board slide away.
		background.addAction(new EndGameAction(this, victory));
	}
	@Override
	public final boolean onDebugKey(int keyCode) {
		if (keyCode == 1) {
			for (String key : Assets.getLoadedNames()) {
				System.out.println("GameRank :" + key);
			}
		}
		return true;
	}
	@Override
	public final void prepare() {
		// The background image follows the rank's fruit tier, for example tier 2 gives "bg2.png",
		// replacing the default.
		bgImageName = "bg" + (GameRecord.getFruitTier(this.rankId)) + ".png";
		level = GameData.findRank(this.rankId);
		// preload textures and sounds
		Assets.load("tile.pack");
		Assets.load("animationAtlas.pack");
		Assets.load("ui.pack");
		Assets.load("autoTile.pack");
		
		Assets.load(bgImageName);
		Assets.loadMusic(bgmName);
		SoundLists.loadComboSounds();
		// These twelve names and "panda" are resolved through Effects.scriptCallback. dispose
		// unloads the same names.
		String[] names = new String[] { "i002", "i004", "i005", "i006",
				"i007", "i008", "i009", "i010", "i011", "i022", "i026", "i030" };
		for (int i = 0; i < names.length; i++) {
			Assets.addResolver(names[i], Effects.scriptCallback);
		}
		Assets.addResolver("panda", Effects.scriptCallback);
	}
	
	@Override
	public final void dispose() {
		
		// Needs board to be set, so dispose must follow a startGame.
		board.dispose();
		// Cleared so the next Hub builds a new GameUI instead of reusing this one.
		mapActor = null;
		Assets.unload("tile.pack");
		Assets.unload("animationAtlas.pack");
		Assets.unload("ui.pack");
		Assets.unload("autoTile.pack");
		Assets.unload(bgImageName);
		SoundManager.unloadMusic(bgmName);
		// Boss levels also play bossbgm.ogg, which GameMap loads when it builds the boss.
		if (isBoss) SoundManager.unloadMusic("bossbgm.ogg");
		SoundLists.stopComboSounds();
		String[] names = new String[] { "i002", "i004", "i005", "i006",
				"i007", "i008", "i009", "i010", "i011", "i022", "i026", "i030" };
		for (int i = 0; i < names.length; i++) {
			Assets.unload(names[i]);
		}
		Assets.unload("panda");
		GameRecord.save();

	}
	
	@Override
	public final void render(float delta) {
		super.render(delta);
		// With limit 0 the clock never runs. For example, limit 60 at delta 0.016 drops timeLeft
		// to 59.984 per frame, never below 0.
		if (!timerPaused && level.limit > 0) {
			timeLeft -= delta;
			timeLeft = Math.max(0, timeLeft);
		}
	}
	
	public final void startGame() {
		// Every start of the rank, restarts included, costs a life.
		GameRecord.consumeEnergy();
		Effects.clearPendingTasks();
		scriptBlocked = false;
		timerPaused = true;
		rankEnded = false;
		baseScore = 0;
		
		turnCount = 0;
		timeLeft = level.limit;
		maxStep = level.count;
		step = 0;
		
		endPhase = 0;
		// The previous board is cleared and taken off the stage before being replaced.
		if (board != null) {
			board.clear();
			board.remove();
		}
		board = new GameMap(level.name);
		// Starts at x 500, the spot EndGameAction sends the board to, so it slides in from the
		// right.
		board.setPosition(500, 220);
		
		// Centres the board in 480 px of 50 px columns with integer division. For example,
		// maxWidth 8 gives (480 - 400) / 2 = 40, and the spring step then settles at 60. Both
		// moves run after a 0.8 s delay.
		MoveAction endAction = TweenFactory.moveTo((480 - board.maxWidth * 50) / 2, 220, 0.5f,
				Interpolation.pow2In);
		MoveAction bounceAction = TweenFactory.moveTo((480 - board.maxWidth * 50) / 2 + 20,
				220, 0.5f, TweenFactory.SPRING_FAST);
		board.addAction(Actions.sequence(Actions.delay(0.8f), endAction,
				bounceAction));
		
		SceneManager.addToLayer(LayerKind.sprite, board);
		
		// Boss ranks leave the music as it is here.
		if (!isBoss) {
			SoundManager.resumeMusic();
			SoundManager.setMusicVolume(0.6f);
		}
		
		int[][] goals = level.groups;
		
		CompositeGoal tasks = new CompositeGoal();
		// The first entry of each group picks the goal kind. Kinds 3 and 5 build the same
		// TaskGoal, and any other kind passes null to addGoal.
		for (int i = 0; i < goals.length; i++) {
			int[] unit = goals[i];
			Goal goal = null;
			switch (unit[0]) {
			case 1:
				goal = new StarGoal(unit[1]);
				break;
			case 2:
				int cnt = 0;
				for (int row = 0; row < 9; row++) {
					for (int col = 0; col < 9; col++) {
						// Counts occupied cells in layer 1 of the 9×9 grid on the board built
						// above, so the board must exist before this loop.
						if (GameMap.tileAt(1, row, col) != null) {
							cnt++;
						}
					}
				}
				goal = new TaskGoal(50, cnt);
				break;
			case 3:
				goal = new TaskGoal(unit[1], unit[2]);
				break;
			case 5:
				goal = new TaskGoal(unit[1], unit[2]);
				break;
			case 6:
				goal = new SwapGoal(unit[1], unit[2], unit[3]);
				break;
			case 7:
				goal = new BossGoal(unit[1]);
				break;
			case 8:
				goal = new CollectGoal(new int[]{6,7,8,9,10,11,12,13,14,15,16,17}, unit[1], "hengshu");
				break;
			case 9:
				goal = new CollectGoal(new int[]{18,19,20,21,22,23}, unit[1], "blade");
				break;
			}
			tasks.addGoal(goal);
		}
		// The old goal is replaced only after every new goal is built.
		grid = tasks;
		
		// init gui. On a restart the HUD is back from its slide-out at the end of the last run.
		if (mapActor != null) {
			mapActor.initLayout();
			mapActor.setPosition(0, 0);
		} else {
			mapActor = new GameUI();
		}
		SceneManager.addToLayer(LayerKind.map, mapActor);
		
		// Built once and reused across restarts.
		if (infoPanel == null) {
			infoPanel = new AnswerPanel();
		}
		// Stays null unless the script file exists and none of the progress checks below advances
		// vars[0].
		this.scriptReader = null;
		// For example, rankId 3 looks for "script/rank3.json".
		if (Gdx.files.internal("script/rank" + this.rankId + ".json")
				.exists()) {
			System.err.println("GameRank.initScript()====v0=====" + SaveStore.vars[0]);
			FruitTile tmpTile = GameMap.getCandy(2, 3);
			// In these progress states, vars[0] is advanced instead of loading the script.
			if (GameRecord.progress == 8 && (tmpTile==null || tmpTile.tileType != 5)) {
				SaveStore.vars[0]++;
			} else if ((GameRecord.progress == 6) && GameRecord.counters[7][0] == 0) {
				SaveStore.vars[0]++;
			} else {
				FruitTile tmpTile1 = GameMap.getCandy(4, 4);
				if (GameRecord.progress == 15 && (tmpTile1==null || tmpTile1.typeId != 53)) {
					SaveStore.vars[0]++;
				}else if((GameRecord.progress == 17)&& GameRecord.counters[12][0] == 0){
					SaveStore.vars[0]++;
				}else if((GameRecord.progress == 19)&& GameRecord.counters[8][0] == 0){
					SaveStore.vars[0]++;
				} else {
					new SaveStore();
					ScriptCommandHandler handler = new ScriptCommandHandler(this);
					String scriptName = "rank" + this.rankId + ".json";
					// The handler is bound to this Hub, so its commands see this rank's
					// scriptBlocked flag.
					this.scriptReader = new EventManager(scriptName, handler);
				}
			}
		}
		// After 1.8 s this either starts play or shows the info panel.
		background.addAction(new RankResetAction(this));
	}
	
	/**
	 * Called by RankResetAction to start play. Boss ranks run the boss intro; others put the map
	 * in the check state. Either way the clock is unpaused, and a task is queued that shows the
	 * result dialog once the map is idle.
	 */
	public final void finishRank() {
		if (isBoss) {
			board.startBossIntro();
		} else {
			GameMap.setState(GameState.check);
		}
		timerPaused = false;
		
		Effects.addPendingTask(new EndGameCallback(this));
	}
	
	private static void showFloatingScore(int score, float x, float y) {
		final NumberLabel label = NumberLabel.create(numberRegion, score);
		// The extra 25 is half a 50 px cell, so the label starts at the cell centre.
		label.setPosition(board.getX() + x + 25, board.getY() + y + 25);
		
		MoveByAction moveUp = Actions.moveBy(0, -20, 0.8f, Interpolation.pow3Out);
		ParallelAction flyToUi = Actions.parallel(
				TweenFactory.moveToActor(GameUI.sharedActor, Interpolation.pow2In),
				Actions.scaleTo(0.5f, 0.5f, 0.5f));
		RunnableAction addScore = Actions.run(new ScoreRunnable(score, label));
		FinishAction finish = new FinishAction(label);
		// Either way the label is recycled once at the end. With a bonus active the score is
		// counted now, and otherwise ScoreRunnable counts it when the label reaches the HUD.
		if (GameMap.bonusActive) {
			baseScore += score;
			label.addAction(Actions.sequence(moveUp, flyToUi, finish));
		} else {
			label.addAction(Actions.sequence(moveUp, flyToUi, addScore));
		}
		SceneManager.addToLayer(LayerKind.top, label);
	}
}
