/*
 * One level record read by GameData.loadRanks; scores always holds three entries, and ids may stay
 * null.
 */
package com.sg.brironor.tutorial.common;

/**
 * 数据 关卡
 */
public final class RankInfo {
	public int id;
	public String name;
	public int count;
	public int limit;
	public int[] scores = new int[3];
	public int taskType;
	public int[][] groups;
	public int[] ids;
	public int reward;

	/**
	 * Only id, name and taskType appear in the result.
	 */
	public final String toString() {
		String str = "";
		for (int j = 0; j < groups.length; j++) {
			for (int k = 0; k < groups[j].length; k++) {
				str = str + this.groups[j][k] + ",";
			}
		}
		return ("id=" + this.id + " : " + "rankName=" + this.name + " : " + "taskType "
                + this.taskType);
	}
}
