/*
 * One item record, filled by GameData.loadItems in field order.
 */
package com.sg.brironor.tutorial.common;

/**
 * 数据 道具
 */
public final class ItemInfo {
	public String name;
	public String description;
	public String tip;
	public int costA;
	public int costB;
}
