/*
 * Pooled scene2d actor for one board cell. The static create methods take an instance from the
 * pool and call init, either directly or through load. init copies the data node's fields, places
 * the tile into the shared grid and picks one visual by the node's height: a texture region, a
 * pooled particle effect or an animation. Each frame, act advances an animation state machine and
 * stores the delta that draw then feeds to the particle effect. activate runs the visitor and
 * spawns an effect; destroy, shrinkOut and removeFromGrid clear the grid cell and return the tile
 * to its pool, where reset undoes per-use state.
 */
package com.sg.a.b.tile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.particle.ParticleEffectCache;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.Recyclable;
import com.sg.brironor.tutorial.common.TileInfo;
import com.sg.a.b.tween.BombRules;
import com.sg.a.b.tween.HitListeners;

/**
 * 图块基类
 *
 */
public class BaseTile extends Actor implements Poolable, Recyclable {

    /** 图块对象池 */
    private static Pool pool;

    static {
        // Pools.get builds a reflection pool for the class, so each subclass keeps its own pool
        // and needs a no-argument constructor. release frees by runtime class, so a subclass goes
        // back to the pool its own factory used.
        pool = Pools.get(BaseTile.class);
    }

    /** 图块定位向量 */
    static final Vector2 tmpVector;

    static {
        // One scratch vector is shared by every activate call; its value only means something
        // right after localToStageCoordinates fills it.
        tmpVector = new Vector2();
    }

    /**
     * 创建图块
     * @param node 数据节点
     * @param grid 网格
     * @param row 行号
     * @param col 列号
     * @return 图块
     */
    public static BaseTile create(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        // Goes through load, which resolves the map node into a TileInfo before init; a subclass
        // that overrides load adds its own property reading at this point.
        BaseTile baseTile = (BaseTile) pool.obtain();
        baseTile.load(node, grid, row, col);
        return baseTile;
    }

    /**
     * 利用图块信息创建图块
     * @param node 数据节点
     * @param grid 网格
     * @param row 行号
     * @param col 列号
     * @return 图块
     */
    public static BaseTile createFromNode(TileInfo node, BaseTile[][] grid, int row, int col) {
        BaseTile baseTile = (BaseTile) pool.obtain();
        baseTile.init(node, grid, row, col);
        return baseTile;
    }

    /**
     * 释放图块
     */
    @Override
    public void release() {
        // Frees into the pool of the tile's own class. Pool.free then calls reset.
        Pools.free(this);
    }

    /** 动画状态(0:待机, 1:随机动画, 2:吃, 3:重复播放) */
    public int             state;

    /** 类别 */
    public int             kind;

    /** 得分 */
    public int             score;

    /** 类型编号 */
    public int             typeId;

    /** 图块类型 */
    public int             tileType;

    /** 行 */
    public int             row;

    /** 列 */
    public int             col;

    /** 是否正在移动 */
    public boolean         moving;

    /** 是否已消除 */
    public boolean         removed;

    /** 是否busy */
    public boolean         isBusy;

    /** 是否被锁定 */
    public boolean         isLocked;

    /** 最近一帧的时间增量 */
    public float           pendingDelta;

    /** 效果名称(有值并且激活时创建一个粒子特效ParticleActor并挂载到特效层上) */
    public String          effectName;

    /** 图片对象 */
    public TextureRegion   region;

    /** 动画对象 */
    public AnimationActor  animation;

    /** 粒子特效 */
    PooledEffect           particles;

    /** 数据节点 */
    public TileInfo        node;

    /** 网格(共有) */
    BaseTile[][]           grid;

    /** 动画剩余重复次数 */
    int                    hits;

    /** 附加信息 */
    public int             extra;

    /** 计时器 */
    private float          timer;

    /** 图块监听器 */
    public TileListener    listener;

    /** 图块访问器 */
    public TileVisitor     visitor;

    /**
     * 初始化
     * @param node 图块数据节点
     * @param grid 网格
     * @param row 行号
     * @param col 列号
     */
    public void init(TileInfo node, BaseTile[][] grid, int row, int col) {
        this.node = node;
        this.grid = grid;
        // place runs after grid is assigned because it writes this tile into grid[row][col].
        place(row, col);
        // 设定位置
        setPosition(GameMap.cellOrigin(col), GameMap.cellOriginOffset(row));
        typeId = node.id;
        tileType = node.width;
        visitor = BombRules.kindListener(node.frameCount);
        listener = HitListeners.getListener(this, node.effectCount);
        score = node.score;
        kind = node.type;
        effectName = node.description;
        // init can run on a tile that still holds a particle effect, so the effect goes back to
        // its pool before the visual fields are cleared.
        if (particles != null) {
            particles.free();
        }
        region = null;
        particles = null;
        animation = null;
        // 层类型
        switch (node.height) {
        case 0:
            if (node.images != null) {
                region = Hub.tileAtlas.findRegion(node.images[0]);
            }
            break;
        case 1:
            particles = ParticleEffectCache.acquire(node.images[0], Hub.effectAtlas).obtain();
            break;
        case 2:
            animation = AnimationActor.obtain(node.images[1], node.images[0], Hub.animationAtlas);
            break;
        }
        // MathUtils.random(int, int) is inclusive and integral, so the first idle animation fires
        // after a whole number of seconds from 3 to 18.
        timer = MathUtils.random(3, 18);
    }

    /**
     * 播放吃的动画
     * @param animA animA
     * @param other 另一个图块
     * @param animB animB
     */
    public final void playEatAnimation(String animA, BaseTile other, String animB) {
        // Only a partner whose node id is 47 plays animB. Both tiles enter state 2 and are flagged
        // moving, which act clears when the eat animation finishes. This tile needs a non-null
        // animation, as built for height 2 nodes.
        if (other.node.id == 47) {
            other.state = 2;
            other.animation.setAnimation(other.node.images[1], animB);
            other.moving = true;
        }
        state = 2;
        animation.setAnimation(node.images[1], animA);
        moving = true;
        SoundManager.playSound("monstereat.ogg");
    }

    /**
     * 运动
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        pendingDelta = delta;
        // Animations advance only while the tile is not moving, except that state 2 keeps playing
        // during a move. Tiles with no animation, or whose node width is 12, skip the state
        // machine entirely.
        if ((!moving || state == 2) && animation != null && node.width != 12) {
            switch (state) {
            case 0:
                animation.act(delta);
                timer -= delta;
                // 计时器到点了
                if (timer <= 0.0F) {
                    // 取得3秒到18秒之间的某一个值
                    timer = MathUtils.random(3, 18);
                    if (animation != null) {
                        state = 1;
                        // Once the timer expires, a fresh 3 to 18 s wait is drawn and the
                        // node.animations clip plays in state 1; case 1 returns to idle when it
                        // finishes.
                        animation.setAnimation(node.animations[1], node.animations[0]);
                        break;
                    }
                }
                break;
            case 1:
                animation.act(delta);
                if (animation.isFinished()) {
                    resetAnimation();
                }
                break;
            case 2:
                // Finished is checked before act here, so the frame after the eat clip ends resets
                // it to idle and clears moving, releasing the lock set by playEatAnimation.
                if (animation.isFinished()) {
                    resetAnimation();
                    moving = false;
                }
                animation.act(delta);
                break;
            case 3:
                animation.act(delta);
                // State 3 repeats the clip hits times. With hits 3 from prepareAnimation, finishes
                // take it to 2 and then 1, each with a sequencer restart, and 0 resets to idle, so
                // the clip plays three times.
                if (animation.isFinished()) {
                    hits -= 1;
                    if (hits <= 0) {
                        resetAnimation();
                    } else {
                        animation.getSequencer().reset();
                    }
                }
                break;
            }
        }
    }

    /**
     * 加载图块数据节点
     * 
     * @param node 图块数据节点
     * @param grid 网格
     * @param row 行号
     * @param col 列号
     */
    public void load(com.sg.brironor.tutorial.common.FruitTile node, BaseTile[][] grid, int row, int col) {
        // resolveTile turns the map node into a TileInfo. The init that runs is the runtime
        // class's override, so subclasses get their own init step too.
        init(node.resolveTile(), grid, row, col);
    }

    /**
     * 放置图块到相应的row和col
     * @param row 行号
     * @param col 列号
     */
    public final void place(int row, int col) {
        this.row = row;
        this.col = col;
        // Only the new cell is written. The old cell still refers to this tile unless the caller
        // clears it, as moveTo does before calling place.
        grid[row][col] = this;
    }

    /**
     * 激活图块并返回得分
     */
    public int activate() {
        int s = 0;
        if (visitor != null) {
            if (effectName != null) {
                // 创建一个粒子执行者
                ParticleActor particleActor = ParticleActor.obtain(effectName, Hub.effectAtlas);
                // Converts the tile's local origin to stage space; the 25 px offset then centres
                // the effect on the 50 px tile.
                localToStageCoordinates(tmpVector.set(0.0F, 0.0F));
                particleActor.setPosition(tmpVector.x + 25.0F, tmpVector.y + 25.0F);
                SceneManager.addToLayer(LayerKind.effect, particleActor);
            }
            visitor.visit(this);
            // With no visitor the result is 0 and neither the effect nor the visit happens.
            // Otherwise the result is the tile's score, e.g. 50 for a node scored 50.
            s += score;
        }
        return s;
    }

    /**
     * 绘制图块
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        Color c = getColor();
        // Alpha is multiplied by the parent's alpha so that fading a group fades its tiles.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (region != null) {
            // Origin 25,25 on a 50x50 draw makes scale and rotation pivot on the tile centre.
            batch.draw(region, getX(), getY(), 25.0F, 25.0F, 50.0F, 50.0F, getScaleX(), getScaleY(),
                    getRotation());
        }
        if (particles != null) {
            particles.setPosition(getX() + 25.0F, getY() + 25.0F);
            // The delta stored by act is consumed once and zeroed, so a second draw in the same
            // frame does not advance the effect again; whichever effect draws first in a frame
            // gets the delta.
            particles.draw(batch, pendingDelta);
            pendingDelta = 0F;
        }
        if (animation != null) {
            animation.setPosition(getX() + 25.0F, getY() + 25.0F);
            animation.setScale(getScaleX(), getScaleY());
            animation.setRotation(getRotation());
            animation.draw(batch, parentAlpha);
        }
    }

    /**
     * 再次激活图块
     * @return 得分
     */
    public int activateAgain() {
        // Goes through normal dispatch, so a subclass override of activate runs here.
        return activate();
    }

    /**
     * 移除图块(直接移除)
     */
    public final void destroy() {
        // Hub.addItem sees the tile before the cell is cleared and the tile returned to its pool.
        // After release the object may be handed out again, so callers must drop their reference.
        Hub.addItem(this);
        GameMap.stable = true;
        grid[row][col] = null;
        release();
    }

    /**
     * 缩小后移除图块
     */
    public final void shrinkOut() {
        moving = true;
        // 通知图块移除
        Hub.addItem(this);
        // The tile stays in the grid and on stage while it scales to zero over 0.1 s.
        // RemoveTileAction then calls removeFromGrid, which clears the cell and releases the tile
        // without calling Hub.addItem a second time.
        addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.1F),
                new RemoveTileAction(this)));
    }

    /**
     * 从网格中删除并释放
     */
    public final void removeFromGrid() {
        GameMap.stable = true;
        grid[row][col] = null;
        release();
    }

    /**
     * 准备图块动画
     */
    public final void prepareAnimation() {
        if (animation != null) {
            // Sets up three plays of the node.effects clip, driven by state 3 in act; a tile
            // without an animation is left unchanged.
            hits = 3;
            state = 3;
            animation.setAnimation(node.effects[1], node.effects[0]);
        }
    }

    /**
     * 重置图块动画
     */
    public final void resetAnimation() {
        state = 0;
        // State returns to 0 even when there is no animation or the node width is 12, cases that
        // act also skips.
        if (animation != null && node.width != 12) {
            animation.setAnimation(node.images[1], node.images[0]);
        }
    }

    /**
     * 取得名稱所对应的TextureRegion对象<br>
     * 首先判断键值是否有效<br>
     * 如果有效，就通过名称获取对应的TextureRegion对象
     */
    public final TextureRegion getRegionForName() {
        // Names of zero or one character give null rather than an atlas lookup.
        return node.name.length() > 1 ? Hub.tileAtlas.findRegion(node.name) : null;
    }

    @Override
    public void reset() {
        // Runs from Pool.free. Detaches the actor and drops its actions. row, col and node data are
        // left for init to overwrite.
        remove();
        // clear removes the actor's actions and listeners, so pending tweens or a RemoveTileAction
        // from an earlier use cannot run on the recycled tile.
        clear();
        setVisible(true);
        // Scale is restored because shrinkOut and highlight tweens leave it changed.
        setScale(1.0f);
        state = 0;
        moving = false;
        listener = null;
        visitor = null;
        removed = false;
        extra = 0;
        // Visual resources go back to their own pools before the references are nulled, so a
        // reused tile never shares them with its previous life.
        if (particles != null) {
            particles.free();
        }
        if (animation != null) {
            animation.release();
        }
        region = null;
        particles = null;
        animation = null;
        isBusy = false;
        isLocked = false;
    }
}
