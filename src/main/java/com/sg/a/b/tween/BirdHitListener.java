/*
 * Reacts to a visited tile by playing a sound, placing a pooled animation actor at the tile's cell
 * centre on the effect layer, and then removing the tile. The actor runs a spiral tween and then
 * the trigger action from TweenFactory.
 */
package com.sg.a.b.tween;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.sg.a.b.tween.TweenFactory.trigger;
import static com.sg.a.b.tween.TweenFactory.spiral;

import com.badlogic.gdx.math.Interpolation;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

public final class BirdHitListener implements TileVisitor {
   @Override
   public final void visit(BaseTile jewel) {
      SoundManager.playSound("bird.ogg");
      AnimationActor actor = AnimationActor.obtain("i004", "g_6", Hub.animationAtlas);
      float toX = GameMap.cellCenterX(jewel.col);
      float toY = GameMap.cellCenterY(jewel.row);
      actor.setPosition(toX, toY);
      // The spiral target is 600 less in x and 300 less in y than the cell centre. For example, a
      // centre of (240, 400) gives (-360, 100). The trigger runs only after the spiral ends.
      actor.addAction(sequence(spiral(toX - 600.0F, toY - 300.0F, Interpolation.pow3In),
                               trigger()));
      SceneManager.addToLayer(LayerKind.effect, actor);
      // The cell position is read before the jewel is removed.
      jewel.destroy();
   }
}
