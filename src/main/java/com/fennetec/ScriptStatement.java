/*
 * One parsed script line: tokens[0] is the command name and argument n sits at tokens[n + 1]. The
 * getters read an argument as raw text, an evaluated int, a parsed float or a boolean expression.
 */
package com.fennetec;

public final class ScriptStatement extends ScriptNode {
	String[] tokens;

	public final int getInt(int index) {
		return ExprEvaluator.evaluateInt(tokens[index + 1]);
	}

	public final float getFloat(int index) {
		// The argument is parsed literally, not evaluated, so a non-number throws
		// NumberFormatException.
		return Float.parseFloat(tokens[index + 1]);
	}

	public final String getName() {
		return tokens[0];
	}

	public final String getString(int index) {
		return tokens[index + 1];
	}

	// / <summary>
	// / 코드를 판정하고 결과를 돌려준다.
	// / </summary>
	// / <returns>첫 매개변수의 판정결과</returns>
	public final boolean evaluate() {
		return ExprEvaluator.evaluateBool(tokens[1]);
	}

	// / <summary>
	// / if_ex, loop_ex 명령의 판정이다.
	// / </summary>
	// / <returns>항상 true</returns>
	public final boolean isValid() {
		// if_ex and loop_ex use this, so they always take the true path.
		return true;
	}

	public final String[] getTokens() {
		return tokens;
	}

	protected ScriptStatement(ScriptBlock parent, String[] tokens) {
		super(parent);
		this.tokens = tokens;
	}

	@Override
	public final void reset() {
		state = 0;
	}

	public final String toString() {
		String ret = "";
		// Every token is followed by a comma, so {wait, 2} gives "wait,2,".
		for (int i = 0; i < tokens.length; i++) {
			ret += tokens[i] + ",";
		}
		return ret;
	}
}
