/*
 * Writes each EventSink callback and its values as one line to the libGDX log under the Analytics
 * tag.
 */
package com.sg.brironor.host;

import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.sg.brironor.EventSink;

/** Stand-in for the analytics session behind EventSink: each event and its values go to the log. */
public final class AnalyticsSession implements EventSink {

	private static void log(String text) {
		Gdx.app.log("Analytics", text);
	}

	@Override
	public void onSelect(int selections) {
		log("select " + selections);
	}

	@Override
	public void onKey(String keys) {
		log("key " + keys);
	}

	@Override
	public void onEvent(String eventName, int out1, int out2) {
		log(eventName + " " + out1 + " " + out2);
	}

	@Override
	public void onData(String dataName, Map values) {
		log(dataName + " " + values);
	}

	@Override
	public void onResume(String resumeName) {
		log("resume " + resumeName);
	}

	@Override
	public void onPause(String pauseName) {
		log("pause " + pauseName);
	}

	@Override
	public void onStart(String startName) {
		log("start " + startName);
	}

	@Override
	public void onStop(String stopName) {
		log("stop " + stopName);
	}

	@Override
	public void notifyItem(String itemName) {
		log("item " + itemName);
	}
}
