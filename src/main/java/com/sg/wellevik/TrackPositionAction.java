/*
 * One-shot action that scrolls RankChoose toward the card at GameRecord.progress, then finishes.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class TrackPositionAction extends Action
{
	TrackPositionAction(PointMoveRunnable outer)
	{
		super();
		this.outer=outer;
	}


	final PointMoveRunnable outer; 

	@Override
	public boolean act(float delta)
	{
		// The target is the card's y minus (totalHeight - scrollContent height). Example: y 5000,
		// totalHeight 20000 and content 20400 give 5400.
		this.outer.outer.outer.scrollToY(this.outer.outer.outer.cards.get(GameRecord.progress).getY()-(this.outer.outer.outer.totalHeight-this.outer.outer.outer.scrollContent.getHeight()));

		return true;
	}

}
