package com.sg.a.b.tween;

import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

/**
 * {@link TileVisitor} that does nothing.
 */
final class NoopHitListener implements TileVisitor {

    /**
     * Kind 19 maps here, and a hit on it changes nothing.
     */
    @Override
    public final void visit(BaseTile tile) {
    }

}
