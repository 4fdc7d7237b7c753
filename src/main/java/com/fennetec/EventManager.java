/*
 * Loads scripted events from a JSON file into runners keyed by event id and advances them each
 * frame. update moves one runner, or all of them, through status 0 (waiting for the
 * ExprEvaluator's canTrigger), 1 (run once any wait time is counted down) and 2 (done, after which
 * the evaluator's onInit is called). dispatch forwards statements to the same evaluator.
 */
package com.fennetec;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.screen.EffectKeys;

import java.util.Iterator;

public final class EventManager {

	
	// 根据事件id映射事件
	ObjectMap<String, ScriptRunner> events = new ObjectMap<String, ScriptRunner>();
	
	private ExprEvaluator evaluator;

	private int counter = 1;

	protected final int getCounter() {
		return counter;
	}

	public EventManager(String f, ExprEvaluator dispatcher) {
        loadEvents(f);
		this.evaluator = dispatcher;
	}

	
	private void updateEvent(Object env, ScriptRunner e, float dt) {

		// 状态：0 未触发，1 执行中，2 已完成
		if ((e == null) || e.getStatus() == 2) {
			return;
		}

		// A positive wait delays the event whether it is untriggered or running, and the frame
		// that takes it to zero or below does nothing else.
		if (e.wait > 0.0f) {
			e.wait -= dt;
			return;
		}

		if (e.getStatus() == 0) {
			if (!evaluator.canTrigger(e)) {
				return;
			}

			e.suspend();
		}

		if (e.getStatus() == 1) {
			e.run(env);
			if (e.getStatus() == 2) {
				evaluator.onInit();

				// A finished event that isDone is rewound; otherwise it stays at status 2 and
				// every later update skips it.
				if (e.isDone()) {
					e.rewind();
				}
			}
		}

	}

	private ScriptRunner findEvent(String id) {
		return events.get(id);
	}

	// 执行命令对象
	protected final void dispatch(Object env, ScriptStatement statement) {
		evaluator.dispatch(env, statement);
	}

	// 更新指定id的事件，如果id为null,则更新全部事件资源**
	public final void update(Object env, String id, float dt) {
		if (id == null) {

			Iterator<ScriptRunner> item = events.values().iterator();
			while (item.hasNext()) {
				ScriptRunner e = item.next();
				updateEvent(env, e, dt);
			}

		} else {

			updateEvent(env, findEvent(id), dt);

		}
	}

	/**
	 * 判断该id事件是否已经完成
	 */
	public final boolean isFinished(String id) {
		ScriptRunner e = findEvent(id);

		return (e != null)
				&& e.getStatus() == 2;
	}

	private void loadEvents(String f) {
		JsonValue cfg = new JsonReader().parse(EffectKeys.decode(EffectKeys.readFile(f)));
		for (int i = 0; i < cfg.size; i++) {

			String cc = cfg.get(i).name;
			System.out.println("key name : " + cc);

			// Only top-level members named "event" are read; each child of that member becomes one
			// runner keyed by its eventID value.
			if (cc.equals("event")) {

				JsonValue effect = cfg.get(i);

				for (int j = 0; j < effect.size; j++) {
					ScriptData data = new ScriptData(effect.get(j));
					
					ScriptRunner e = ScriptRunner.create(this, data);
					
					events.put(data.getValue("eventID"), e);
					
					System.out.println("put id : " + data.getValue("eventID"));
					
				}

			}
		}
	}
}
