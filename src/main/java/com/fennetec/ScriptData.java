/*
 * Parses a JSON object of script settings. Each child named "script" is an array of text lines,
 * each split by ScriptRunner.splitLine into a command row and appended in order. Every other child
 * is kept as a named string for getValue.
 */
package com.fennetec;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

final class ScriptData {

	private ObjectMap<String, String> values;
	private Array<String[]> scripts;

	public ScriptData(JsonValue value) {
		values = new ObjectMap<String, String>();
		scripts = new Array<String[]>();
		for (int i = 0, lim = value.size; i < lim; i++) {
			String name = value.get(i).name;
			if (name.equals("script")) {
				JsonValue lines = value.get(i);
				for (int c = 0, len = lines.size; c < len; c++) {
					String[] splited = ScriptRunner.splitLine(lines.getString(c));
					scripts.add(splited);
				}
			} else {
				// A repeated name keeps the last value.
				values.put(name, value.getString(i));
			}
		}
	}

	public final String getValue(String name) {
		return values.get(name);
	}

	public final String[][] getScripts() {
		// The outer array is new, but the row arrays are shared with this object.
		String[][] result = new String[scripts.size][];
		for (int i = 0; i < result.length; i++) {
			result[i] = scripts.get(i);
		}
		return result;
	}

	public final int getScriptCount() {
		return scripts.size;
	}
}
