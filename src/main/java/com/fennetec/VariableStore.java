/*
 * Keeps script variables for ExprEvaluator. Integers and integer arrays are read and written
 * through the subclass's assignValue and accessValue, chosen by the isSet flag, while strings live
 * in a map held here. The first subclass instance constructed becomes the static instance that
 * ExprEvaluator looks up.
 */
package com.fennetec;

import java.util.HashMap;

/**
 * 一个作用域值容器导出接口，使得外部执行单元可以取得引擎运行时需要的作用域值
 */
public abstract class VariableStore {

	private static VariableStore instance;

	/** String variables (setString, "<str name>"); the subclasses store only ints. */
	private final HashMap<String, String> strings = new HashMap<String, String>();

	protected VariableStore() {

		// Later instances do not replace the first one.
		if (instance == null) {
			instance = this;
		}
	}

	public static VariableStore getInstance() {

		if (instance == null) {
			System.err.println("************ get variable instance is null **************");
		}

		// Returns null if no subclass has been built yet; the ExprEvaluator callers check for that
		// and log.
		return instance;
	}
	
	final int getValue(String key) {
		return assignValue(key, 0, false);
	}

    //按索引读写数组变量
	protected abstract int accessValue(String key, int index, int value,
			boolean isSet);

    //读写变量
	protected abstract int assignValue(String key, int value, boolean isSet);

	final void setValue(String key, int value) {
		assignValue(key, value, true);
	}

	final void setIndexedValue(String key, int index, int value) {
		accessValue(key, index, value, true);
	}

	final int getIndexedValue(String key, int index) {
		return accessValue(key, index, 0, false);
	}

	final void setString(String key, String value) {
		strings.put(key, value);
	}

	final String getString(String key) {
		return strings.get(key);
	}

}
