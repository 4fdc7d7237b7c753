/*
 * Runs once from an EscapeAction sprite's sequence and sends ladybugs in from a screen edge to
 * tiles chosen by BombRules. If BombRules returns no tiles, it sets the owner to state 2 at once.
 * Otherwise each target gets its own sprite that flies in, pauses 0.2 seconds, and scores the tile
 * through TileRemoveRunnable, which also sets the owner to state 2.
 */
package com.sg.a.b.tween;

import static com.badlogic.gdx.math.MathUtils.random;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.sg.a.b.tween.TweenFactory.trigger;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.FruitTile;

final class LadybugFlyRunnable implements Runnable {
   final EscapeAction owner;

   LadybugFlyRunnable(EscapeAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      FruitTile[] targets = BombRules.pickRandomCells(owner.spawnCount, false);
      if (targets.length == 0) {
         owner.state = 2;
      } else {
         for (FruitTile c : targets) {
            AnimationActor sprite = AnimationActor.obtain("i006", owner.spriteName, Hub.animationAtlas);
            MoveToAction moveTo = moveTo(GameMap.cellCenterX(c.col), GameMap.cellCenterY(c.row), 1.0F, Interpolation.pow2Out);
            // The fly sound plays once per target.
            SoundManager.playSound("ladybugfly.ogg");
            DelayAction pause = delay(0.2F);
            RunnableAction remove = com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new TileRemoveRunnable(this, c));
            TriggerAction trigger = trigger();
            float sx = owner.startX;
            // Left-edge sprites keep a 90-degree turn. The other branch moves the start to endX
            // and turns the sprite by -180, giving -90, so it faces the other way.
            sprite.rotate(90.0F);
            // random(0, 1) includes both ends, so each side is picked with even odds.
            if (random(0, 1) == 0) {
               sx = owner.endX;
               sprite.rotate(-180.0F);
            }
            // The start height is a random integer from 200 to 690 inclusive.
            sprite.setPosition(sx, random(200, 690));
            sprite.addAction(sequence(moveTo, pause, remove, trigger));
            SceneManager.addToLayer(LayerKind.effect, sprite);
         }
      }
   }
}
