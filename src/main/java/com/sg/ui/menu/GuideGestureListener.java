/*
 * Gesture handler for the guide overlay's three-page swipe. A fling steps teachIndex by one,
 * clamped to 0..2, and moves the current-page dot. A pan drags the page strip. Releasing the touch
 * animates the strip to the page for teachIndex.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class GuideGestureListener extends ActorGestureListener {

        final GuideOverlay owner;

        GuideGestureListener(GuideOverlay owner) {
            this.owner = owner;
        }

        @Override
        public void fling(InputEvent event, float velocityX,
                          float velocityY, int button) {
            // A rightward fling (positive velocity) goes back a page; anything else, including
            // zero velocity, goes forward.
            if (velocityX > 0) {
                System.out.println("手指向右滑动" + "" + velocityX + "teachIndex" + owner.teachIndex);

                owner.teachIndex--;
                owner.teachIndex = Math.max(0,owner.teachIndex);
                // Dots are 26 px apart, so page 1 puts the dot at dotX + 26, which is 241 with the
                // default dotX of 215.
                owner.currentDot.setPosition(owner.dotX + owner.teachIndex * 26, owner.dotY);
            } else {
                owner.teachIndex++;
                System.out.println("手指向左滑动" + "" + velocityX + "teachIndex" + owner.teachIndex);

                owner.teachIndex = Math.min(owner.teachIndex, 2);
                owner.currentDot.setPosition(owner.dotX + owner.teachIndex * 26, owner.dotY);
            }
            super.fling(event, velocityX, velocityY, button);
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            // Drags only move the strip when the touch lies outside the 0..74 by 0..78 area at the
            // listener actor's origin.
            if (x < 0 ||x>74||y<0||y>78)
            {
                //拖动
                float dx = owner.pages.getX() + deltaX;
                owner.pages.setX(dx);
                super.pan(event, x, y, deltaX, deltaY);
            }

        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("滑动松开teachIndex" + owner.teachIndex);

            // On release the strip snaps to the page for teachIndex, e.g. index 2 moves it to x
            // -760 in 0.2 s.
            owner.pages.addAction(Actions.moveTo(-(owner.teachIndex * owner.pageWidth),owner.pages.getY(),0.2f));
            super.touchUp(event, x, y, pointer, button);
        }

    }
