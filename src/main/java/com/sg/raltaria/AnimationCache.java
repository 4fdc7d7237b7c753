/*
 * Loads animation definitions from a JSON file and turns each entry's frame elements, frame delays
 * and scripts into AnimationData, stored in a static map under the key file@name. It also keeps
 * one list of atlas paths per file, which FrameNode fills, and the single ScriptListener that
 * AnimationActor notifies. load must run for a file before getAnimation, findAnimation or
 * FrameNode lookups can find its entries.
 */
package com.sg.raltaria;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.TextUtils;
import com.sg.calnovan.SpaceSplitter;

public final class AnimationCache {
	/**
	 * Maps joinKey(file, name) to AnimationData.
	 */
	private static ObjectMap animations = new ObjectMap();
        
    /**
     * Maps a file name to the atlas paths its frames use.
     */
    private static ObjectMap atlasLists = new ObjectMap();
    
    private static ScriptListener scriptListener;
    
    public static Array getAtlasList(final String name) {
        return (Array) atlasLists.get(name);
    }
    
    /**
     * For example, joinKey("hero", "run") gives "hero@run".
     */
    protected static String joinKey(final String name, final String resName) {
		return name + "@" + resName;
	}
    
    public static void setScriptListener(final ScriptListener listener) {
		AnimationCache.scriptListener = listener;
	}

    /**
     * Returns null for null or empty input; otherwise each line becomes one word group.
     */
    private static String[][] parseScripts(final String[] scripts) {
		String[][] result = null;
		if (null != scripts && 0 != scripts.length) {
			final Array array = new Array();
			String[] group = null;
			for (int i = 0; i < scripts.length; i++) {
				group = SpaceSplitter.split(scripts[i]);
				// Lines that split to null are skipped, so the result can be shorter than the
				// input.
				if (null != group) {
					array.add(group);
				}
			}
			result = (String[][]) array.toArray(String[].class);
		}
		return result;
	}
    
    /**
	 * find animation cache of the Scene2d animation
	 * @param name name of the animation file
	 * @param resName name of the animation
	 * @return the cache
	 */
    protected static AnimationData getAnimation(final String name, final String resName) {
    	return findAnimation(joinKey(name, resName));
	}

	public static ScriptListener getScriptListener() {
		return scriptListener;
	}

    /**
	 * load all animation data of the given name from its *.json file
	 * @param name name of the animation data
	 */
	public static void load(final String name) {
		// A file counts as loaded if any cached animation has it as dir; this scans every entry.
		boolean found = false;
		for (final Object value : animations.values()) {
			final AnimationData data = (AnimationData) value;
			if (data.dir.equals(name)) {
				found = true;
				break;
			}
		}

		if (!found) {
			// load json file
			final JsonValue root = new JsonReader().parse(EffectKeys.readText(EffectKeys.basePath(name)
					+ ".json"));
			int count = root.size;
			for (int i = 0; i < count; i++) {
				JsonValue val = root.get(i);
				final String resName = val.getString("name");
				// assure loaded
				if (animations.containsKey(resName)) {
					return;
				}
				final float originX = val.getFloat("originX");
				final float originY = val.getFloat("originY");
				final float width = val.getFloat("w");
				final float height = val.getFloat("h");

				final String[] animScripts = TextUtils.jsonToStrings(val.get("script"));
                                        
				final JsonValue section = val.get("frames");
				// load the format frame data
				final int length = section.size;
				// groups and datas are filled in parallel, both indexed by frame number j.
				final FrameGroup[] groups = new FrameGroup[length];
				final FrameData[][] datas = new FrameData[length][];
				for (int j = 0; j < length; j++) {
					final JsonValue child = section.get(j);
					// The delay is truncated to int. FramePlayer repeats the frame that many times
					// in its play order; a delay of zero adds no entries, and a negative delay
					// adds negative entries, which AnimationActor does not draw.
					final float delay = child.getFloat("delay");
					final JsonValue elements = child.get("elements");
					final FrameData[] frames = datas[j] = new FrameData[elements.size];
					for (int k = 0; k < elements.size; k++) {
						final JsonValue stub = elements.get(k);
						final FrameData data = frames[k] = new FrameData();
						data.dir = stub.getString("res_dir");
						data.resName = stub.getString("res_name");
						data.resType = (byte) stub.getInt("res_type");
						// Type 2 elements point back into the file being loaded. FrameNode treats
						// any type other than 0 as a reference to another animation's frame, found
						// by joinKey(dir, resName).
						if (data.resType == 2) {
							data.dir = name;
						}
						data.name = stub.getString("name");
						// Frame index inside the referenced animation, used by FrameNode when
						// resType is not 0.
						data.curFrame = (short) stub.getInt("curFrame");
						data.x = stub.getFloat("x");
						data.y = stub.getFloat("y");
						data.w = stub.getFloat("w");
						data.h = stub.getFloat("h");
						data.originX = stub.getFloat("originX");
						data.originY = stub.getFloat("originY");
						data.scaleX = stub.getFloat("scaleX");
						data.scaleY = stub.getFloat("scaleY");
						data.rotation = stub.getFloat("rotation");
						data.transMode = (byte) stub.getInt("transMode");
						data.argb = stub.getInt("argb");
						data.scripts = TextUtils.jsonToStrings(stub.get("script"));
					}
					// load record script
					final String[] scripts = TextUtils.jsonToStrings(child
							.get("script"));
					groups[j] = new FrameGroup((int) delay,
							parseScripts(scripts));
				}
				animations.put(joinKey(name, resName),
						new AnimationData(name, resName, originX, originY,
								width, height, parseScripts(animScripts),
								groups, datas));
                                                
				// the list of atlases this file's frames use, filled by FrameNode
				atlasLists.put(name, new Array());
			}
		}
	}
	
	/**
	 * search the animation data
	 * @param name name of the animation
	 * @return the animation data
	 */
	protected static AnimationData findAnimation(final String name) {
		// Returns null for an unknown key; callers such as FrameNode index the result directly.
		return (AnimationData) animations.get(name);
	}
        
        /**
         * @return all the animation keys
         */
        public static String[] getAnimationKeys() {
            // AnimationActor prints these keys when a lookup fails.
            final Array keys = animations.keys().toArray();
            return (String[]) keys.toArray(String.class);
        }


}
