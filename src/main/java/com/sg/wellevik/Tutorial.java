/*
 * Static helpers that drive a tutorial dialogue on the top scene layer. showMask dims the screen,
 * and showTutorialPanel builds a dialogue group with two character images, an animated animal and
 * a bobbing hint. scaleAnimal, clearAnimal and clearMask later shrink, fade or remove these.
 * Dialogue groups are named "g0" when type is above 3 and "g1" otherwise, which is how scaleAnimal
 * and clearAnimal find them through findActor. The static ready flag is set by a ReadyAction two
 * seconds after a panel appears and cleared by ImageClickListener when it accepts the click.
 */
package com.sg.wellevik;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.TintedActor;

//////////////////////////////////////////////////引导ui//////////////////////////////////////////////////////

public final class Tutorial {
    /**
     * The last group built for each side; building a new one first removes the old one, so
     * repeated calls replace groups instead of stacking them.
     */
    private static Group leftGroup;
    private static Group rightGroup;
    /**
     * Holds every dialogue group; clearMask empties and detaches it, and showTutorialPanel adds it
     * back each time.
     */
    private static Group tutorialRoot = new Group();
    /**
     * Gates ImageClickListener: false until the 2-second ReadyAction runs, and false again after a
     * click is accepted.
     */
    static boolean ready = false;
    /**
     * A single shared full-screen tint actor, so clearMask can always find and remove it.
     */
    private static TintedActor mask = new TintedActor();

    public static void showMask() {
        mask.setSize(480, 848);
        mask.setColor(0, 0, 0, 0.6f);
        mask.setPosition(0, 0);
        SceneManager.addToLayer(LayerKind.top, mask);
    }

    public static void scaleAnimal(int type, float scale) {
        // Clears actions on the root actor only, then scales the group named "g" + type to scale
        // while it drops 180 pixels, both over 0.2s. The cast and clearActions need that group to
        // exist, so type must match a group built by showTutorialPanel, since findActor returns
        // null otherwise.
        SceneManager.getRoot().clearActions();


        String nameGroup = "g" + type;
        System.out.println("Tutorial.scaleAnimal().nameGroup=====" + nameGroup);
        Group animal = (Group) SceneManager.getRoot().findActor(nameGroup);
        animal.clearActions();
        animal.addAction(Actions.parallel(Actions.scaleTo(scale, scale, 0.2f), Actions.moveBy(0, -180, 0.2f)));
    }

    /**
     * When type is above 3, builds the left group "g0" at (groupAx, groupAy), with the animal at
     * 0.9 scale and origin (240, 115). Any other type builds "g1" at (−groupAx, groupAy), with the
     * images about 140 pixels further right, the animal at 0.8 scale and origin (200, 115).
     */
    public static void showTutorialPanel(int type, String leftcha, String rightcha,
                                         float groupAx, float groupAy,
                                         float animalx, float animaly,
                                         float rectkx, float rectky,
                                         String animalResname, String animalNameStr,
                                         String soundName, boolean isdesc) {

        // tutorialRoot is re-added on every call, so it is back on the top layer after clearMask
        // removed it.
        tutorialRoot.setSize(480, 848);
        tutorialRoot.setPosition(0, 0);
        SceneManager.addToLayer(LayerKind.top, tutorialRoot);

        TextureRegion frameRegion = Assets.getRegion("teach/jiaoxuejm010.png");
        final Image hint = new Image(frameRegion);

        // animalResname names both the animation loaded into AnimationCache and its ".pack" atlas.
        AnimationCache.load(animalResname);
        final AnimationActor anim = new AnimationActor();
        anim.setAtlas(Assets.getAtlas(animalResname + ".pack"));
        anim.setAnimationMode(animalResname, animalNameStr, (byte) 2);

        final Image firstImage = new Image(Assets.getRegion("tv/" + leftcha + ".png"));
        final Image secondImage = new Image(Assets.getRegion("tv/" + rightcha + ".png"));

        if (type > 3) {
            if (leftGroup != null) {
                leftGroup.remove();
            }
            leftGroup = new Group();
            leftGroup.setSize(480, 230);
            leftGroup.setOrigin(240, 115);
            leftGroup.setName("g0");

            anim.setScale(.9f);
            anim.setPosition(animalx, animaly);
            leftGroup.addActor(anim);
            secondImage.setPosition(20, -40);
            leftGroup.addActor(secondImage);
            firstImage.setPosition(25, -35);
            leftGroup.addActor(firstImage);

            hint.setPosition(rectkx, rectky);
            // The hint stays hidden for 2s and then bobs 3 pixels up and back every second,
            // forever. That 2s matches the delay before ReadyAction, so the hint appears just as
            // clicks start being accepted.
            hint.addAction(Actions.sequence(Actions.hide(), Actions.delay(2f), Actions.show(),
                    Actions.forever(Actions.sequence(Actions.moveBy(0, 3, .5f), Actions.moveBy(0, -3, .5f)))));

            leftGroup.addActor(hint);

            leftGroup.setPosition(groupAx, groupAy);
            tutorialRoot.addActor(leftGroup);

        } else {
            if (rightGroup != null) {
                rightGroup.remove();
            }
            rightGroup = new Group();
            rightGroup.setSize(480, 230);
            rightGroup.setOrigin(200, 115);
            rightGroup.setName("g1");

            secondImage.setPosition(160, -40);
            rightGroup.addActor(secondImage);
            firstImage.setPosition(164, -35);
            rightGroup.addActor(firstImage);

            anim.setScale(.8f);
            // Only the right-hand animal gets its origin set to its own centre; the left-hand one
            // keeps AnimationActor's own origin.
            anim.setOrigin(anim.getWidth() / 2, anim.getHeight() / 2);
            anim.setPosition(animalx, animaly);
            rightGroup.addActor(anim);


            hint.setPosition(rectkx, rectky);
            hint.addAction(Actions.sequence(Actions.hide(), Actions.delay(2f), Actions.show(),
                    Actions.forever(Actions.sequence(Actions.moveBy(0, 3, .5f), Actions.moveBy(0, -3, .5f)))));
            rightGroup.addActor(hint);

            tutorialRoot.addActor(rightGroup);

            rightGroup.setPosition(-groupAx, groupAy);
        }

        // The "button" sound is played as .mp3, with the volume set to 0.6 before the call and
        // back to 1 after it; every other name is played as .ogg without touching the volume.
        if (soundName.equals("button")) {
            SoundManager.setSoundVolume(.6f);
            SoundManager.playSound(soundName + ".mp3");
            SoundManager.setSoundVolume(1);
        } else {
            SoundManager.playSound(soundName + ".ogg");
        }

        // isdesc flips the animal horizontally on either side, after the group has been built.
        if (isdesc)
            anim.toggleFlip();

        // ready turns true 2 seconds after this call. clearListeners drops the previous panel's
        // ImageClickListener, so a click removes only the newest hint.
        tutorialRoot.addAction(Actions.sequence(Actions.delay(2), new ReadyAction()));
        tutorialRoot.clearListeners();
        tutorialRoot.addListener(new ImageClickListener(hint));
    }

    /**
     * Removes the mask and empties and detaches tutorialRoot. Group.clear also drops the root's
     * pending ReadyAction and its listener, so ready is left unchanged. leftGroup and rightGroup
     * still point at the removed groups, and a later showTutorialPanel calling remove on them just
     * returns false.
     */
    public static void clearMask() {
        if (mask != null) {
            mask.remove();
        }
        if (tutorialRoot != null) {
            tutorialRoot.clear();
            tutorialRoot.remove();
        }
    }

    /**
     * Fades the group named "g" + type to transparent over delt seconds and then removes it; when
     * no such group exists, nothing happens.
     */
    public static void clearAnimal(int type, float delt) {
        Actor res = SceneManager.getRoot().findActor("g" + type);
        if (res != null) {
            System.out.println("Tutorial.clearPA()...type===" + type + "===delta===" + delt + "===actor===" + res.getWidth());
            res.addAction(Actions.sequence(Actions.alpha(0, delt), Actions.removeActor()));
        }
    }
}
