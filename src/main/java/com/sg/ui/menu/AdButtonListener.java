/*
 * Handles release on the notice dialog's ad button. It plays a click sound on every release. Only
 * while the owner's closing flag is set, it forwards the event to the listener stored for the
 * current page and reports a fixed analytics event to the reward session.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

import java.util.HashMap;
import java.util.Map;

final class AdButtonListener extends InputListener{
	final NoticeDialog2 owner;
	
	AdButtonListener(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// Claiming the touch here is what makes touchUp reach this listener.
		return true;
	}
	
	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		SoundManager.playSound("button.mp3");
		if (owner.closing) {
			owner.pageListeners.get(owner.currentPage).handle(event);
			final Map<String, String> map = new HashMap<String, String>();
			map.put("explain", "点击立即领取");
			RewardHub.getSession().onData("查看公告", map);
		}
	}
}
