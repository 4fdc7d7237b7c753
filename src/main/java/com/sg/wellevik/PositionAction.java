package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

/**
 * One-shot: places the boss at its cell plus (50, 56), shrinks Hub.effectActor to nothing, resumes
 * music and loads the map.
 */
final class PositionAction extends Action {
	final GameMap board;

	PositionAction(GameMap gameboard) {
		this.board = gameboard;
	}

	@Override
	public final boolean act(float delta) {
		this.board.bossActor.setEntering(false);
		this.board.bossActor.setPosition(GameMap.getCellX(this.board.bossCol) + 50, GameMap.getCellYOffset(this.board.bossRow) + 56);
		this.board.addActor(this.board.bossActor);
		Hub.effectActor.setSize(0.0F, 0.0F);
		SoundManager.resumeMusic();
		GameMap gameBoard = Hub.gameBoard;
		GameMap.loadMap(GameState.check);
		return true;
	}
}
