/*
 * TileListener implementation that declares no members of its own.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.TileListener;

final class EmptyListener implements TileListener {
}
