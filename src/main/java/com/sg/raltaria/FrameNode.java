/*
 * Builds the drawable node for one frame element. Type 0 elements resolve an atlas region, and
 * every other type expands a frame of the referenced animation into child nodes, recursively.
 * Atlases loaded by path are cached in AnimationActor.atlasCache and added to the file's atlas
 * list. AnimationActor.init creates one node per element, and draw uses either region or children.
 */
package com.sg.raltaria;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.screen.Assets;

final class FrameNode {
        final AnimationActor actor;
        /**
         * region or frame
         */
        FrameData frame;
        /**
         * transform mode
         */
        int transMode;
        /**
         * rotation of the frame
         */
        float rotation;
        /**
         * region of the frame
         */
        TextureAtlas.AtlasRegion region;
        /**
         * frame stubs
         */
        FrameNode[] children;
        
        /**
         * common frame object
         * @param fr 
         * @param withFrames 
         *            should keep a copy of the FrameData
         */
        public FrameNode(final AnimationActor actor, final FrameData fr, final boolean withFrames) {
            this.actor = actor;
            transMode = fr.transMode;
            rotation = fr.rotation;
            
            // Copying is needed when relative is set, because combineFrames returns one shared
            // frame that the next call overwrites.
            if (withFrames) {
            	frame = new FrameData(fr);
			} else {
				this.frame = fr;
			}
            
            switch (fr.resType) {
            case 0:
                    // find the region
                    String p = fr.dir;
                    final String name = fr.resName;
                    // image region
                    if (actor.variant != null) {
                        // A variant replaces the element's directory for every region lookup.
                        p = actor.variant.resolveDir();
                    }

                    TextureAtlas atlas;
                    // Atlases are cached per path. getAtlasList for animationName must be non-null,
                    // which needs AnimationCache.load for that file first.
                    if (null == actor.atlas) {
                        atlas = (TextureAtlas) AnimationActor.atlasCache.get(p);
                        if (null == atlas) {
                            atlas = Assets.getAtlas(p + ".pack");
                            AnimationActor.atlasCache.put(p, atlas);
                            final Array list = AnimationCache.getAtlasList(actor.animationName);
                            if (!list.contains(p, false)) {
                                list.add(p);
                            }
                        }
                    
                        region = atlas.findRegion(name);
                    } else {
						region = actor.atlas.findRegion(name);
					}
                    break;
                    
                default:
                    // frame region
                    final short index = fr.curFrame;
                    // The referenced animation must already be loaded, and curFrame must be a
                    // valid frame index in it.
                    final FrameData[] records = AnimationCache.findAnimation(AnimationCache
                            .joinKey(fr.dir, fr.resName)).frames[index];
                    
                    children = new FrameNode[records.length];
                    FrameData data;
                    for (int i = 0; i < records.length; i++) {
                        data = records[i];
                        // With relative set, children are merged with this element once at build
                        // time, so draw skips that merge on every frame.
                        if (actor.relative) {
                        	data = AnimationActor.combineFrames(fr, data);
                        }
                        children[i] = new FrameNode(actor, data, actor.relative);
                        // Rotation and transMode come from the raw record, not the merged data;
                        // draw passes these to drawRegion.
                        children[i].rotation = records[i].rotation;
                        children[i].transMode = records[i].transMode;
                    }
                    break;
            }
	}
    }
