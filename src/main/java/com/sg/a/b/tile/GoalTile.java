/*
 * Marker tile whose load reads the start, end and fruitEnd properties of the map node into flags
 * after the usual BaseTile loading.
 */
package com.sg.a.b.tile;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * 目的
 */
public class GoalTile extends BaseTile {

    /** 对象池 */
    private static Pool goalPool;

    static {
        goalPool = Pools.get(GoalTile.class);
    }

    /**
     * 创建目标图块
     * 
     * @param node
     *            数据节点
     * @param grid
     *            网格
     * @param row
     *            行
     * @param col
     *            列
     * @return 目标图块
     */
    public static GoalTile createGoal(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        GoalTile b = (GoalTile) goalPool.obtain();
        b.load(node, grid, row, col);
        return b;
    }

    public boolean isStart;

    public boolean isEnd;

    public boolean isFruitEnd;

    @Override
    public final void load(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        super.load(node, grid, row, col);
        // Only the presence of a key matters; its value is ignored. Start and end markers are
        // hidden, while a fruitEnd marker also sets isEnd but stays visible.
        if (node.getProperties().get("start") != null) {
            isStart = true;
            setVisible(false);
        }
        if (node.getProperties().get("end") != null) {
            isEnd = true;
            setVisible(false);
        }
        if (node.getProperties().get("fruitEnd") != null) {
            isEnd = true;
            isFruitEnd = true;
        }
    }

    @Override
    public void reset() {
        // BaseTile.reset restores visibility, so only the flags need clearing here.
        super.reset();
        isStart = false;
        isEnd = false;
        isFruitEnd = false;
    }
}
