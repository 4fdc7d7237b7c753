/*
 * Pooled fruit tile adding movement, matching and scoring to BaseTile. moveTo, swapWith and
 * slideBack update the grid at once, keep the previous cell in row2/col2 and tween the actor, a
 * runnable clearing moving at the end. slideOff drops the fruit a row, then scores and destroys
 * it. eatScore, eatAndFall, activate and activateAgain do nothing while moving; a layer-5 tile in
 * the cell takes the hit instead of the fruit. Otherwise they activate the layer-1 tile, and
 * eatScore and eatAndFall also blast the four neighbours. draw layers a shared sparkle, the base
 * visual and a time fruit's countdown.
 */
package com.sg.a.b.tile;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.particle.ParticleEffectCache;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.TileInfo;
import com.sg.a.b.tween.BombRules;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

/**
 * 水果
 */
public class FruitTile extends BaseTile {

    /** 闪光特效 */
    public static PooledEffect sparkleEffect;

    /** 对象池 */
    private static Pool fruitPool;

    static {
        fruitPool = Pools.get(FruitTile.class);
    }

    /**
     * 创建FruitTile对象
     * @param node 数据节点
     * @param grid 网格
     * @param row 行
     * @param col 列
     * @return FruitTile
     */
    public static FruitTile createFruit(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        FruitTile tile = (FruitTile) fruitPool.obtain();
        tile.load(node, grid, row, col);
        return tile;
    }

    /**
     * 利用图块信息创建FruitTile对象
     * @param tileInfo 图块信息
     * @param grid 网格
     * @param row 行
     * @param col 列
     * @return FruitTile对象
     */
    public static FruitTile createFruitFromInfo(TileInfo tileInfo, BaseTile[][] grid, int row, int col) {
        FruitTile tile = (FruitTile) fruitPool.obtain();
        tile.init(tileInfo, grid, row, col);
        return tile;
    }

    /** 原目标行号 */
    public int   row2;

    /** 原目标列号 */
    public int   col2;

    /** 是否等待掉落 */
    public boolean pendingFall;

    /** 是否可消除 */
    public boolean matched;

    /** 刷新点索引 */
    public int     spawnIndex;

    /** 掉落阶段 */
    public int     phaseA;

    /** 消除阶段 */
    public int     phaseB;

    /** 移动次数 */
    public int     moves = 0;

    /** 剩余时间 */
    public int     timeLeft;

    /** 是否炸弹 */
    public boolean isBomb;

    /** 是否时间 */
    public boolean hasTime;

    /** 时间资源 */
    private TextureRegion timeRegion;

    /** 倒计时特效 */
    private PooledEffect eatEffect;

    /** 已高亮 */
    private boolean highlighted;

    /**
     * 吃掉相邻水果
     * @param mult 倍数
     * @return 得分
     */
    public final int eatScore(int mult) {
        // Counts only a type-4 tile's score and the layer-1 tile's activation score times mult;
        // the fruit's own score from super.activate is not added. E.g. mult 3 with a layer-1 tile
        // returning 20 gives 60.
        int eatScore = 0;
        isBusy = false;
        // 停止移动
        if (!moving) {
            // 看看是否有冰块，如果有，让冰块消失
            BaseTile iceCubeTile = GameMap.tileAt(5, row, col);
            // When a layer-5 tile is present, that tile is activated instead of the fruit, which
            // stays in the grid; the layer-5 score is not counted here.
            if (iceCubeTile != null) {
                iceCubeTile.activate();
                // 移除此水果
                pendingFall = false;
            } else {
                // 时间则增加分数
                if (tileType == 4) {
                    eatScore += score;
                }
                // Type id 52 skips the layer-1 tile and the four neighbour blasts but still
                // activates itself.
                if (typeId != 52) {
                    BaseTile wraplesh = GameMap.tileAt(1, row, col);
                    if (wraplesh != null) {
                        int wrappingScore = wraplesh.activate();
                        eatScore += wrappingScore * mult;
                    }
                    // 上、下、左、右四个方向
                    BombRules.explodeCell(row - 1, col);
                    BombRules.explodeCell(row + 1, col);
                    BombRules.explodeCell(row, col - 1);
                    BombRules.explodeCell(row, col + 1);
                }
                // Calls BaseTile.activate directly, bypassing this class's override with its
                // removed and kind checks.
                super.activate();
            }
        }
        return eatScore;
    }

    /**
     * 释放水果
     */
    @Override
    public final void release() {
        // Frees into the class's own pool, which triggers reset; it is the pool Pools.free would
        // choose as well.
        fruitPool.free(this);
    }

    /**
     * 设置是否高亮显示
     * @param highlighted 是否高亮显示
     */
    public final void setHighlighted(boolean highlighted) {
        // 已高亮且再次请求高亮时不作处理
        if (!this.highlighted || !highlighted) {
            // A repeat request to highlight is ignored so the scale tween is not stacked.
            // Switching off only clears the flag, which stops the sparkle in draw; no scale action
            // is added.
            this.highlighted = highlighted;
            // 现在已高亮
            if (highlighted) {
                addAction(TweenFactory.scaleTo(1.1f, 1.1f, 0.3f, TweenFactory.DOUBLE_POW_OUT));
            }
        }
    }

    /**
     * 移动到目标行列(两个坐标都是原始网格坐标)(移动速度0.12s)
     * @param trow 目标行号
     * @param tcol 目标列号
     */
    public final void moveTo(int trow, int tcol) {
        moveTo(trow, tcol, 0.12F);
    }

    /**
     * 移动到目标行列(两个坐标都是原始网格坐标)
     * @param trow 目标位置行号
     * @param tcol 目标位置列号
     * @param duration 指定移动时间
     */
    public final void moveTo(int trow, int tcol, float duration) {
        moving = true;
        pendingFall = false;
        row2 = row;
        col2 = col;
        // The old cell is cleared before place writes the target, so the grid changes at once
        // while the actor reaches the cell only when the tween ends, with moving true in between.
        grid[row2][col2] = null;
        place(trow, tcol);
        MoveAction moveAction = TweenFactory.moveTo(GameMap.cellOrigin(tcol),
                GameMap.cellOriginOffset(trow), duration);
        moveAction.setCallback(new UnlockSwapRunnable(this));
        addAction(moveAction);
    }

    @Override
    public final void init(TileInfo node, BaseTile[][] grid, int row, int col) {
        super.init(node, grid, row, col);
        // 停止原有时间特效
        if (eatEffect != null) {
            // init may run on a tile still holding a countdown effect, so that effect is freed
            // before the switch picks a new one.
            eatEffect.free();
        }
        eatEffect = null;
        // 不同类型不同处理
        switch (node.width) {
        case 4:
            // 时间水果(初始化时间水果的剩余时间)
            if (GameMap.dropQuota != null) {
                // Index 2 of dropQuota seeds the countdown. Without dropQuota, timeLeft keeps its
                // current value, which reset sets to 0.
                timeLeft = GameMap.dropQuota[2];
                eatEffect = ParticleEffectCache.acquire("zddjs", Hub.effectAtlas).obtain();
                System.out.println("time  " + timeLeft);
            }
            break;
        case 8:
            // 炸弹水果
            isBomb = true;
            break;
        default:
            break;
        }
        moves = node.layer;
        spawnIndex = node.sound;
        pendingFall = false;
        // pendingFall and highlighted are cleared here rather than in reset, so every create path
        // starts with them false.
        highlighted = false;
    }

    /**
     * 显示时间
     */
    public final void showTime() {
        hasTime = true;
        timeRegion = Hub.tileAtlas.findRegion("time");
    }

    /**
     * 与指定位置交换
     * @param trow 行号
     * @param tcol 列号
     */
    public final void swapWith(int trow, int tcol) {
        // Any idle or special animation is cut back to the idle clip before the swap starts.
        resetAnimation();
        moving = true;
        pendingFall = false;
        row2 = row;
        col2 = col;
        // Tutorial swaps take 0.48 s after a 0.3 s delay; normal swaps take 0.12 s.
        float delta = GameMap.tutorialMode ? 0.48F : 0.12F;
        MoveAction moveAction = TweenFactory.moveTo(GameMap.cellOrigin(tcol),
                GameMap.cellOriginOffset(trow), delta);
        moveAction.setCallback(new UnlockMoveRunnable(this));
        // 交换水果特效
        ParticleActor clone = ParticleActor.obtain("jiaohuanclone", Hub.effectAtlas);
        // The swap effect is centred on the target cell and added to candyLayer, not to the effect
        // layer used by activate.
        clone.setPosition(GameMap.cellOrigin(tcol) + 25, GameMap.cellOriginOffset(trow) + 25);
        GameMap.candyLayer.addActor(clone);
        if (GameMap.tutorialMode) {
            addAction(Actions.sequence(Actions.delay(0.3f), moveAction));
        } else {
            addAction(moveAction);
        }
        // place runs after the tween is queued. Unlike moveTo, the old cell is not cleared, so it
        // holds this tile until another tile is placed there. row2 and col2 keep the old cell for
        // slideBack.
        place(trow, tcol);
    }

    /**
     * 加载水果数据节点
     * @param node 水果数据节点
     * @param grid 网格
     * @param row 行
     * @param col 列
     */
    @Override
    public final void load(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        super.load(node, grid, row, col);
        // Starting row2 and col2 at the spawn cell means slideBack before any move returns the
        // tile to where it was loaded.
        row2 = row;
        col2 = col;
    }

    /**
     * 消除并返回得分
     * 
     * @return 得分
     */
    public final int eatAndFall() {
        int eatScore = 0;
        isBusy = false;
        // 不是在移动
        if (!moving) {
            // 看看是否有冰块，如果有，让冰块消失
            BaseTile iceCubeTile = GameMap.tileAt(5, row, col);
            // Unlike eatScore, this returns the layer-5 tile's activation score and includes the
            // fruit's own score from BaseTile.activate. The layer-1 tile contributes its score
            // field rather than its activation result.
            if (iceCubeTile != null) {
                // 让冰块消失并统计得分
                eatScore = iceCubeTile.activate();
                // 移除此水果
                pendingFall = false;
            } else {
                if (typeId != 52) {
                    BaseTile wraplesh = GameMap.tileAt(1, row, col);
                    if (wraplesh != null) {
                        wraplesh.activate();
                        eatScore += wraplesh.score;
                    }
                    // 上、下、左、右四个方向
                    BombRules.explodeCell(row - 1, col);
                    BombRules.explodeCell(row + 1, col);
                    BombRules.explodeCell(row, col - 1);
                    BombRules.explodeCell(row, col + 1);
                }
                eatScore += super.activate();
            }
        }
        return eatScore;
    }

    /**
     * 激活指定行列图块并返回得分
     */
    @Override
    public final int activate() {
        int eatScore = 0;
        // A removed fruit scores 0 and does nothing; reset clears the removed flag.
        if (!removed) {
            isBusy = false;
            // 停止移动
            if (!moving) {
                // 看看是否有冰块，如果有，让冰块消失
                BaseTile iceCubeTile = GameMap.tileAt(5, row, col);
                if (iceCubeTile != null) {
                    // 让冰块消失并统计得分
                    eatScore = iceCubeTile.activate();
                    // 移除此水果
                    pendingFall = false;
                } else {
                    BaseTile wraplesh = GameMap.tileAt(1, row, col);
                    // Only kind 1 fruits pass the hit to the layer-1 tile. The result is that
                    // tile's score field plus BaseTile.activate's score, e.g. 10 + 50 = 60.
                    if (kind == 1 && wraplesh != null) {
                        wraplesh.activate();
                        eatScore += wraplesh.score;
                    }
                    eatScore += super.activate();
                }
            }
        }
        return eatScore;
    }

    /**
     * 激活同一格第1层的图块并显示得分
     */
    public final void pushNeighbour() {
        BaseTile wraplesh = GameMap.tileAt(1, row, col);
        if (kind == 1 && wraplesh != null) {
            // The bounty is shown at this cell but not returned, so the caller's score does not
            // include it.
            int bounty = wraplesh.activate();
            // 显示得分
            Hub.addBonusSilently(bounty, GameMap.cellOrigin(col), GameMap.cellOriginOffset(row));
        }
    }

    /**
     * 再次激活行列并返回增加的得分
     */
    @Override
    public final int activateAgain() {
        int eatScore = 0;
        if (!removed) {
            isBusy = false;
            // 停止移动
            if (!moving) {
                // 看看是否有冰块，如果有，让冰块消失
                BaseTile iceCubeTile = GameMap.tileAt(5, row, col);
                if (iceCubeTile != null) {
                    iceCubeTile.activate();
                    // 移除此水果
                    pendingFall = false;
                } else {
                    // 非普通水果增加得分
                    if (tileType == 4 || tileType == 14) {
                        eatScore += score;
                    }
                    BaseTile wraplesh = GameMap.tileAt(1, row, col);
                    if (kind == 1 && wraplesh != null) {
                        wraplesh.activate();
                        eatScore += wraplesh.score;
                    }
                    // BaseTile.activateAgain calls activate, which dispatches back to this class's
                    // activate and runs its own layer-5 and layer-1 checks; that result is
                    // discarded.
                    super.activateAgain();
                }
            }
        }
        return eatScore;
    }

    /**
     * 让水果从网格中滑出
     */
    public final void slideOff() {
        // A fruit that is already moving ignores the call, so it cannot be slid twice.
        if (!moving) {
            moving = true;
            // Only the actor moves, one row further; row and col stay unchanged, so the later
            // destroy clears the original cell.
            addAction(Actions.sequence(Actions.moveTo(GameMap.cellOrigin(col),
                    GameMap.cellOriginOffset(row + 1), 0.12F), Actions.run(new ScoreRunnable(this))));
            SoundManager.playSound("fruit.ogg");
        }
    }

    /**
     * 移回之前的位置(移动速度0.12s)
     */
    public final void slideBack() {
        moving = true;
        // Goes back to the cell recorded by the last moveTo or swapWith; the cell being left is
        // not cleared here.
        place(row2, col2);
        MoveAction moveAction = TweenFactory.moveTo(GameMap.cellOrigin(col),
                GameMap.cellOriginOffset(row), 0.12F);
        moveAction.setCallback(new UnlockReturnRunnable(this));
        addAction(moveAction);
    }

    @Override
    public void reset() {
        super.reset();
        // Fruit-only counters and effects are cleared after the BaseTile reset. row2, col2 and
        // timeRegion are left for the next load or showTime to overwrite.
        spawnIndex = 0;
        // 停止原有的特效
        if (eatEffect != null) {
            eatEffect.free();
        }
        eatEffect = null;
        matched = false;
        phaseA = 0;
        phaseB = 0;
        moves = 0;
        timeLeft = 0;
        isBomb = false;
        hasTime = false;
        setScale(1.0f);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // 是否高亮(绘制闪光)
        if (highlighted) {
            // sparkleEffect is static and shared, so it must be assigned before any fruit is
            // highlighted. Drawing it before super.draw puts it behind the fruit and gives it this
            // frame's delta.
            sparkleEffect.setPosition(getX() + 25.0F, getY() + 25.0F);
            sparkleEffect.draw(batch, pendingDelta);
            pendingDelta = 0F;
        }
        super.draw(batch, parentAlpha);
        // 时间水果(绘制时间)
        if (tileType == 4 && timeLeft >= 0) {
            // Two-digit counts start 18 px in and one-digit counts 30 px in, e.g. 12 is drawn at x
            // + 18 and 5 at x + 30.
            int offset = timeLeft > 9 ? 18 : 30;
            Hub.hintLabel.setPosition(offset + getX(), getY() + 28.0F);
            Hub.hintLabel.setNumber(timeLeft);
            Hub.hintLabel.draw(batch, parentAlpha);
            // The countdown effect appears only for the values 3 down to 0, and only if init
            // obtained one.
            if (timeLeft < 4 && eatEffect != null) {
                eatEffect.setPosition(getX() + 25.0F, getY() + 25.0F);
                eatEffect.draw(batch, pendingDelta);
                pendingDelta = 0F;
            }
        }
        // 有时间则显示时间
        if (hasTime) {
            // showTime must have run first to load timeRegion, which is drawn at the tile's origin
            // on top of the fruit.
            batch.draw(timeRegion, getX(), getY());
        }
    }

    @Override
    public String toString() {
        return "[row :" + row + ", col: " + col + "]";
    }
}
