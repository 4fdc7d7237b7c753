/*
 * Portal tile whose load reads numeric in and out ids from the map node, with -1 meaning unset.
 * findPair then scans the grid given at load for a portal whose out id matches this tile's in id.
 * It records that portal's cell in pairRow and pairCol.
 */
package com.sg.a.b.tile;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * 传送门
 *
 */
public class PortalTile extends BaseTile {

    /** 对象池 */
    private static Pool portalPool;

    static {
        portalPool = Pools.get(PortalTile.class);
    }

    /**
     * 创建传送门图块
     * 
     * @param node
     *            数据节点
     * @param grid
     *            网格
     * @param row
     *            行
     * @param col
     *            列
     * @return 传送门图块
     */
    public static PortalTile createPortal(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        PortalTile b = (PortalTile) portalPool.obtain();
        b.load(node, grid, row, col);
        return b;
    }

    public int     inId;

    public int     outId;

    public int     pairRow;

    public int     pairCol;

    /**
     * 构造传送门图块
     */
    public PortalTile() {
        // -1 marks each id and pair coordinate as absent; reset restores the same values.
        inId = -1;
        outId = -1;
        pairRow = -1;
        pairCol = -1;
    }

    /**
     * 运动
     */
    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * 寻找传送门的输入口
     */
    public final void findPair() {
        if (inId != -1) {
            // Every non-null cell is cast to PortalTile, so the grid must hold only portals. break
            // leaves only the inner loop, so a match in a later row replaces one from an earlier
            // row. With no match, pairRow and pairCol keep their current values.
            for (int m = 0; m < grid.length; ++m) {
                for (int n = 0; n < grid[m].length; ++n) {
                    if (grid[m][n] != null && inId == ((PortalTile) grid[m][n]).outId) {
                        pairRow = m;
                        pairCol = n;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void load(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        super.load(node, grid, row, col);
        Object inId = node.getProperties().get("in");
        if (inId != null) {
            // The property must be a numeric string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            this.inId = Integer.parseInt((String) inId);
        }
        Object outId = node.getProperties().get("out");
        if (outId != null) {
            this.outId = Integer.parseInt((String) outId);
        }
    }

    @Override
    public void reset() {
        super.reset();
        inId = -1;
        outId = -1;
        pairRow = -1;
        pairCol = -1;
    }
}
