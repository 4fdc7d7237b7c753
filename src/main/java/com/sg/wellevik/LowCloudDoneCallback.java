/*
 * Finishes a cloud unlock when the low cloud's animation ends. It removes that cloud, calls the
 * chooser's updateHeight and scrolls to the card at GameRecord.progress. It then sets
 * RankChoose.pendingEnd, rebinds the icon script, moves the chooser to RankState.checkEnd and
 * refreshes its hint.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;

final class LowCloudDoneCallback implements ActorCallback {
	final LowCloudAction action;

	LowCloudDoneCallback(LowCloudAction lowCloudAction) {
		action = lowCloudAction;
	}

	@Override
	public final void onComplete(Actor actor) {
		action.owner.lowCloud.remove();
		action.owner.owner.updateHeight();
		// The scroll target is computed after updateHeight: the card's y minus the amount by which
		// totalHeight exceeds the scroll content's height.
		action.owner.owner
				.scrollToY(action.owner.owner.cards.get(GameRecord.progress).getY()
						- (action.owner.owner.totalHeight - action.owner.owner
								.scrollContent.getHeight()));
		RankChoose.pendingEnd = true;
		// The unlocked chapter may have moved progress on, so the icon script is bound afresh.
		action.owner.owner.initIconScript();
		action.owner.owner.state = RankState.checkEnd;
		action.owner.owner.refreshHint();
	}
}
