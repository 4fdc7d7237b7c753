package com.sg.a.b.tween;

import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

final class ClearHitListener implements TileVisitor {

    @Override
    public void visit(BaseTile ref) {
        // Kind 23 hands the hit tile to Hub.addItem.
        Hub.addItem(ref);
    }

}
