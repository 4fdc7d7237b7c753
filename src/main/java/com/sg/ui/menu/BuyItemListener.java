/*
 * Handles the purchase dialog's buy button. A press pulses the button, and a release tries to
 * spend the scaled item price. On success it records the event, adds an overlay and a particle
 * effect, then queues a sound and the dismissal on the item image. On failure it runs the dialog's
 * close hook and resets the popup.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.brironor.tutorial.common.DimOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;

final class BuyItemListener extends ClickListener {

	final PurchaseDialog dialog;
	final LayoutGroup buyButton;

	BuyItemListener(PurchaseDialog dialog, LayoutGroup buyButton) {
		this.dialog = dialog;
		this.buyButton = buyButton;
	}

	/**
	 * Overrides ClickListener's touchDown without calling super, and returns true so that touchUp
	 * still reaches this listener.
	 */
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		MainUi.pulseActor(this.buyButton);
		return true;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The price is costA times the dialog's scale, truncated toward zero; for example, costA
		// 100 with scale 0.8 gives 80.
		int price = (int) (GameData.items[this.dialog.itemId].costA * this.dialog.scale);
		// The price is passed negated, and the branch taken follows the boolean that spendCoins
		// returns.
		if (GameRecord.spendCoins(-price)) {
			RewardHub.getSession().onEvent(GameData.items[this.dialog.itemId].name,
					GameData.items[this.dialog.itemId].costB, price);
			SoundManager.playSound("buy.ogg");
			// The transparent full-screen overlay is added after the buttons, so it lies above
			// them in the content group.
			DimOverlay overlay = new DimOverlay();
			overlay.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
			overlay.setColor(0.0F, 0.0F, 0.0F, 0.0F);
			this.dialog.content.addActor(overlay);
			EffectActor getFxEffect = new EffectActor("daojujiesuo/get.p", 3);
			getFxEffect.place(PurchaseDialog.instance, 240.0F, 330.0F);

			// The sound plays 0.5 s after the release, and DismissAction2 runs 1.8 s later, so the
			// slide-out starts about 2.3 s after the release.
			this.dialog.itemImage.addAction(Actions.sequence(Actions.delay(0.5F), new ItemGetSoundAction(this),
					Actions.delay(1.8F), new DismissAction2(this)));
		} else {
			if (this.dialog.onClose != null) {
				this.dialog.onClose.run();
			}
			SoundManager.playSound("button.mp3");
			PurchaseDialog.reset();
		}
		// This runs on both branches, after either the success path or the failure path.
		MainUi.pulseActorLarge(this.buyButton);
	}
}
