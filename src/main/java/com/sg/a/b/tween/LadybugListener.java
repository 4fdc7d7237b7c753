package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tile.TileVisitor;

final class LadybugListener implements TileVisitor {

    @Override
    public void visit(BaseTile ref) {
        // The kind is read first, and the escape effect starts at the tile's cell before
        // removeFromGrid is called.
        int k = ((FruitTile) ref).kind;
        GameMap.addEffect(EffectFactory.createEscapeAction(
                ref.row, ref.col, k));

        SoundManager.playSound("ladybugfly.ogg");
        ref.removeFromGrid();
    }

}
