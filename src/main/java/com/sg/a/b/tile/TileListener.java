package com.sg.a.b.tile;

/**
 * 图块监听器
 *
 */
public interface TileListener {
}
