package com.fennetec;

import java.util.Vector;

class ScriptBlock extends ScriptNode {
	/** 모드: 0이면 전부, 1이면 부분 */
	int mode;
	/**
	 * Child currently being executed when the block runs serially.
	 */
	int index;
	private Vector<ScriptNode> children;

	// / <summary>
	// / 주어진 번호의 하청코드마디를 돌려준다.
	// / </summary>
	// / <param name="number">하청코드마디의 번호</param>
	// / <returns>코드마디를 돌려준다.</returns>
	public final ScriptNode getChild(int number) {
		return children.get(number);
	}

	// / <summary>
	// / 의존자원들을 모두 처음부터 다시 돌린다.
	// / </summary>
	@Override
	public final void reset() {
		// Recursive: every nested block and statement returns to state 0, so a loop body can run
		// again.
		state = 0;
		index = 0;
		for (int i = 0; i < children.size(); i++) {
			ScriptNode node = getChild(i);
			node.reset();
		}
	}

	// / <summary> 하청코드마디를 더붙인다. </summary>
	// / <param name="statement">코드마디</param>
	public final void addChild(ScriptNode statement) {
		children.add(statement);
	}

	// / <summary> 명령어와 매개변수들의 배렬로 코드 행을 더붙인다. </summary>
	// / <param name="statement">명령어와 매개변수들의 배렬</param>
	public final void addStatement(String[] statement) {
		addChild(new ScriptStatement(this, statement));
	}

	public final int size() {
		return children.size();
	}

	public final boolean isBlockAt(int index) {
		// Exact class match; statements never count as blocks.
		return children.get(index).getClass() == ScriptBlock.class;
	}

	public final boolean isEmpty() {
		return children.isEmpty();
	}

	/**
	 * -1 for an empty block.
	 */
	public final int lastIndex() {
		return children.size() - 1;
	}

	// / <summary>
	// / 새 블로크를 창조한다.
	// / </summary>
	// / <param name="parent">웃블로크</param>
	protected ScriptBlock(ScriptBlock parent) {
		super(parent);
		children = new Vector<ScriptNode>();
	}
}
