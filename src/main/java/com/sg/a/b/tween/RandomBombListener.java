package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

final class RandomBombListener implements TileVisitor {

    @Override
    public void visit(BaseTile ref) {
        // random(n) includes n, so the color is uniform in 1 to the colour count; a count of 5
        // gives 1 to 5.
        GameMap.addEffect(EffectFactory.createGroupEffect(
                ref,
                MathUtils.random(Hub.level.reward - 1) + 1));
    }

}
