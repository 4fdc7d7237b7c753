/*
 * Waits 1.8 seconds on the Hub's elapsed counter. If the rank matches the saved tutorial step, it
 * binds the script to the board and starts play. Otherwise it shows the info panel and sets
 * Flags.enabled. It completes either way.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.ui.menu.Flags;

final class RankResetAction extends Action {
	RankResetAction(Hub hub) {
		super();
		this.hub = hub;
	}
	
	final Hub hub;
	
	@Override
	public boolean act(float delta) {
		hub.elapsed += delta;
		if (hub.elapsed > 1.8f) {
			
			hub.elapsed = 0;
			if (Hub.isLevelMatched()) {
				System.err.println("GameRank.reset.act........");
				Tutorial2.bindScript(Hub.board, hub.scriptReader);
				hub.finishRank();
				
			} else {
				// offer the selection info.
				SceneManager.addToLayer(LayerKind.ui, Hub.infoPanel);
				Hub.infoPanel.show();
				Flags.enabled = true;
			}
			return true;
		} else {
			return false;
		}
	}
}
