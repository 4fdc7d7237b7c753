/*
 * Runs a script as a tree of blocks. init nests the flat rows into a block at each {, if, loop and
 * sync opener; sync blocks run in parallel mode 0 and the others in serial mode 1. executeTree
 * descends to each serial block's current child by index, handles control commands itself and
 * sends the rest to startStatement, which dispatches them to the event manager. runStatement marks
 * a statement done and passes completion upward. A command that finishes later is parked in the
 * static waiting map by key until resume completes it.
 */
package com.fennetec;

import java.util.HashMap;

public class TreeScriptRunner extends ScriptRunner {

	/**
	 * Shared by all runners; maps a pending key to the runner and the statement waiting on it, and
	 * an equal key replaces the earlier entry.
	 */
	private static HashMap waiting = new HashMap();

	boolean deferred = false;
	private Object pendingKey;

	/**
	 * A child block starts with its opener row, statements[first - 1], and ends with its closer,
	 * because callers pass j + 1 as last. Example: rows "if c", "a", "endIf", "b" give root
	 * children [block{if c, a, endIf}, b].
	 */
	private ScriptBlock buildTree(String[][] statements, int first, int last,
			ScriptBlock parent, int type) {

		ScriptBlock block = new ScriptBlock(parent);
		block.mode = type;
		block.state = 0;
		block.index = 0;

		if (first > 0) {
			block.addStatement(statements[first - 1]);
		}

		String string = "";
		int j;
		// A nested opener is consumed by the recursive call and i jumps to its closer, so the rows
		// of a nested structure are added only inside its child block.
		for (int i = first; i < last; i++) {
			string = statements[i][0];
			if (string.equals("{")) {
				j = findMatchingEnd(statements, i, last, "{", "}");
				block.addChild(buildTree(statements, i + 1, j + 1, block, 1));
				i = j;
			} else if (string.equals("if") || string.equals("if_ex")) {
				j = findMatchingEnd(statements, i, last, "if", "endIf");
				block.addChild(buildTree(statements, i + 1, j + 1, block, 1));
				i = j;
			} else if (string.equals("loop") || string.equals("loop_ex")) {
				j = findMatchingEnd(statements, i, last, "loop", "endLoop");
				block.addChild(buildTree(statements, i + 1, j + 1, block, 1));
				i = j;
			} else if (string.equals("sync")) {  //동기화구역을 정의한다.
				j = findMatchingEnd(statements, i, last, "sync", "endSync");
				block.addChild(buildTree(statements, i + 1, j + 1, block, 0));
				i = j;
			} else {
				block.addStatement(statements[i]);
			}
		}

		return block;
	}

	/**
	 * The opener at structureBegin counts as the first level, so the result is the index of its
	 * own closing token, or last - 1 when it is never closed, so the structure runs to the end of
	 * the range being built.
	 */
	private static int findMatchingEnd(String[][] statements, int structureBegin, int last, String structureName, String endName) {
		int end = structureBegin;
		int nestedStructures = 0;

		String n = "";
		while (end < statements.length) {
			n = statements[end][0];
			// Matching structureName + "_ex" lets if_ex and loop_ex open a level too.
			if (n.equals(structureName) || n.equals(structureName + "_ex")) {
				++nestedStructures;
			} else if (n.equals(endName)) {
				--nestedStructures;
				if (nestedStructures == 0) {
					return end;
				}
			}

			++end;
		}

		return last - 1;
	}

	private void executeTree(ScriptBlock node) {
		// Mode 0 starts all children and returns. Mode 1 handles only the child at index, and each
		// branch that uses continue comes back here for the next step.
		while ((!node.isEmpty()) && (node.state != 2)) {
			switch (node.mode) {
				case 0:
					// 병렬: 모든 하청코드마디를 실행한다.
					for (int i = 0; i < node.size(); ++i) {
						if (node.isBlockAt(i)) {
							executeTree((ScriptBlock) node.getChild(i));
						} else {
							ScriptStatement sts = (ScriptStatement) node.getChild(i);
							startStatement(sts);
						}
					}
					return;
				case 1: // serial
					int index = node.index;	// 현재조사중인 행의 order이다.
					// A nested block is entered by switching node, so its own index decides what
					// runs next.
					if (node.isBlockAt(index)) {
						node = (ScriptBlock) node.getChild(index);
						continue;
					}//그 이외의 명령어들은 전부 ScriptStatement이다.
					ScriptStatement statement = (ScriptStatement) node.getChild(index);
					String operation = statement.tokens[0];

					if (operation.equals("loop") || operation.equals("loop_ex")) {
						boolean result = (operation.equals("loop")) ? statement.evaluate() : statement.isValid();
						if (result) {
							// reset puts every child back to state 0 and index to 0 for a new
							// pass; index was read before the reset, so the step still moves to
							// the line after the loop.
							node.reset();
							node.index = (index + 1);
							continue;
						} else {
							// A false loop jumps to the last child and completes it, which
							// finishes this block and advances the parent.
							node.index = node.lastIndex();
							runStatement(statement);
							break;
						}
					} else if (operation.equals("if") || operation.equals("if_ex")) {
						boolean result = (operation.equals("if")) ? statement.evaluate() : statement.isValid();

						if (result) {
							node.index = index + 1;
							continue;
						} else {
							//else를 찾는다.
							int i = -1; // not found
							// Only direct children are searched, so an else inside a nested block
							// is not picked up.
							for (int j = 0; j < node.size(); ++j) {
								if ((!node.isBlockAt(j))
										&& ((ScriptStatement) node.getChild(j)).tokens[0].equals("else")) {
									i = j;
									break;
								}
							}
							if (i == -1) {
								//else가 없으면 블로크를 끝낸다.
								node.index = node.lastIndex();
								runStatement(statement);
								break;
							} else {
								node.index = i + 1;
								continue;
							}
						}
					} else if (operation.equals("else")) {
						// Reaching else means the true branch is done. Finishing the block skips
						// the else branch, and run(null) continues from the root at the parent's
						// next position.
						node.index = node.lastIndex();
						runStatement(statement);
						run(null);
						break;
					} else if (operation.equals("endLoop")) {
						//다시 돌아가서 실행시킨다.
						node.index = 0;
						// Index 0 holds the loop statement, so its condition is tested again.
						continue;
					} else if (operation.equals("sync") || operation.equals("{")) {
						//sync와 { 의 자리는 정지시키지 않고 건너뛴다.
						//index를 1 증가시키고 처리를 이어서 한다.
						node.index++;
						continue;
					} else if (operation.equals("}") || operation.equals("endSync") || operation.equals("endIf")) {
						// A closer is the block's last child, so completing it ends the block and
						// advances the parent before run re-enters from the root.
						runStatement(statement);
						run(null);
						break;
					} else if (operation.equals("setResult")) {
						result = statement.getString(0);
						runStatement(statement);
						run(null); //실시
						break;
					} else if (operation.equals("setInt")) {
						ExprEvaluator.setInt(statement.getString(0));
						runStatement(statement);
						run(null); //실시
						break;
					} else if (operation.equals("setBool")) {
						ExprEvaluator.setBool(statement.getString(0));
						runStatement(statement);
						run(null); //실시
						break;
					} else if (operation.equals("setString")) {
						ExprEvaluator.setString(statement.getString(0));
						runStatement(statement);
						run(null); //실시
						break;
					} else if (operation.equals("break")) {
						result = statement.getString(0);
						// A done root stops executeTree now and on later run calls until rewind.
						root.state = 2;
						break;
					} else if (operation.equals("wait")) {
						// runStatement has already moved the index on; returning without run(null)
						// pauses the script until run is called again.
						wait = statement.getFloat(0);
						runStatement(statement);
						return;
					} else {
						startStatement(statement);
						break;
					}
				default:
					break;
			}
			break;
		}
	}

	public static boolean trySetPending(Object target, Object key) {
		boolean ret = true;
		// Only an object whose class is exactly TreeScriptRunner takes the key; the false return
		// tells the caller that completion will come through resume.
		if ((target != null) && (key != null) && (target.getClass() == TreeScriptRunner.class)) {
			((TreeScriptRunner) target).pendingKey = key;
			ret = false;
		}
		return ret;
	}

	// 명령을 실행한다.
	// pendingKey가 설정되였으면 완료될 때까지 대기목록에 넣는다.
	private void startStatement(ScriptStatement statement) {
		// Statements already started or done are skipped, so re-entering a parallel block starts
		// only the children still at 0.
		if (statement.state != 0) {
			return;
		}

		statement.state = 1;

		// The dispatch may call trySetPending with this runner to put off completion.
		context.dispatch(this, statement);

		if (pendingKey == null) {
			runStatement(statement);
		} else {
			waiting.put(pendingKey, new Object[]{this, statement});
			pendingKey = null;
		}

		// When deferred is set, the script continues at once after this command.
		if (deferred) {
			// 새로추가된 명령을 연속하여 실시
			run(null);
		}

		// Both flags are cleared so they apply only to the command just dispatched.
		deferred = false;
		pendingKey = null;
	}

	public static void resume(Object key) {
		// An unknown key is ignored. Completing the statement advances its block, but run is not
		// called.
		Object[] pair = (Object[]) waiting.get(key);
		if (pair != null) {
			ScriptRunner runner = (ScriptRunner) pair[0];
			ScriptStatement st = (ScriptStatement) pair[1];
			runner.runStatement(st);
			waiting.remove(key);
		}
	}

	// 한코드마디가 끝났다.
	// parent에 통지한다. 대기중인 명령은 resume에서 통지된다.
	@Override
	public final void runStatement(ScriptStatement statement) {
		statement.state = 2;
		ScriptBlock parent = statement.parent;

		while (true) {
			// Example: in a serial block of three at index 0, finishing the first sets index 1 and
			// stops; finishing at index 2 marks the block done and repeats the check on its
			// parent.
			switch (parent.mode) {
			// 병렬 모드면 모든 하청코드마디가 끝났는지 점검하고,
			// 모두 끝났다면 parent에 통지한다.
			case 0:
				for (int i = 0; i < parent.size(); ++i) {
					// One unfinished child stops the walk, so a parallel block completes only when
					// its last child does.
					if (parent.getChild(i).state != 2) {
						return;
					}
				}
				parent.state = 2;
				if (parent.parent != null) {
					//parent에 통지한다.
					parent = parent.parent;
					continue;
				}
				break;
			// 직렬식
			// 마지막 행이 아니면 index를 1 더한다.
			case 1:
				// 끝에는 이미 도착했다. 이제는 끝내여야 한다.
				if (parent.index == parent.lastIndex()) {
					parent.state = 2;

					if (parent.parent != null) {
						// 웃블로크가 존재하면 parent에 통보한다.
						parent = parent.parent;
						continue;
					}
				} else {
					// 기타는 index로 1을 더한다.
					parent.index = parent.index + 1;
				}
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public final void run(Object owner) {
		executeTree(root);
	}

	@Override
	public final void init(EventManager context, ScriptData data) {
		this.context = context;
		this.data = data;
		// The built block is nested under the initial empty root, and the root field is then
		// replaced by it.
		root = buildTree(data.getScripts(), 0, data.getScriptCount(), root, 1);
	}

	public final int getStatus() {
		// 2 after break or when the root block completes, 1 after suspend.
		return root.state;
	}

	public final void rewind() {
		// Sets every node's state and every block's index back to 0 throughout the tree.
		root.reset();
	}

	@Override
	public final void suspend() {
		root.state = 1;
	}
}
