/*
 * Maps tile kinds to shared hit handlers, picks random free candies on the 9x9 board, awards score
 * for an exploded cell, and upgrades a candy in place into a bomb kind. kindListener returns one
 * of the static visitor instances, so every tile of a kind shares one handler object.
 * pickRandomCells reads candies through GameMap and sets isBusy on those it returns, which later
 * calls then skip. Each explode*Bomb method reinitialises the same FruitTile with a GameData.tiles
 * entry derived from its old kind, keeping its row and column, then plays a level-up particle at
 * its cell, and all but explodeFarBomb also play a sound.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tile.TileVisitor;

/**
 * Hit handlers by tile kind, random cell picking and bomb upgrades.
 */
public final class BombRules {

    /**
     * Actions applied when candy hits the board tiles.
     */
    private static TileVisitor
            spawnSingle = new RandomSpawnListener(new int[] { 50 }, 1),
            spawnTripleA = new RandomSpawnListener(new int[] { 43 }, 3),
            spawnTripleB = new RandomSpawnListener(new int[] { 44 }, 3),
            spawnTripleC = new RandomSpawnListener(new int[] { 45 }, 3),
            spawnFourA = new RandomSpawnListener(new int[] { 6, 12 }, 4),
            spawnFourB = new RandomSpawnListener(new int[] { 7, 13 }, 4),
            spawnFourC = new RandomSpawnListener(new int[] { 8, 14 }, 4),
            spawnFourD = new RandomSpawnListener(new int[] { 9, 15 }, 4),
            spawnFourE = new RandomSpawnListener(new int[] { 10, 16 }, 4),
            spawnFourF = new RandomSpawnListener(new int[] { 11, 17 }, 4),
            birdHit = new BirdHitListener();

    /**
     * Public and non-final, so reassigning one of these changes what every later kindListener
     * lookup returns.
     */
    public static TileVisitor
            noopHit = new NoopHitListener(),
            clearHit = new ClearHitListener(),
            randomBomb = new RandomBombListener(),
            ladybug = new LadybugListener(),
            rollHit = new RollHitListener(),
            monsterDie = new MonsterDieListener(),
            tileBreak = new TileBreakListener(),
            timeJewel = new TimeJewelListener(),
            crossHit = new CrossHitListener(),
            explodeHit = new ExplodeHitListener(),
            lightningHit = new LightningHitListener(),
            sweepHit = new SweepHitListener();

    /**
     * Resolves the {@link TileVisitor} for a tile kind.
     *
     * @param kind A tile kind
     * @return A visitation handler, or {@code null} for an unknown kind.
     */
    public static TileVisitor kindListener(int kind) {
        // Kind 16 and any kind outside 1 to 24 reach default and yield null, so callers must check
        // before visiting; for example kind 10 returns spawnFourA.
        switch (kind) {
        case 1:
            return timeJewel;
        case 2:
            return tileBreak;
        case 3:
            return spawnSingle;
        case 4:
            return spawnTripleC;
        case 5:
            return spawnTripleB;
        case 6:
            return spawnTripleA;
        case 7:
            return crossHit;
        case 8:
            return explodeHit;
        case 9:
            return lightningHit;
        case 10:
            return spawnFourA;
        case 11:
            return spawnFourB;
        case 12:
            return spawnFourC;
        case 13:
            return spawnFourD;
        case 14:
            return spawnFourE;
        case 15:
            return spawnFourF;
        case 17:
            return ladybug;
        case 18:
            return randomBomb;
        case 19:
            return noopHit;
        case 20:
            return rollHit;
        case 21:
            return monsterDie;
        case 22:
            return birdHit;
        case 23:
            return clearHit;
        case 24:
            return sweepHit;
        default:
            return null;
        }
    }

    /** Cells still to choose from, and cells already chosen. */
    private static Array<FruitTile> candidates = new Array<>(0),
                                             picked = new Array<>(0);

    /**
     * Picks up to {@code count} free candies at random and marks them busy.
     * Kinds below 6 standing on a layer-1 tile come first, then any other
     * kind below 6, then, if allowed, kinds 6 to 23.
     *
     * @param count The desired amount
     * @param flip true to also allow kinds 6 to 23
     * @return The candies picked, possibly fewer than requested
     */
    public static FruitTile[] pickRandomCells(int count, boolean flip) {
        // The two lists are static and reused across calls, so they are emptied first to keep
        // nothing from the previous call.
        candidates.clear();
        picked.clear();

        // Kinds below 6 on a layer-1 tile
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                FruitTile c = GameMap.getCandy(i, j);
                if (c == null || c.typeId >= 6) {
                    continue;
                }
                if (GameMap.tileAt(1, i, j) == null || c.isBusy) { // Busy
                                                                  // candy
                    continue;
                }
                candidates.add(c);
            }
        }

        // Any other kind below 6
        int capicity = 0;
        // capicity counts every candidate found by the passes run so far and decides whether
        // another pass is needed.
        capicity += candidates.size;
        // When the first pass can't fill count, all its finds go straight into picked and this
        // pass gathers the other kinds below 6; contains with identity stops a first-pass candy
        // from being gathered twice. Example: count 3, first pass finds 1, second finds 4, so
        // picked holds 1 and capicity is 5.
        if (capicity < count) {
            picked.addAll(candidates);
            candidates.clear();
            for (int i = 0; i < 9; ++i) {
                for (int j = 0; j < 9; ++j) {
                    FruitTile c = GameMap.getCandy(i, j);
                    if (c == null || c.typeId >= 6 || c.isBusy) {
                        continue;
                    }
                    if (picked.contains(c, true)) {
                        continue;
                    }
                    candidates.add(c);
                }
            }
            capicity += candidates.size;
        }

        // Kinds 6 to 23
        if (capicity < count && flip) {
            picked.addAll(candidates);
            candidates.clear();
            for (int i = 0; i < 9; ++i) {
                for (int j = 0; j < 9; ++j) {
                    FruitTile c = GameMap.getCandy(i, j);
                    if (c == null || !(c.typeId >= 6 && c.typeId <= 23) || c.isBusy) {
                        continue;
                    }
                    candidates.add(c);
                }
            }
            capicity += candidates.size;
        }

        // Number still needed beyond what passes kept outright; in the example above 3 - 1 = 2.
        int unsatisfied = count - picked.size;
        // When the last pass found no more than needed, all of it is taken, so the result can be
        // shorter than count.
        if (candidates.size <= unsatisfied) {
            picked.addAll(candidates); // Take all remaining
                                        // items
        } else {

            // Shuffle by swapping the first item with random others.
            for (int i = 0; i < candidates.size; ++i) {
                // Swaps slot 0 with a random slot in 1 to size - 1, size times, then the first
                // unsatisfied slots are taken; with 4 candidates and 2 needed, four swaps run and
                // indices 0 and 1 are added.
                int otherIdx = MathUtils.random(1, candidates.size - 1);
                candidates.swap(0, otherIdx);
            }
            for (int i = 0; i < unsatisfied; i++) {
                picked.add(candidates.get(i));
            }

        }

        // Setting isBusy makes every pass of a later call skip these candies until the flag is
        // cleared elsewhere.
        for (int i = 0; i < picked.size; ++i) {
            picked.get(i).isBusy = true;
        }
        // toArray builds a new array, so the caller's result is unaffected when the static list is
        // cleared on the next call.
        return picked.toArray(FruitTile.class);

    }

    public static void explodeCell(int absCol, int absRow) {
        // Columns and rows outside 0 to 8 return without scoring, so callers may pass neighbours
        // past the board edge.
        if (absCol < 0 || absCol >= 9) {
            return;
        }
        if (absRow < 0 || absRow >= 9) {
            return;
        }

        int score = 0;
        // Activating the layer-3 tile supplies the base score, which stays 0 when there is none.
        BaseTile under = GameMap.tileAt(3, absCol, absRow);
        if (under != null) {
            score = under.activate();
        }
        FruitTile candy = GameMap.getCandy(absCol, absRow);
        // A kind-52 candy's own activation replaces that score and is awarded at once at the
        // cell's position.
        if (candy != null && candy.typeId == 52) {
            score = candy.activate();
            Hub.addBonusSilently(score, GameMap.cellOrigin(absRow), GameMap.cellOriginOffset(absCol));
        }
        // This award uses the layer-4 tile's score when hasTopTile holds, otherwise the score
        // reached above, so a kind-52 cell without a top tile receives its candy score in both
        // calls.
        Hub.addBonusSilently(
                GameMap.hasTopTile(absCol, absRow) ? GameMap.tileAt(4, absCol, absRow).score : score,
                GameMap.cellOrigin(absRow), GameMap.cellOriginOffset(absCol));
    }

    public static FruitTile explodeBomb(FruitTile candy) {
        int p = candy.row, q = candy.col, oldK = candy.kind;
        // Index oldK - 1 + 6 equals toSideKind(oldK); kind 1 becomes entry 6. Row, column and kind
        // are read first and passed back to init.
        candy.init(GameData.tiles[oldK - 1 + 6],
                GameMap.tiles[4],
                p, q);

        // sound
        SoundManager.playSound("hengshubomb.ogg");
        System.err.println("HitListeners.toSecondH()hengshubomb");
        playLevelUpEffect(p, q);
        return candy;
    }

    /**
     * Index oldK - 1 + 12, as in toCountKind, so kind 1 becomes entry 12 and kind 3 entry 14.
     */
    public static FruitTile explodeCrossBomb(FruitTile candy) {
        int p = candy.row, q = candy.col, oldK = candy.kind;
        candy.init(GameData.tiles[oldK - 1 + 12],
                GameMap.tiles[4],
                p, q);

        playLevelUpEffect(p, q);

        SoundManager.playSound("hengshubomb.ogg");

        System.err.println("HitListeners.toSecondH()hengshubomb");

        return candy;
    }

    /**
     * Centres a levelup particle from Hub.effectAtlas on the cell, taking x from column q and y
     * from row p, and adds it to the effect layer.
     */
    private static void playLevelUpEffect(int p, int q) {
        ParticleActor act = ParticleActor.obtain("levelup", Hub.effectAtlas);
        act.setPosition(
                GameMap.cellCenterX(q),
                GameMap.cellCenterY(p));
        SceneManager.addToLayer(LayerKind.effect, act);
    }

    /**
     * Upgrades to a side or count kind chosen at random by randomBombKind.
     */
    public static FruitTile explodeSideBomb(FruitTile candy) {
        int p = candy.row, q = candy.col, oldK = candy.kind;
        candy.init(GameData.tiles[randomBombKind(oldK)], GameMap.tiles[4], p, q);

        SoundManager.playSound("hengshubomb.ogg");
        System.err.println("HitListeners.toSecondH()hengshubomb");
        playLevelUpEffect(p, q);

        return candy;
    }

    /**
     * Coin flip between the toSideKind and toCountKind indices: oldK 3 gives 8 or 14, each with
     * probability 0.5.
     */
    private static int randomBombKind(int oldK) {
        return MathUtils.randomBoolean(0.5f)
                ? oldK - 1 + 6
                : oldK - 1 + 12;
    }

    /**
     * Same random upgrade as explodeSideBomb, but plays count.ogg and prints no log line.
     */
    public static FruitTile explodeCountBomb(FruitTile candy) {
        int p = candy.row, q = candy.col, oldK = candy.kind;
        candy.init(GameData.tiles[randomBombKind(oldK)], GameMap.tiles[4], p, q);

        SoundManager.playSound("count.ogg");

        playLevelUpEffect(p, q);

        return candy;
    }

    /**
     * Index oldK + 17, the same as toThirdKind, so kind 1 becomes entry 18.
     */
    public static FruitTile explodeThirdBomb(FruitTile candy) {
        int p = candy.row, q = candy.col, oldK = candy.kind;
        candy.init(
                GameData.tiles[oldK + 18 - 1],
                GameMap.tiles[4],
                p, q);

        SoundManager.playSound("33bomb.ogg");
        System.err.println("HitListeners.toThird()33bomb");
        playLevelUpEffect(p, q);
        return candy;
    }

    /**
     * Index oldK + 29, so kind 1 becomes entry 30; unlike the other upgrades no sound is played.
     */
    public static FruitTile explodeFarBomb(FruitTile candy) {
        int p = candy.row, q = candy.col, oldK = candy.kind;
        candy.init(
                GameData.tiles[oldK + 30 - 1],
                GameMap.tiles[4],
                p, q);

        playLevelUpEffect(p, q);
        return candy;
    }

    /**
     * Offset of 64, so kind 3 maps to 67.
     */
    public static int toSecondKind(int k) {
        return k + 64;
    }

    public static int toSideKind(int k) {
        return k - 1 + 6;
    }

    public static int toCountKind(int k) {
        return k - 1 + 12;
    }

    public static int toThirdKind(int k) {
        return k + 18 - 1;
    }

}
