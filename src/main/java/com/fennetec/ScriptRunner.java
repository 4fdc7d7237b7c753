/*
 * Base for the two script runners. create picks the subclass from the event manager's counter and
 * calls init. The subclasses share root, the event manager, the data, the result and wait.
 * splitLine turns one raw line into a command row.
 */
package com.fennetec;

import com.sg.a.a.screen.TextUtils;

public abstract class ScriptRunner {


	protected ScriptBlock root = new ScriptBlock(null);
	protected EventManager context;
	protected ScriptData data;
	private String condition;
	protected String result;
	protected float wait;

	private boolean done = false;

	protected static ScriptRunner create(EventManager context, ScriptData data) {
		ScriptRunner runner = null;
		// Only counters 0 and 1 produce a runner.
		switch (context.getCounter()) {
			case 0:
				runner = new LoopScriptRunner();
				break;
			case 1:
				runner = new TreeScriptRunner();
				break;
		}
		runner.init(context, data);
		return runner;
	}

	public static String[] splitLine(String line) {
		// The first character is dropped. The first space-separated piece becomes the command, and
		// the second is split on commas into the arguments after it; pieces after the second are
		// not kept.
		line = line.substring(1, line.length()).trim();
		String[] cmd = TextUtils.split(line, " ");
		if (cmd.length > 1) {
			String[] args = TextUtils.split(cmd[1], ",");
			String[] data = new String[args.length + 1];
			data[0] = cmd[0];
			for (int i = 0; i < args.length; i++) {
				data[i + 1] = args[i];
			}
			cmd = data;
		}
		return cmd;
	}

	// / 추상적방법
	protected abstract void runStatement(ScriptStatement statement);

	protected abstract void run(Object target);

	public final boolean checkCondition() {
		// With no condition value the lookup repeats on each call and the answer is true; once
		// found, the string is kept and evaluated on every call.
		if (condition == null) {
			if((condition = data.getValue("condition")) == null){
				return true;
			}
		}
		return ExprEvaluator.evaluateBool(condition);
	}

	protected abstract void init(EventManager context, ScriptData data);

	protected final boolean isDone() {
		return done;
	}

	public abstract void rewind();

	public abstract int getStatus();

	abstract public void suspend();
}
