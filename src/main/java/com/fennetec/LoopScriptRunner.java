/*
 * Runs a flat list of statements with a program counter. It handles loop, if, else, endIf,
 * endLoop, break and the set commands itself and passes every other command to the event manager.
 * init copies the parsed lines into root in order. run walks them once from the start and finds
 * matching block ends by scanning token names with a nesting depth. Each jump leaves pc on the
 * target or one before it, because the for loop's increment then moves it on.
 */
package com.fennetec;

/**
 * <summary> 명령들을 순서대로 실행한다. </summary>
 */
public final class LoopScriptRunner extends ScriptRunner {
	// 실행되고있는 명령어에 위치한다.

	private int pc = 0;
	/**
	 * 0 at first, 1 after suspend, 2 once run has finished a pass.
	 */
	private int status = 0;

	// / <summary>
	// / 주어진 번호의 명령을 얻는다.
	// / </summary>
	// / <returns>명령</returns>
	private ScriptStatement getStatement(int index) {
		return (ScriptStatement) root.getChild(index);
	}

	/*
	 * 현재 if에 대응하는 else 또는 endIf의 위치를 찾아낸다.
	 * 없으면 -1을 돌려준다.
	 */
	private int findBranchEnd() {
		int pc;
		int depth = 0;
		String token;
		// Nested if or if_ex openers raise depth, so an else or endIf belonging to an inner if is
		// passed over; an else inside a nested if leaves depth unchanged. Example: with pc on "if
		// a" at 0 followed by "if b", "endIf", "else", the inner endIf brings depth back to 0 and
		// 3 is returned.
		for (pc = this.pc + 1, token = ""; pc < root.size(); pc++) {
			token = getStatement(pc).tokens[0];
			if (token.equals("if") || token.equals("if_ex")) {
				depth++;
				continue;
			}
			if (token.equals("endIf")) {
				if (depth == 0) {
					return pc;
				}
				depth--;
				continue;
			}
			if (token.equals("else")) {
				if (depth == 0) {
					return pc;
				}
			}
		}

		return -1;
	}

	@Override
	public final void runStatement(ScriptStatement statement) {
		// The first argument, tokens[1], becomes the script result; setResult and break both set
		// it here.
		result = statement.getString(0);
	}

	@Override
	public final void run(Object target) {
		int lim = root.size();		// 전체 행의 수이다.
		String token;
		int line;
		ScriptStatement statement;

		result = "";
		for (pc = 0; pc < lim; pc++) {
			statement = getStatement(pc);
			token = statement.tokens[0];
			// loop명령 처리하기
			if (token.equals("loop") || token.equals("loop_ex")) {
				if (token.equals("loop")) {
					if (!statement.evaluate()) {
						// 대응하는 endLoop를 찾아낸다.
						line = pc + 1;
						int depth = 0;
						// This is the same depth scan as findBranchEnd, but for loop and endLoop;
						// on break, line holds the matching endLoop, so pc++ resumes just after
						// it.
						for (line = pc + 1, token = ""; line < root.size(); line++) {
							token = getStatement(line).tokens[0];
							if (token.equals("loop") || token.equals("loop_ex")) {
								depth++;
								continue;
							}
							if (token.equals("endLoop")) {
								if (depth == 0) {
									break;
								}
								depth--;
								continue;
							}
						}
						if (line >= root.size()) {
							line = -1;
						}
						pc = line;
					}
				} else {
					if (!statement.isValid()) {
						int pcb = pc + 1;
						int depth = 0;
						for (pcb = pc + 1, token = "";pcb < root.size(); pcb++) {
							token = getStatement(pcb).tokens[0];
							if (token.equals("loop") || token.equals("loop_ex")) {
								depth++;
								continue;
							}
							if (token.equals("endLoop")) {
								if (depth == 0) {
									break;
								}
								depth--;
								continue;
							}
						}
						if (pcb >= root.size()) {
							pcb = -1;
						}
						pc = pcb;
					}
				}
			} // if명령 처리하기
			else if (token.equals("if") || token.equals("if_ex")) {
				// A false if moves pc to its else or endIf; after pc++ the line following an else
				// runs, which starts the else branch.
				if (!(token.equals("if") ? statement.evaluate() : statement
						.isValid())) {
					pc = findBranchEnd();
				}
			} else if (token.equals("else")) {
				// Reaching else means the true branch has just run, so the scan from here finds
				// the endIf and skips the else branch. Example: for "if c", "a", "else", "b",
				// "endIf", a true c runs a, then jumps from 2 to 4 and the pass ends.
				pc = findBranchEnd();
			} else if (token.equals("endIf")) {
				// 안한다.
			} else if (token.equals("endLoop")) {
				// 앞에 있는 loop 또는 loop_ex의 바로 앞으로 이동한다.
				int i = pc - 1;
				// Walks backward, counting inner endLoops, and stops one before the matching loop
				// so that pc++ lands on the loop line and its condition is tested again. Example:
				// "loop x", "a", "endLoop" at 2 gives i = -1, then pc 0.
				int depth = 0;
				while (true) {
					if (i < 0) {
						i = -1;
						break;
					}
					token = getStatement(i).tokens[0];
					if (token.equals("loop") || token.equals("loop_ex")) {
						if (depth == 0) {
							i--;
							break;
						}
						depth--;
					} else if (token.equals("endLoop")) {
						depth++;
					}
					i--;
				}
				pc = i;
			} else if (token.equals("break")) {
				// Setting pc to the size ends the for loop after this step.
				pc = root.size();
				runStatement(statement);
			} else if (token.equals("call")) {
				// Asks the event manager to update the target with the first argument and 0.
				context.update(target, statement.getString(0), 0);
			} // 결과 설정한다.
			else if (token.equals("setResult")) {
				runStatement(statement);
			} else if (token.equals("setInt")) {
				// 값설정한다.
				ExprEvaluator.setInt(statement.getString(0));
			} else if (token.equals("setBool")) {
				// 값설정한다.
				ExprEvaluator.setBool(statement.getString(0));
			} else if (token.equals("setString")) {
				// 값설정한다.
				ExprEvaluator.setString(statement.getString(0));
			} // 기타 명령어라면...
			else {
				// context에 넘겨 처리한다.
				context.dispatch(target, statement);
			}
		}
		status = 2;
	}

	@Override
	protected final void init(EventManager context, ScriptData data) {
		this.context = context;
		this.data = data;

		String[][] scripts = data.getScripts();
		for(int i = 0; i < scripts.length; i++){
			// Lines are added flat with no nesting; block structure is found only while running,
			// by scanning tokens.
			root.addStatement(scripts[i]);
		}
	}

	public final int getStatus() {
		return status;
	}

	public final void rewind() {
		pc = 0;
	}

	@Override
	public final void suspend() {
		status = 1;
	}
}
