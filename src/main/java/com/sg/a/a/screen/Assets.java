/*
 * Maps short asset names to AssetManager keys, queues each asset by the type its ending implies,
 * and hands assets back from one static manager. path turns a name into its key, and load,
 * bindPack and addResolver queue under that key. obtain sits behind every getter: it finishes the
 * queue and, if the asset is still missing, queues it and waits. Music bypasses the manager and is
 * cached by key in musics until disposeMusic.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The asset registry: one AssetManager shared by every screen. A short name ("ui.pack",
 * "loading/BG.png") is looked up in the folder of its kind; a path that already starts with such a
 * folder is taken as is. A name without an ending is an asset made by an AssetResolver. Regions,
 * atlases and fonts come back flipped for the y-down stage, and getters load at once what is not
 * loaded yet.
 */
public final class Assets {

	private static final String[] DIRS = { "texture/", "textureAtlas/", "particle/", "sound/", "font/", "data/", "script/" };
	/**
	 * Pairs of ending and folder, read two at a time, and the first ending that matches wins. So
	 * "title.png" becomes "texture/title.png" and "hit.wav" becomes "sound/hit.wav".
	 */
	private static final String[] ENDINGS = { ".png", "texture/", ".jpg", "texture/", ".pack", "textureAtlas/", ".p", "particle/",
			".ogg", "sound/", ".mp3", "sound/", ".wav", "sound/", ".fnt", "font/" };

	private static final AssetManager manager = new AssetManager();
	/**
	 * Music is kept outside the manager: the same file is also loaded as a Sound (gamestartbgm.ogg),
	 * and the manager holds one type per file.
	 */
	private static final ObjectMap<String, Music> musics = new ObjectMap<String, Music>();

	static {
		// Anything queued as Object.class goes through this loader. addResolver queues under that
		// type, and the static block registers the loader before any call can reach it.
		manager.setLoader(Object.class, new ResolvingAssetLoader(new InternalFileHandleResolver()));
	}

	/** The manager's key of name. "animation/x" is the resolver asset x. */
	static String path(String name) {
		if (name.startsWith("animation/")) {
			// 10 is the length of "animation/", so "animation/hero" gives the key "hero", the same
			// key addResolver registers when given "hero".
			return name.substring(10);
		}
		for (String dir : DIRS) {
			if (name.startsWith(dir)) {
				return name;
			}
		}
		for (int i = 0; i < ENDINGS.length; i += 2) {
			if (name.endsWith(ENDINGS[i])) {
				return ENDINGS[i + 1] + name;
			}
		}
		// Unknown endings and names with no ending come back unchanged. addResolver keys its
		// assets by the raw name, so get and isLoaded find them only when this returns the name as
		// it is.
		return name;
	}

	/** Queues name; its type comes from its ending. */
	public static void load(String name) {
		String path = path(name);
		// The checks run on the mapped key: .pack, .fnt and .p first, then anything under sound/.
		// Everything else, .jpg and files under data/ or script/ included, is queued as a Texture.
		if (path.endsWith(".pack")) {
			manager.load(path, TextureAtlas.class, new TextureAtlasParameter(true));
		} else if (path.endsWith(".fnt")) {
			BitmapFontParameter parameter = new BitmapFontParameter();
			parameter.flip = true;
			manager.load(path, BitmapFont.class, parameter);
		} else if (path.endsWith(".p")) {
			ParticleEffectParameter parameter = new ParticleEffectParameter();
			parameter.imagesDir = Gdx.files.internal(path).parent();
			manager.load(path, ParticleEffect.class, parameter);
		} else if (path.startsWith("sound/")) {
			manager.load(path, Sound.class);
		} else {
			manager.load(path, Texture.class);
		}
	}

	/** Queues the particle file with its images taken from the atlas pack instead of its folder. */
	public static void bindPack(String particle, String pack) {
		if (!manager.isLoaded(path(pack))) {
			load(pack);
		}
		ParticleEffectParameter parameter = new ParticleEffectParameter();
		// atlasFile takes the manager key of the pack, so the effect's images come from the pack's
		// regions and not from imagesDir.
		parameter.atlasFile = path(pack);
		manager.load(path(particle), ParticleEffect.class, parameter);
	}

	/** Queues name, made by resolver. */
	@SuppressWarnings("unchecked")
	public static void addResolver(String name, AssetResolver resolver) {
		ResolverParameters parameter = new ResolverParameters();
		parameter.resolver = resolver;
		manager.load(name, Object.class, parameter);
	}

	private static <T> T obtain(String name, Class<T> type) {
		String path = path(name);
		// An asset that is queued but not finished is not loaded yet, so the whole queue is
		// finished first, which blocks the calling frame.
		if (!manager.isLoaded(path)) {
			manager.finishLoading();
		}
		// Still missing here means it was never queued, so it is queued by its ending and the
		// queue is finished again. The type asked for must match the type load picks from that
		// ending, or manager.get throws.
		if (!manager.isLoaded(path)) {
			load(name);
			manager.finishLoading();
		}
		return manager.get(path, type);
	}

	public static AtlasRegion findRegion(String pack, String name) {
		return getAtlas(pack).findRegion(name);
	}

	/** The whole image as a region. */
	public static TextureRegion getRegion(String png) {
		// Each call makes a new region over the shared texture, and the texture itself stays owned
		// by the manager.
		TextureRegion region = new TextureRegion(obtain(png, Texture.class));
		region.flip(false, true);
		return region;
	}

	public static TextureAtlas getAtlas(String pack) {
		return obtain(pack, TextureAtlas.class);
	}

	public static BitmapFont getFont(String fnt) {
		return obtain(fnt, BitmapFont.class);
	}

	public static Sound loadSound(String name) {
		return obtain(name, Sound.class);
	}

	public static ParticleEffect getParticle(String key) {
		return obtain(EffectKeys.toPath(key), ParticleEffect.class);
	}

	public static Object get(String name) {
		// Loads nothing: unlike the getters, this makes manager.get throw for an asset that is not
		// loaded yet.
		return manager.get(path(name));
	}

	public static Music loadMusic(String name) {
		String path = path(name);
		// One Music per key, so a second loadMusic of the same name returns the same object.
		Music music = musics.get(path);
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal(path));
			musics.put(path, music);
		}
		return music;
	}

	public static void disposeMusic(Music music) {
		musics.remove(musics.findKey(music, true));
		music.dispose();
	}

	public static void unload(String name) {
		manager.unload(path(name));
	}

	public static boolean isLoaded(String name) {
		return manager.isLoaded(path(name));
	}

	/** True when nothing is left in the queue. */
	public static boolean isLoaded() {
		return manager.getQueuedAssets() == 0;
	}

	public static boolean update() {
		return manager.update();
	}

	public static float getProgress() {
		return manager.getProgress();
	}

	public static void finishLoading() {
		manager.finishLoading();
	}

	public static Iterable<String> getLoadedNames() {
		return manager.getAssetNames();
	}
}
