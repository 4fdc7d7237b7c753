/*
 * Base node holding its enclosing block and a run state.
 */
package com.fennetec;

abstract class ScriptNode {
	ScriptBlock parent;
	int state;

	protected ScriptNode(ScriptBlock parent) {
		this.parent = parent;
		state = 0;
	}

	public abstract void reset();
}
