/*
 * One-shot action that hides the main panels, records the index of the card at maxRank as
 * currentIndex, and adds the challenge screen to the ui layer.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.ui.menu.ChallengeScreen;
import com.sg.ui.menu.MainUi;

final class MarkerAction extends Action{
	final RankChoose outer;
	
	MarkerAction(RankChoose outer) {
		super();
		this.outer = outer;
	}
	@Override
	public boolean act(float delta) {

		MainUi.hidePanels();
		// outer.cards must hold an entry at position maxRank.
		RankChoose.currentIndex = outer.cards.get(RankChoose.maxRank).index;
		SceneManager.addToLayer(LayerKind.ui, ChallengeScreen.open(ChallengeScreen.instance.stageIds));
		return true;
	}
}
