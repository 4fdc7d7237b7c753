/*
 * Wall tile that either draws one fixed atlas region or, for nodes of width 10, a base region plus
 * edge and corner pieces around the cell. The eight edge flags are worked out lazily on the first
 * draw by asking GameMap which neighbouring cells are frozen. They stay cached until reset clears
 * bordersBuilt. setRegions must be called with the wall atlas before any border tile draws, since
 * draw indexes into that region list.
 */
package com.sg.a.b.tile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.wellevik.GameMap;
import com.sg.brironor.tutorial.common.TileInfo;

/**
 * 围墙
 */
public class BorderTile extends BaseTile {

    /** 单元对象池 */
    private static Pool borderPool;

    /** 对象来源 */
    private static Array regions;

    private boolean[] borders;

    /** 是否已处理围墙 */
    private boolean bordersBuilt;

    /** 是否为带边框类型 */
    private boolean isBorderType;

    static {
        // BaseTile.release frees by runtime class, which Pools.get maps to this same pool.
        borderPool = Pools.get(BorderTile.class);
    }

    /**
     * 创建墙
     * @param node 数据节点
     * @param grid 网格
     * @param row 行
     * @param col 列
     * @return 围墙
     */
    public static BorderTile createBorder(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        BorderTile borderTile = (BorderTile) borderPool.obtain();
        borderTile.load(node, grid, row, col);
        return borderTile;
    }

    /**
     * 更新墙的图集
     * @param atlas 墙图集
     */
    public static void setRegions(TextureAtlas atlas) {
        // draw indexes into this list in atlas order: 9 for plain walls, 0 for the base, and 1 to
        // 8 for the edges and corners.
        BorderTile.regions = atlas.getRegions();
    }

    /**
     * 判断指定位置是否冰冻
     * @param row 行
     * @param col 列
     * @return 是否冰冻
     */
    private static boolean isInside(int row, int col) {
        boolean inside = false;
        // 是否在网格范围
        if (row >= 0 && row < 9 && col >= 0 && col < 9) {
            // Cells outside the 9x9 board count as not frozen, so a wall on the board edge always
            // gets its outward border.
            inside = GameMap.isFrozen(row, col);
        }
        return inside;
    }

    /**
     * 构造围墙
     */
    public BorderTile() {
        int nums = 8;
        // Flags 0 to 3 are left, up, right and down; 4 to 7 are up-left, up-right, down-right and
        // down-left.
        borders = new boolean[nums];
        bordersBuilt = false;
    }

    /**
     * 初始化
     * @param tileInfo 图块信息
     * @param grid 网格
     * @param row 行
     * @param col 列
     */
    @Override
    public final void init(TileInfo tileInfo, BaseTile[][] grid, int row, int col) {
        super.init(tileInfo, grid, row, col);
        // Recomputed on every reuse, after super.init, and read by draw to pick between the plain
        // and the bordered look.
        isBorderType = tileInfo.width == 10;
    }

    /**
     * 绘制墙
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (!isBorderType) {
            batch.draw((TextureRegion) regions.get(9), getX(), getY());
        } else {
            // Neighbour lookups happen once, at first draw, so a later change in frozen cells
            // shows only after reset. A corner needs its diagonal and both adjacent sides open: at
            // cell (0,0), left, up and up-left all lie off the board, so flags 0, 1 and 4 are set.
            if (!bordersBuilt) {
                bordersBuilt = true;
                if (isBorderType) {
                    // 左
                    borders[0] = !isInside(row, col - 1);
                    // 右
                    borders[2] = !isInside(row, col + 1);
                    // 上
                    borders[1] = !isInside(row - 1, col);
                    // 下
                    borders[3] = !isInside(row + 1, col);
                    // 左上
                    borders[4] = !isInside(row - 1, col - 1) && borders[0] && borders[1];
                    // 左下
                    borders[7] = !isInside(row + 1, col - 1) && borders[0] && borders[3];
                    // 右上
                    borders[5] = !isInside(row - 1, col + 1) && borders[1] && borders[2];
                    // 右下
                    borders[6] = !isInside(row + 1, col + 1) && borders[3] && borders[2];
                }
            }
            // Edge and corner pieces are drawn one 50 px cell away from the base in their
            // direction, so they overlap the neighbouring cells.
            batch.draw((TextureRegion) regions.get(0), getX(), getY());
            if (borders[0]) {
                // 左
                batch.draw((TextureRegion) regions.get(4), getX() - 50F, getY());
            }
            if (borders[2]) {
                // 右
                batch.draw((TextureRegion) regions.get(3), getX() + 50F, getY());
            }
            if (borders[1]) {
                // 上
                batch.draw((TextureRegion) regions.get(1), getX(), getY() - 50F);
            }
            if (borders[3]) {
                // 下
                batch.draw((TextureRegion) regions.get(2), getX(), getY() + 50F);
            }
            if (borders[4]) {
                // 左上
                batch.draw((TextureRegion) regions.get(5), getX() - 50F, getY() - 50F);
            }
            if (borders[7]) {
                // 左下
                batch.draw((TextureRegion) regions.get(6), getX() - 50F, getY() + 50F);
            }
            if (borders[5]) {
                // 右上
                batch.draw((TextureRegion) regions.get(7), getX() + 50F, getY() - 50F);
            }
            if (borders[6]) {
                // 右下
                batch.draw((TextureRegion) regions.get(8), getX() + 50F, getY() + 50F);
            }
        }
    }

    /**
     * 复位
     */
    @Override
    public void reset() {
        super.reset();
        // Clearing the flag makes the next use recompute the edges for its new cell; the borders
        // array is overwritten at that point.
        bordersBuilt = false;
    }
}
