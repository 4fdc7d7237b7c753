/*
 * Runs a boss sprite through a small state machine and draws a damage bar above it while it is not
 * defeated. Each frame, act advances the current BossState. In normal it waits two seconds,
 * switches to g_0 and pauses with BossResetCallback as listener; that callback's onComplete
 * restores g_4 and normal. updateHp shrinks the bar, and once hp reaches maxHp act moves through
 * die to BossDeathCallback, which runs the setOnDefeated runnable. onHit plays g_5 and sets
 * BossHitCallback, which restores the animation and state saved in repeat and back; the callbacks
 * share these package-private fields.
 */
package com.sg.brironor.tutorial.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.raltaria.ActorCallback;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.SoundManager;

/**
 * 类名称：BossActor
 * 类描述：boss演员
 * 代码路径：com.sg.brironor.tutorial.boss.BossActor.java
 */
public final class BossActor extends AnimationActor {
	BossState state = BossState.normal; // BOSS状态
	private boolean defeated;// 为true时不绘制血条，也不再受击

	private TextureRegion bar;
	private TextureRegion frame;

	/**
	 * State that BossHitCallback restores after a hit; act sets it to normal or half.
	 */
	BossState back = BossState.normal;
	ActorCallback normalAction = new BossResetCallback(this);
	ActorCallback deadAction = new BossDeathCallback(this);
	ActorCallback revokeAction = new BossHitCallback(this);
	Runnable callback;
	private int hp;
	private int maxHp = 15;

	/**
	 * Indexed by repeat: act sets repeat to 0 in normal and 1 in half, which selects g_4 or g_2
	 * when a hit ends.
	 */
	String[] names = { "g_4", "g_2", "g_3", "g_1", "g_5", "g_0" };
	private float delta = 0;
	int repeat = 0;

	public BossActor() {
	}

	public final void setMaxHp(int hp) {
		maxHp = hp;
	}

	public final void setOnDefeated(Runnable r) {
		callback = r;
	}

	@Override
	public final void setAnimation(String bg, String node) {
		super.setAnimation(bg, node);
		AtlasRegion region = Assets.findRegion("boss.pack", "bloodbar");
		// One atlas region holds both pieces: the top 12 pixel rows are the bar and the 16 rows
		// below them are the frame.
		bar = EffectKeys.subRegion(region, 0, 0, 86, 12);
		frame = EffectKeys.subRegion(region, 0, 12, 86, 16);
	}

	/**
	 * Passing true hides the bar through the defeated flag and pauses the boss before the show
	 * sound plays 0.2 s later. Passing false resets to g_4 and normal and leaves the bar visible.
	 */
	public final void setEntering(boolean enter) {
		defeated = enter;
		if (enter) {
			state = BossState.pause;
			SoundManager.playSound("bossenter.ogg");
			this.addAction(
					Actions.sequence(Actions.delay(0.2f), new BossShowAction(this)));
		} else {
			setAnimation("i014", "g_4");
			state = BossState.normal;
		}
	}

	@Override
	public final void act(float d) {
		super.act(d);
		switch (state) {
		case pause:
			return;
		case normal:
			back = BossState.normal;
			repeat = 0;
			// maxHp / 2 is integer division, so with maxHp 15 the boss switches to half once hp
			// reaches 8.
			if (hp > maxHp / 2) {
				setListener(null);
				state = BossState.half;
				setAnimationName("g_2");
			} else {
				delta += d;
				if (delta >= 2) {
					setAnimationName("g_0");
					setListener(normalAction);
					state = BossState.pause;
					delta = 0;
				}
			}
			break;
		case half:
			repeat = 1;
			back = BossState.half;
			break;
		case die:
			delta += d;
			if (delta > 1.5) {
				setListener(deadAction);
				SoundManager.playSound("Bosslose.ogg");
				delta = 0;
				state = BossState.pause;
			}
			break;
		default:
			break;
		}
	}

	public final void updateHp(int h) {
		hp = h;
		// The width shrinks as hp rises toward maxHp. With maxHp 15 and hp 5: 10 * 82 / 15 =
		// 54.67, plus 2 gives 56.67, truncated to 56 pixels; at hp 15 only 2 pixels remain.
		int w = (int) (2 + Math.max(0, (maxHp - hp) * 82 / (maxHp * 1.0f)));
		bar.flip(false, true);
		bar.setRegion(bar.getRegionX(), bar.getRegionY(), w, 12);
		// setRegion builds fresh texture coordinates, so the vertical flip is applied again after
		// resizing.
		bar.flip(false, true);
		// Reaching maxHp hides the bar and blocks further hits. delta is zeroed so the 1.5 s die
		// delay counts from this moment.
		if (hp == maxHp) {
			defeated = true;
			setListener(null);
			setAnimationName("g_3");
			state = BossState.die;
			delta = 0;
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!defeated) {
			// 43 is half the 86 pixel width, so the frame is centred on the actor's x; the bar
			// sits 3 pixels above the frame's lower edge.
			batch.draw(frame, getX() - 43, getY() + 25);
			batch.draw(bar, getX() - 43, getY() + 28);
		}
	}

	/**
	 * 播放g_1动画和嘲笑音效，并进入暂停状态
	 */
	public final void currentFrameState() {
		setListener(null);
		setAnimationName("g_1");
		// Setting defeated also hides the bar and makes onHit ignore later hits.
		defeated = true;
		SoundManager.playSound("bosslaugh.ogg");
		state = BossState.pause;
	}

	/**
	 * 命中状态
	 */
	public final void onHit() {
		// A hit is ignored while the g_5 reaction is already running or once the boss is defeated,
		// so rapid hits do not restart it.
		if (state != BossState.hit && !defeated) {
			SoundManager.playSound("Bosshurt.ogg");
			setAnimationName("g_5");
			setListener(revokeAction);
			state = BossState.hit;
		}
	}
}
