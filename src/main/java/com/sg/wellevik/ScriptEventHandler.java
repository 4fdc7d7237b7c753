/*
 * Handles script events from the CG animation, installed through AnimationCache.setScriptListener.
 * Each entry pairs a command name with comma-separated arguments: cast plays a sound, particleAdd
 * places a particle from the owner's effect atlas in the CG effect layer, and particleEdl clears
 * that layer. Any other name is ignored.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.raltaria.ScriptListener;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.particle.ParticleEffectCache;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.screen.TextUtils;

class ScriptEventHandler implements ScriptListener {

	public ScriptEventHandler(IntroScreen introScreen, Group effectLayer) {
		owner = introScreen;
		this.group = effectLayer;
	}

	final IntroScreen owner;
	final Group group;

	@Override
	public void onScripts(String[][] scripts) {
		for (int i = 0; i < scripts.length; i++) {
			String script = scripts[i][0];
			if ("cast".equals(script)) {
				String[] items = TextUtils.split(scripts[i][1], ",");
				String effects = items[0];
				SoundManager.playSound(effects);
			} else if ("particleAdd".equals(script)) {

				// particleAdd: 粒子ID,x,y
				String[] items = TextUtils.split(scripts[i][1], ",");
				String effectId = items[0];
				// x and y must parse as floats; otherwise Float.parseFloat throws
				// NumberFormatException and the remaining entries are not handled.
				float x = Float.parseFloat(items[1]);
				float y = Float.parseFloat(items[2]);
				ParticleActor effect = ParticleActor.obtain(effectId,
						owner.effectAtlas);
				effect.setPosition(x, y);
				group.addActor(effect);
			} else if ("particleEdl".equals(script)) {

				Group effectLayer = group;

				String[] items = TextUtils.split(scripts[i][1], ",");
				String effectId = items[0];
				// Clears every actor in the layer, not only the particles of effectId, before
				// releasing that id from the cache.
				effectLayer.clear();
				ParticleEffectCache.release(effectId);
			}

		}
	}
}
