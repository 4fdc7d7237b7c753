package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

/**
 * One-shot: places the boss at its cell plus (50, 56), shrinks Hub.uiGroup to nothing, resumes
 * music and sets the board state to check.
 */
final class PositionAction extends Action {
	final GameMap board;

	PositionAction(GameMap gameboard) {
		this.board = gameboard;
	}

	@Override
	public final boolean act(float delta) {
		this.board.bossActor.setEntering(false);
		this.board.bossActor.setPosition(GameMap.cellOrigin(this.board.bossCol) + 50, GameMap.cellOriginOffset(this.board.bossRow) + 56);
		this.board.addActor(this.board.bossActor);
		Hub.uiGroup.setSize(0.0F, 0.0F);
		SoundManager.resumeMusic();
		GameMap gameBoard = Hub.board;
		GameMap.setState(GameState.check);
		return true;
	}
}
