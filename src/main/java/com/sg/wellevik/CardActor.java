/*
 * A level marker on the map. It draws a region chosen from its type and star state, its star
 * icons, and either a boss region or a score number; while locked it also draws a danger effect.
 * computeFrame maps GameRecord.progress and the star level to a frame 0-4, refreshFrame turns
 * frameState into a texture, and isCurrent/updateLock decide whether the challenge effect or the
 * lock shows. showRankResult and moveMarker start the animations after a result. Every card shares
 * the outer RankChoose's effects, scoreLabel and actorGroup.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.privevex.RankingUp;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;
import com.sg.a.b.tween.RotateAction;
import com.sg.a.b.tween.TweenFactory;

final class CardActor extends Actor {

	public CardActor(RankChoose outer, int index,int[] counts,int type,TextureRegion reg) {
		super();
		this.outer = outer;
		this.type = type;
		this.index = index;
		this.counts = counts;
		this.texture = reg;
		// A card with index -1 gets no size, origin, touch listener or computed frame, and keeps
		// the passed region as its texture.
		if(this.index != -1) {
			setSize(texture.getRegionWidth(), texture.getRegionHeight());
			// (43,32) is the pivot for the rotation shakes.
			setOrigin(43, 32);
			addListener(new MapPointTouchListener(this,this.outer));
			int frame = computeFrame();
			setFrame(frame);
		}
		
	}
	
	protected ParticleActor bubble;
	protected boolean bubbleVisible;
	protected float bubbleElapsed,bubbleDuration;
	
	/**
	 * The bubble is placed 38,65 from the card's corner and lives a random 1.5-2.5 s before act
	 * releases it.
	 */
	public void showBubble(){
		bubble = ParticleActor.obtain("guozidaiji", this.outer.effectAtlas);
		bubble.setPosition(getX()+38, getY()+65);
		this.outer.actorGroup.addActor(bubble);
		bubbleVisible = true;
		bubbleDuration = MathUtils.random(1.5f, 2.5f);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Once elapsed time passes the random duration, the particle is released and all bubble
		// fields are reset, so showBubble can run again.
		if(bubbleVisible) {
			bubbleElapsed +=delta;
			if(bubbleElapsed>bubbleDuration) {
				if(bubble != null)
					bubble.release();
				bubble = null;
				bubbleDuration = 0;
				bubbleElapsed=0;
				bubbleVisible=false;
			}
		}
	}

	final RankChoose outer;	
	
	/**
	 * 0 means locked; 1-4 mean unlocked with 0-3 stars. refreshFrame reads it.
	 */
	int frameState = 0;
	
	void setFrame(int frame) {
		this.frameState = frame;
		refreshFrame();
	}
	
	private int starCount;
	
	/**
	 * 计算当前状态
	 */
	final int computeFrame() {
		int frame = 0;
		// Levels beyond progress set frameState to 0 directly and return 0. Unlocked levels map
		// star level n to frame n+1; for example, 2 stars give frame 3. A star level outside 0-3
		// returns 0.
		if(this.index>GameRecord.progress) {
			frameState = 0;
			
		}else if(this.index<=GameRecord.progress) {
			// The star level is also kept in starCount, which draw uses to lay out the star icons.
			starCount  = GameRecord.getStarLevel(this.counts[0], this.counts[0]);
			//星星逻辑
			switch (starCount) {
			case 0:
				frame = 1;
				break;
			case 1:
				frame = 2;
				break;
			case 2:
				frame = 3;
				break;
			case 3:
				frame = 4;
				break;
			}
		}
		return frame;
	}
	
	
	int type;
	boolean showLock;
	/**
	 * 当前关卡
	 */
	final boolean isCurrent() {
		// Only type-6 cards can be current, and only when their index equals maxRank and progress
		// has reached maxRank. Otherwise case 6 falls through to return false.
		switch (this.type) {
		case 6:
			if(GameRecord.progress == RankChoose.maxRank && RankChoose.maxRank==this.index) {
				return true;
			}
		default:
			break;
		}
		return false;
	}
	
	int index;
	
	int[] counts;
	
	/**
	 * A current card moves the challenge effect onto itself unless its
	 * fruit level is 3. Any other card shows the lock only when it is the progress level and not
	 * type 6.
	 */
	final void updateLock() {
		// The showLock flag of a current card is left as it was.
		if(isCurrent()) {
			int lv = GameRecord.getFruitLevel(this.index, counts);
			if(lv!=3) {
				this.outer.challengeEffect.setPosition(getX()+40, getY()+65);
				this.outer.actorGroup.addActor(this.outer.challengeEffect);
			}
		}else{
			if(index==GameRecord.progress && this.type!= 6) {
				this.showLock = true;
			}else {
				this.showLock = false;
			}
		}
		
	}
	
	
	private TextureRegion texture;
	
	void refreshFrame() {
		// Type 6 always uses guoshiRegion. Other types pick from grid[type]: frame 0 uses column
		// 0, frame 1 uses column 1, and frames 2-4 share column 2. Any other frame leaves the
		// texture unchanged.
		switch (this.type) {
		case 6:
			this.texture = this.outer.guoshiRegion;
			break;
		default:
			switch (frameState) {
			case 0:
				this.texture = this.outer.grid[this.type][0];
				return;
			case 1:
				this.texture = this.outer.grid[this.type][1];
				return;
			case 2:
				this.texture = this.outer.grid[this.type][2];
				return;
			case 3:
				this.texture = this.outer.grid[this.type][2];
				return;
			case 4:
				this.texture = this.outer.grid[this.type][2];
				return;
			default:
				break;
			}
		}

	}
	
	void showRankResult() {
		setRotation(0);
		clearActions();
		int frame = computeFrame();
		// The frame only moves forward, so a lower recomputed star level never downgrades how the
		// card looks.
		if(frame > frameState) {
			frameState = frame;
			refreshFrame();
		}
		if(GameRecord.progress >= 11) {
			// card position converted to screen y
			float screenY = 848.0f - (19560.0f - getY() - this.outer.scrollPane.getScrollY());
			int stars = GameRecord.getStarLevel(this.counts[0], this.counts[0]);
			// With firstNewStar at 3, no star animates. When RankingUp reports gained stars, only
			// those animate. Example: 3 stars with 2 gained gives firstNewStar 1, so stars 1 and 2
			// fly.
			int firstNewStar = 3;
			if(RankingUp.hasGainedStars()) {
				firstNewStar = stars - RankingUp.gainedStars();
			}
			for (int i = 0; i < stars; i++) {
				if(i >= firstNewStar) {
					SequenceAction pulse = Actions.sequence(Actions.scaleTo(1.7f, 1.7f, 0.3f),
							Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleTo(1.7f, 1.7f, 0.3f),
							Actions.scaleTo(1.0f, 1.0f, 0.01f));
					MoveToAction fly = Actions.moveTo(43.0f, MainUi.getStarY() + 25.0f, 0.4f);
					// Each new star is hidden, shows after 0.1 s, pulses, waits i * 0.4 s so that
					// later stars leave later, then flies to (43, starY + 25) and removes itself.
					SequenceAction starAction = Actions.sequence(Actions.delay(0.1f), Actions.visible(true), pulse,
							Actions.delay(i * 0.4f), fly, Actions.removeActor());
					RegionImage star = new RegionImage(this.outer.decoration);
					star.setOrigin(star.getWidth() / 2.0f, star.getHeight() / 2.0f);
					star.setVisible(false);
					// Uses the same 26 px spacing centred on x + 30 as draw. Example: 3 stars sit
					// at x + 4, x + 30 and x + 56.
					star.setPosition(getX() + 30.0f - (stars - 1) * 13 + i * 26, 10.0f + screenY);
					star.addAction(starAction);
					SceneManager.addToLayer(LayerKind.ui, star);
				}
			}
		}
		// The shake runs first; SetStateRunnable then moves the screen state to checkOpen once the
		// shake ends.
		RotateAction shake = TweenFactory.rotateTo(10.0f, 1.5f, TweenFactory.SPRING_FASTEST);
		RunnableAction stateAction = Actions.run(new SetStateRunnable(this));
		// For a current card this places the challenge effect. Any showLock it sets is cleared at
		// the end of this method.
		updateLock();
		if(!isCurrent()) {
			SoundManager.playSound("shake.ogg");
			addAction(Actions.sequence(shake, stateAction));
			// Types 2-5 use effects unlock1 to unlock4 (type 3 gives unlock2); every other type
			// uses plain unlock.
			switch (this.type) {
			case 2:
			case 3:
			case 4:
			case 5:
				// effectPool holds only the most recent unlock effect; each call replaces it.
				this.outer.effectPool = ParticleActor.obtain("unlock"+(this.type-1), this.outer.effectAtlas);
				break;
			default:
				this.outer.effectPool = ParticleActor.obtain("unlock", this.outer.effectAtlas);
				break;
			}
			this.outer.effectPool.setPosition(getX()+43, getY()+60);
			this.outer.actorGroup.addActor(this.outer.effectPool);
		}
		this.showLock = false;
	}
	
	/**
	 * PointMoveRunnable queues the marker's walk on outer.marker; this card shakes 1 s later.
	 */
	void moveMarker() {
		setRotation(0);
		clearActions();
		RotateAction shake = TweenFactory.rotateTo(10.0f, 1.5f, TweenFactory.SPRING_FASTEST);
		addAction(Actions.sequence(Actions.run(new PointMoveRunnable(this)), Actions.delay(1.0f), shake));
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float x = getX();
		float y = getY();
		// One shared danger effect is moved to and drawn at each locked card, advanced by
		// outer.delta.
		if(this.showLock) {
			this.outer.dangerEffect.setPosition(x+38, y+65);
			this.outer.dangerEffect.draw(batch, this.outer.delta);
		}
		
		batch.draw(this.texture, x, y, getOriginX(), getOriginY(), 
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
		// Type-6 cards skip both the stars and the score.
		if(this.type!= 6) {
			for (int i = 0; i < starCount; i++) {
				batch.draw(this.outer.decoration, x+30-13*(starCount-1)+i*26, y+10); 		
			}
			// A count above 200 shows the boss region instead of a number. The shared scoreLabel
			// is repositioned and redrawn for each card.
			if(counts[0]>200) {
				batch.draw(this.outer.bossRegion, x+11, y-50); 
			} else {
				
				this.outer.scoreLabel.setNumber(this.counts[0]);
				this.outer.scoreLabel.setPosition(x+43, y+10);
				this.outer.scoreLabel.draw(batch, parentAlpha);
				
			}
		}
		
	}
	
}
