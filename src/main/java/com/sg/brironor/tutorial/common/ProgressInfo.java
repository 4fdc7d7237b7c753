/*
 * Mutable record of an id, a name, three integers, a scale and a speed.
 */
package com.sg.brironor.tutorial.common;

public final class ProgressInfo {
	public int id;
	public String name;
	public int value1;
	public int value2;
	public int value3;
	public float scale;
	public float speed;
}
