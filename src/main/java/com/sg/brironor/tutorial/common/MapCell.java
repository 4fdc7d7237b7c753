/*
 * One map cell from loadMap; extraData stays null for NULL.
 */
package com.sg.brironor.tutorial.common;

public final class MapCell {
	public int id;
	public int x;
	public int y;
	public int tileMode;
	public int rotate;
	public int[] extraData;
}
