package com.sg.wellevik;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

/**
 * A day cell shown in the check-in grid. Draws one cell texture anchored by a
 * pivot offset, and runs the sign effect when the current day is signed.
 */
public class DayCell extends Actor {

	/** Index of this cell within the calendar grid. */
	protected int index;
	/**
	 * Value from the panel's slot map for this cell: -1 for a normal day,
	 * otherwise the gift reward index.
	 */
	protected int slotType;
	/** True if this cell shows the signed state. */
	protected boolean signed;
	/** Pivot offset from the actor position. */
	protected float pivotX;
	protected float pivotY;
	private TextureRegion region;
	final SignInPanel panel;

	/**
	 * @param index   the index of this cell within the calendar grid
	 * @param signed  whether the cell is already signed
	 */
	public DayCell(SignInPanel panel, boolean signed, int index) {
		this.panel = panel;
		this.signed = signed;
		slotType = panel.slotMap[index];
		this.index = index;
	}

	/**
	 * Resolves the texture region for the current state and sets the actor size.
	 */
	public void refreshRegion() {
		// Picks the region, which must be set before its size is read below.
		setSigned(signed);
		int rw = region.getRegionWidth();
		int rh = region.getRegionHeight();
		setSize(rw, rh);
	}

	public final void setPivot(float px, float py) {
		pivotX = px;
		pivotY = py;
		setOrigin(px, py);
	}

	public void drawRegion(SpriteBatch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// Drawn offset by the pivot, so the actor's position marks the pivot point rather than the
		// corner.
		if (region != null) {
			batch.draw(region, getX() - pivotX, getY() - pivotY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		}
	}

	/**
	 * Sets the signed state and refreshes the texture accordingly.
	 */
	public void setSigned(boolean flag) {
		signed = flag;
		// Defaults to unsigned and switches to signed only when the flag is set.
		region = panel.unsignedRegion;
		if (signed) {
			region = panel.signedRegion;
		}
	}

	public void playSignEffect() {
		ParticleActor effect = ParticleActor.obtain("qiandao", RankChoose.instance.effectAtlas);
		SoundManager.playSound("luckjewel.ogg");
		// For a day cell with pivot 14, 15.5, the effect lands 14 right and 46.5 up from the cell
		// position.
		effect.setPosition(getX() + pivotX, getY() + 3.0f * pivotY);
		panel.addActor(effect);

		// Input stays locked by Effects until this task runs one second later.
		Timer.schedule(new ShowRewardTask(this), 1.0f);
		setSigned(true);
		// Every sign or claim that reaches a cell adds 6 coins.
		GameRecord.coins += 6;
		RewardHub.getSession().onData("\u7b7e\u5230\u5956\u52b1", null);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		drawRegion(batch, parentAlpha);
	}
}
