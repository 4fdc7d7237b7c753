package com.sg.raltaria;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.a.a.screen.ShapeDrawer;
import com.sg.brironor.tutorial.common.Recyclable;

/**
 * Pooled actor that draws one cached animation. Timeline values are 1-based group numbers and
 * negative for hidden groups.
 */
public class AnimationActor extends Actor implements Pool.Poolable, Recyclable {
    public static boolean debug = false;

    /**
     * Static scratch frames shared by all actors: each combineFrames or currentFrameState call
     * overwrites the previous result, so use the result before the next call.
     */
    private static final FrameData currentFrame = new FrameData();

    private static final FrameData tempFrame = new FrameData();

    private static Pool pool = Pools.get(AnimationActor.class);

    /**
     * Path-to-atlas cache, cleared at the end of every init, so atlases are reused only while one
     * actor's nodes are built.
     */
    final static ObjectMap atlasCache = new ObjectMap();

    private FrameGroup[] frameGroups;
    /**
     * frame nodes of every frame
     */
    private FrameNode[][] nodes;
    /**
     * play mode of the frames
     */
    private byte playMode;

    /**
     * cached atlas
     */
    TextureAtlas atlas;

    /**
     * current frame index, reference to frameGroup
     */
    private short currentIndex;
    /**
     * flip mode of the actor
     */
    private byte flipMode;

    /**
     * frame number
     */
    private short frameNumber;

    /**
     * should calculate with time if true
     */
    private boolean timeBased;

    private ActorCallback listener;

    public boolean relative;

    /**
     * frame sequence player
     */
    private FramePlayer frameSequencer;
    String animationName;
    VariantSource variant;

    /**
     * Static, so one region object is reused by every actor's drawRegion.
     */
    private static TextureAtlas.AtlasRegion scratchRegion;

    public AnimationActor() {
        relative = false;
        playMode = 2;

        currentIndex = 1;
        frameNumber = 0;
        flipMode = 0x00;
        timeBased = true;
    }

    /**
     * construct with animation data
     * 
     * @param name
     *            , name of the animation data
     * @param resName
     *            , resName of the data
     */
    public AnimationActor(final String name, final String resName) {
        relative = false;
        playMode = 2;
        currentIndex = 1;
        frameNumber = 0;
        flipMode = 0x00;
        timeBased = true;
        // Passes the fields just set; variant and listener are still null here.
        init(name, resName, playMode, variant, listener, relative);
    }

    /**
     * construct with animation
     * 
     * @param name
     * @param resName
     */
    public static AnimationActor obtain(final String name, final String resName, final TextureAtlas atlas) {
        // atlas is set before setAnimation so FrameNode looks regions up in it instead of loading
        // atlases by path.
        final AnimationActor actor = (AnimationActor) pool.obtain();
        actor.atlas = atlas;
        actor.setAnimation(name, resName);
        return actor;
    }

    /**
     * draw image resource at given position
     * 
     * @param batch
     * @param frame
     * @param transMode
     * @param rotation
     * @param frameRegion
     */
    private void drawRegion(final SpriteBatch batch, final FrameData frame, final int transMode, float rotation,
            TextureAtlas.AtlasRegion frameRegion) {
        // transform the data and draw it

        // get resource data
        final String p = frame.dir;
        final String resourceName = frame.resName;

        // Frame coordinates are relative to the actor origin.
        final float x = frame.x - getOriginX();
        final float y = frame.y - getOriginY();
        final float originX = frame.originX;
        final float originY = frame.originY;
        final float scaleX = frame.scaleX;
        final float scaleY = frame.scaleY;
        float frameRotation = frame.rotation;
        final float width = frame.w;
        final float height = frame.h;

        final int argb = frame.argb;

        final Color color = batch.getColor();
        // Opaque white means no tint. Only the alpha byte is applied and RGB is ignored, e.g.
        // 0x80ffffff at batch alpha 1 gives about 0.5.
        final boolean hasColor = (argb != 0xffffffff);
        final float oldAlpha = color.a;

        if (hasColor) {
            final float alpha = ((argb & 0xff000000) >>> 24) / 255.0f * oldAlpha;
            batch.setColor(color.r, color.g, color.b, alpha);
        }

        byte transform = frame.transMode;
        // process the parent transform to current
        if (transMode == 1 || transMode == 2) {
            // Under a parent flip the angle gains 360 minus twice the parent rotation, e.g. parent
            // 30 and frame 10 give 310.
            frameRotation += 360.0f - rotation - rotation;
        }

        // make a dynamic region to render
        if (scratchRegion == null) {
            // Every atlas field is copied so offsets and the rotate flag match the source, and
            // flipping the copy leaves the atlas region unflipped.
            scratchRegion = new TextureAtlas.AtlasRegion(frameRegion);
        } else {
            scratchRegion.setRegion(frameRegion);

            scratchRegion.index = frameRegion.index;
            scratchRegion.name = frameRegion.name;
            scratchRegion.offsetX = frameRegion.offsetX;
            scratchRegion.offsetY = frameRegion.offsetY;
            scratchRegion.packedWidth = frameRegion.packedWidth;
            scratchRegion.packedHeight = frameRegion.packedHeight;
            scratchRegion.originalWidth = frameRegion.originalWidth;
            scratchRegion.originalHeight = frameRegion.originalHeight;
            scratchRegion.rotate = frameRegion.rotate;
            scratchRegion.splits = frameRegion.splits;
        }

        switch (transform) {
            case 1:
                scratchRegion.flip(true, false);
                break;
            case 2:
                scratchRegion.flip(false, true);
                break;
            case 3:
                scratchRegion.flip(true, true);
                break;
        }

        // crop & render image with given data
        // draw image as image without scale and rotation mode
        // draw image as sprite with scale and rotation mode
        frameRegion = scratchRegion;

        // Fast path draws at packed size. Regions stored rotated in the atlas need the overload
        // with the clockwise flag.
        if (scaleX == 1.0f && scaleY == 1.0f && frameRotation == 0.0f && !scratchRegion.rotate) {
            batch.draw(scratchRegion, x, y);
        } else if (scratchRegion.rotate) {
            batch.draw(scratchRegion, x, y, originX, originY, width, height, scaleX, scaleY, frameRotation, true);
        } else {
            batch.draw(scratchRegion, x, y, originX, originY, width, height, scaleX, scaleY, frameRotation);
        }

        if (hasColor) {
            batch.setColor(color);
        }
    }

    /**
     * @param name
     *            animation file
     * @param resName
     *            resName of the animation
     * @param playMode
     *            play model of the scene2d
     * @param variant
     *            source of the other data
     * @param c
     *            callback while finished the animation cycle
     * @param relative
     *            combine child frames with their parent when built
     */
    private void init(final String name, final String resName, final byte playMode, final VariantSource variant,
            final ActorCallback c, final boolean relative) {
        this.relative = relative;
        final AnimationData animation = AnimationCache.getAnimation(name, resName);

        // A missing animation prints the known keys to stderr, and then animation.frames below
        // throws NullPointerException.
        if (null == animation) {
            System.err.println("can't find animation [" + name + " " + resName +"]\r\n" + " begin");
            for (String str: AnimationCache.getAnimationKeys()) {
                System.err.println( " __________ " + str);
            }
            System.err.println( " __________ " + "end");
        }             

        // construct frames
        this.playMode = playMode;
        listener = c;

        this.animationName = name;
        this.variant = variant;

        final FrameData[][] data = animation.frames;
        nodes = new FrameNode[data.length][];

        for (int i = 0; i < data.length; i++) {
            nodes[i] = new FrameNode[data[i].length];
            for (int j = 0; j < data[i].length; j++) {
                nodes[i][j] = new FrameNode(this, data[i][j], false);
            }
        }

        frameGroups = animation.frameGroups;

        // reset the list
        atlasCache.clear();

        frameSequencer = new FramePlayer(frameGroups, playMode);
        // The first update stores frameIndex. The second, still at elapsed 0, gives the starting
        // slot value.
        frameSequencer.update(0.0f);
        
        // use the animation attrs
        setOrigin(animation.originX, animation.originY);
        setSize(animation.width, animation.height);
        setName(animation.name);

        // use the script listener
        final String[][] scripts = animation.scripts;
        // Animation-level scripts go to the same script listener as the per-frame scripts in act.
        final ScriptListener listener = AnimationCache.getScriptListener();

        if (null != listener) {
            if (null != scripts && 0 != scripts.length) {
                listener.onScripts(scripts);
            }
        }

        // init the first actual frame index
        currentIndex = frameSequencer.update(0.0f);
        // e.g. a slot value of -3 gives frameNumber 2.
        frameNumber = (short) (Math.abs(currentIndex) - 1);
    }

    /**
     * Places child in parent space: its pivot (x + originX) relative to the parent origin is
     * scaled and rotated by the parent, then mirrored by the parent flip. With no parent scale or
     * rotation, result.x = parent.x + child.x. With scale 2, parent originX 0 and child x 10 with
     * originX 0, result.x = parent.x + 20. Returns the shared tempFrame.
     */
    static FrameData combineFrames(final FrameData parent, final FrameData child) {
        // merge parent and child data, then draw

        // current region origin
        final float anchorX = parent.originX;
        final float anchorY = parent.originY;

        // draw region data
        final float elementX = child.x;
        final float elementY = child.y;
        final float elementRotation = child.rotation;
        final float elementScaleX = child.scaleX;
        final float elementScaleY = child.scaleY;

        // region offset from origin
        float optX, optY;

        // step 1: offset from origin point
        // here is (0,0)
        optX = -elementX - child.originX;
        optY = -elementY - child.originY;

        optX = anchorX + optX;
        optY = optY + anchorY;

        // cache offset
        float offsetX, offsetY;

        offsetX = -optX;
        offsetY = -optY;

        // local bounds offset
        float offX = elementX - offsetX;
        float offY = elementY - offsetY;

        // step 2: scale and rotation
        float winnerRotation = elementRotation;
        float winnerScaleX = elementScaleX;
        float winnerScaleY = elementScaleY;

        // scale operation
        final float anchorScaleX = parent.scaleX;
        final float anchorScaleY = parent.scaleY;

        if (anchorScaleX != 1.0f || anchorScaleY != 1.0f) {
            offsetX *= anchorScaleX;
            offsetY *= anchorScaleY;
            winnerScaleX *= anchorScaleX;
            winnerScaleY *= anchorScaleY;
        }

        // rotate operation
        final float anchorRotation = parent.rotation;
        if (anchorRotation != 0.0f) {
            // rotate the local offset
            final float cos = MathUtils.cosDeg(anchorRotation);
            final float sin = MathUtils.sinDeg(anchorRotation);

            offY = offsetX * sin + offsetY * cos + offY;
            winnerRotation += anchorRotation;

            offX = (offsetX * cos - offsetY * sin) + offX;
        } else {
            offX = offsetX + offX;
            offY = offsetY + offY;
        }

        // step3: get last offset

        // region data
        float resultOriginX = child.originX;
        float resultOriginY = child.originY;
        final float parentW = parent.w;
        final float parentH = parent.h;
        final FrameData result = tempFrame;
        final float elementW = child.w;
        final float elementH = child.h;
        result.w = elementW;
        result.h = elementH;

        // child may be the shared result frame, so read its mode first
        final byte childTransMode = child.transMode;
        result.transMode = (byte) (childTransMode ^ parent.transMode);
        // XOR-ing the child mode back out leaves the parent's flip. e.g. case 1 with parent w 100
        // and child x 10, w 20 gives offX 70.
        switch (result.transMode ^ childTransMode) {
        case 1:
            winnerRotation = 360.0f - winnerRotation;
            offX = parentW - offX - elementW;
            resultOriginX = elementW - resultOriginX;
            break;
        case 2:
            winnerRotation = 360.0f - winnerRotation;
            offY = parentH - offY - elementH;
            resultOriginY = elementH - resultOriginY;
            break;
        case 3:
            offX = parentW - offX - elementW;
            offY = parentH - offY - elementH;

            resultOriginX = elementW - resultOriginX;
            resultOriginY = elementH - resultOriginY;
            break;
        }

        // fill return value
        result.dir = child.dir;
        result.resName = child.resName;
        result.resType = child.resType;
        result.scaleX = winnerScaleX;
        result.scaleY = winnerScaleY;
        result.originX = resultOriginX;
        result.originY = resultOriginY;
        result.x = parent.x + offX;
        result.y = parent.y + offY;
        result.rotation = winnerRotation;
        result.argb = child.argb;

        return result;
    }

    /**
     * create runtime frame from current actor
     * 
     * @return
     */
    private FrameData currentFrameState() {
        // The actor's own transform as the outermost parent. flipMode mirrors every element, and
        // opaque white never tints.
        currentFrame.x = getX();
        currentFrame.y = getY();
        currentFrame.w = getWidth();
        currentFrame.h = getHeight();
        currentFrame.originX = getOriginX();
        currentFrame.originY = getOriginY();
        currentFrame.rotation = getRotation();
        currentFrame.scaleX = getScaleX();
        currentFrame.scaleY = getScaleY();
        currentFrame.transMode = flipMode;
        currentFrame.argb = 0xffffffff;  
        return currentFrame;
    }

    /**
     * recycle this actor to the pool
     */
    @Override
    public final void release() {
        // Pool.free calls reset, which also clears actions and removes the actor from its parent.
        pool.free(this);
    }

    public final void setAtlas(final TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public final void setListener(final ActorCallback c) {
        listener = c;
    }

    public final void setAnimationName(final String resName) {
        // Keeps the current file and switches to another animation in it.
        init(animationName, resName, playMode, variant, listener, relative);
    }

    public void setAnimation(final String name, final String resName) {
        init(name, resName, playMode, variant, listener, relative);
    }

    /**
     * @param animationName
     *            name of the animation
     * @param resName
     *            resName of the animation
     * @param playMode
     *            play mode of the scene2d
     */
    public final void setAnimationMode(final String animationName, final String resName, final byte playMode) {
        // Forces relative off, so children are combined with their parent at draw time.
        init(animationName, resName, playMode, variant, listener, false);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);

        if (null != frameSequencer) {
            if (null != listener) {
                // Checked before advancing, so it reflects the slot shown last.
                if (frameSequencer.isFinished()) {
                    // The listener is cleared unless onComplete installed one with a different
                    // hash code, so each callback fires once.
                    final int hashCode = listener.hashCode();
                    listener.onComplete(this);
                    if (null != listener && listener.hashCode() == hashCode) {
                        listener = null;
                    }
                }
            }
            // onComplete may release or reset this actor, which nulls frameSequencer.
            if (null != frameSequencer) {
                // calculate space time data
                if (timeBased) {
                    currentIndex = frameSequencer.update(delta);
                } else {
                    currentIndex = (short) frameSequencer.nextFrame(currentIndex);
                }

                // calculate current frame
                frameNumber = (short) (Math.abs(currentIndex) - 1);

                // test frame changed?
                if (frameSequencer.frameChanged()) {
                    final short number = frameNumber;
                    // current frame script
                    final ScriptListener listener = AnimationCache.getScriptListener();
                    // number is -1 only for a slot value of 0.
                    if (null != listener && number >= 0) {
                        final String[][] strings = frameGroups[number].scripts;

                        if (null != strings && 0 != strings.length) {
                            listener.onScripts(strings);
                        }
                    }
                }
            }

        }
    }

    public final void toggleFlip() {
        flipMode ^= 0x01;
    }

    public final boolean isFinished() {
        return null == frameSequencer ? false : frameSequencer.isFinished();
    }

    public final FramePlayer getSequencer() {
        return frameSequencer;
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        if (null == frameSequencer) {
            return;
        }

        final Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // current actor data
        FrameData currentFrame;
        // Slots from groups with delay zero or below are negative and not drawn, though time still
        // passes.
        if (currentIndex >= 0) {
            final FrameNode[] records = nodes[frameNumber];
            final int count = records.length;

            for (int i = 0; i < count; i++) {
                // cached data
                // draw it with given data
                final boolean enableRelative = records[i].children != null;
                if (enableRelative) {
                    // cache current color
                    final int argb = records[i].frame.argb;
                    final Color color2 = batch.getColor();
                    final float oldR2 = color2.r;
                    final float oldG2 = color2.g;
                    final float oldB2 = color2.b;
                    final float oldAlpha2 = color2.a;

                    final boolean hasColor = (argb != 0xffffffff);
                    if (hasColor) {
                        final float alpha = ((argb & 0xff000000) >>> 24) / 255.0f * oldAlpha2;
                        batch.setColor(oldR2, oldG2, oldB2, alpha);
                    }

                    final FrameNode[] records2 = records[i].children;
                    for (int j = 0; j < records2.length; j++) {
                        // update the child frame associated with parent
                        // local frame data and specific child
                        FrameData frame;
                        frame = records2[j].frame;
                        // When relative, children were combined with their parent at build time.
                        // Otherwise the result here is tempFrame, which the next combine reads and
                        // overwrites in place.
                        if (!relative) {
                            frame = combineFrames(records[i].frame, frame);
                        }
                        currentFrame = combineFrames(currentFrameState(), frame);
                        drawRegion(batch, currentFrame, records2[j].transMode, records2[j].rotation,
                                records2[j].region);
                    }

                    // restore the color
                    if (hasColor) {
                        batch.setColor(oldR2, oldG2, oldB2, oldAlpha2);
                    }
                } else {
                    // step 3: draw runtime frame
                    // update the child frame with parent
                    currentFrame = combineFrames(currentFrameState(), records[i].frame);
                    drawRegion(batch, currentFrame, records[i].transMode, records[i].rotation, records[i].region);
                }
            }
        }

        if (debug) {
            // Draws the actor bounds scaled about the origin, mirroring the angle for a
            // single-axis flip.
            final float x = getX() - getOriginX() * getScaleX();
            final float y = getY() - getOriginY() * getScaleY();
            final float width = getWidth() * getScaleX();
            final float height = getHeight() * getScaleY();
            final float originX = getOriginX() * getScaleX();
            final float originY = getOriginY() * getScaleY();
            final float rotation = getRotation();
            float angle = rotation;
            if (flipMode == 1 || flipMode == 2) {
                // fix the bound offset
                angle = 360.0f - rotation;
            }
            ShapeDrawer
                    .drawRect(batch, Color.GREEN, x, y, width, height, originX, originY, angle, false);
        }
    }

    @Override
    public Actor hit(final float x, final float y, final boolean touchable) {
        // Drawing puts the origin at the actor's x,y, so local hit coordinates are shifted by it.
        return super.hit(getOriginX() + x, getOriginY() + y, touchable);
    }

    @Override
    public void reset() {
        playMode = 2;
        flipMode = 0x00;
        currentIndex = 1;
        frameNumber = 0;
        timeBased = true;

        frameSequencer = null;
        listener = null;
        variant = null;
        // scratchRegion is static, so resetting any actor drops the shared region and the next
        // draw allocates a new one.
        scratchRegion = null;
        frameGroups = null;
        animationName = null;

        setColor(Color.WHITE);
        setBounds(0, 0, 0, 0);
        setScale(1);
        setRotation(0);
        setName(null);

        atlas = null;

        clear();
        remove();
    }

}
