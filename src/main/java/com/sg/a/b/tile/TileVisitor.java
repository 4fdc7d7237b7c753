package com.sg.a.b.tile;

/**
 * 图块访问器
 *
 */
public interface TileVisitor {

    /**
     * 访问图块
     * 
     * @param tile
     *            图块
     */
    void visit(BaseTile tile);
}
