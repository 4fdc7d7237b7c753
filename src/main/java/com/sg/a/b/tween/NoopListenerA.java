package com.sg.a.b.tween;

import com.sg.a.b.tile.TileListener;

/** Empty {@link TileListener}. */
final class NoopListenerA implements TileListener {

}
