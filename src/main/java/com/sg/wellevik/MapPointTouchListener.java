/*
 * Handles touches on a card. touchDown accepts only the first pointer, and only while no overlay
 * is shown, so touchUp fires only then. touchUp always shakes the card. Unless the card is a fruit
 * level at fruit level 3, it then opens the start UI for an unlocked level or plays a reject sound
 * for a locked one.
 */
package com.sg.wellevik;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.b.tween.TweenFactory;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;

final class MapPointTouchListener extends InputListener
{
	MapPointTouchListener(CardActor owner,RankChoose outer)
	{
		super();
		this.owner = owner;
		this.outer = outer;
	}

	final CardActor owner;
	final RankChoose outer; 


	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// pointer <= 0 limits this to the first finger or the mouse.
		return !owner.outer.overlayShown&&pointer<=0;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		owner.setRotation(0);
		owner.clearActions();
		owner.addAction(Actions.sequence(TweenFactory.rotateTo(10.0f, 1.5f, TweenFactory.SPRING_FASTEST)));		
		
		// The card is skipped only when it is a fruit id and its fruit level is 3.
		if(!GameRecord.isFruitId(owner.index)||GameRecord.getFruitLevel(owner.index, owner.counts)!=3) {
			if(GameRecord.progress>=owner.index) {

				MainUi.hidePanels();
				if (Tutorial2.guideHand!=null) 
					Tutorial2.guideHand.setVisible(false);
			
				SoundManager.playSound("dianbaoshi.ogg");
				// Type-6 cards pass the whole counts array; other types pass only counts[0].
				switch (owner.type) {
				case 6:
					RankChoose.showStartUIByList(owner.index,owner.counts);
					break;
				default:
					RankChoose.showStartUI(owner.index,owner.counts[0]);
					break;
				}
				
				owner.outer.hideOverlay();
				Gdx.app.debug("RankChoose.MapPoint.open",":03运行结束"+owner.outer.overlayShown);
			}else {
				SoundManager.playSound("buttonother.ogg");
			}
		}
	}
}
