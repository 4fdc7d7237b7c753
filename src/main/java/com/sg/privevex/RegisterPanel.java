/*
 * Builds the account-creation popup. It loads its three textures synchronously, styles a name text
 * field with small generated textures, and wires a random-name button and a create button. open
 * slides the content down from y 850, past the panel's top edge, to y 240 and stores the close
 * callback. close slides it back up and then runs CloseRegisterAction, which removes the panel,
 * deactivates the effects, calls the callback and unloads the textures. The field starts with a
 * random name.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.sg.a.a.screen.Assets;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;

/**
 * Registration Login Interface
 *
 */
public final class RegisterPanel extends Group {
    // Closed and call
    Runnable onClosed;
    // Account frame
    private TextureRegion frameBg;
    // Random name button
    private TextureRegion nameFrame;
    // Create account button
    private TextureRegion createFrame;
    // Text component
    TextField nameField;
    // Landing content component
    private Group content;

    public RegisterPanel() {
        super();
        // Queue the textures and load them
        Assets.load("loading/zhucekuang.png");
        Assets.load("loading/suijimingzi.png");
        Assets.load("loading/chuangjian.png");
        // Blocks until the three queued textures are loaded, so the getRegion calls below can find
        // them.
        Assets.finishLoading();
        setSize(480, 848f);
        // Textures
        frameBg = Assets.getRegion("loading/zhucekuang.png");
        nameFrame = Assets.getRegion("loading/suijimingzi.png");
        createFrame = Assets.getRegion("loading/chuangjian.png");
        // This is paired with Effects.deactivate() in CloseRegisterAction.
        Effects.activate();
        // content
        content = new Group();
        content.setSize(331, 218);
        // y 850 is above the 848-high panel, so the content stays off screen until open moves it
        // in.
        content.setPosition(74.5f, 850f);
        addActor(content);

        content.addActor(new RegionImage(frameBg));
        String randName = RandomName.generate();

        // Settings Text Style
        Skin skin = new Skin();
        // Each texture keeps the uploaded pixels, so its pixmap is disposed right after use.
        Pixmap pix = new Pixmap(1, 1, Format.RGBA8888);
        pix.setColor(0, 0, 1, 0.8f);
        pix.fill();
        skin.add("selection", new Texture(pix));
        pix.dispose();
        pix = new Pixmap(1, 1, Format.RGBA8888);
        // A fully transparent background, so the frame image behind the field shows through.
        pix.setColor(1, 1, 1, 0f);
        pix.fill();
        skin.add("background", new Texture(pix));
        pix.dispose();

        skin.add("font", Assets.getFont("name.fnt"));
        // A 2x1 opaque black texture used as the text cursor.
        pix = new Pixmap(2, 1, Format.RGBA8888);
        pix.setColor(0, 0, 0, 1);
        pix.fill();
        skin.add("cursor", new Texture(pix));
        pix.dispose();

        TextFieldStyle fieldStyle = new TextFieldStyle();
        fieldStyle.selection = skin.getDrawable("selection");
        fieldStyle.background = skin.getDrawable("background");
        fieldStyle.font = skin.getFont("font");
        fieldStyle.fontColor = new Color(0.3686f, 0.0588f, 0, 1);
        fieldStyle.cursor = skin.getDrawable("cursor");
        skin.add("default", fieldStyle);

        // Text
        nameField = new TextField(randName, skin);
        // Typed names stop at eight characters.
        nameField.setMaxLength(8);
        nameField.setBounds(32, 84, 154, 37);
        // Filter
        NameCharFilter nameFilter = new NameCharFilter(this);
        // Only digits and letters are accepted from typing.
        nameField.setTextFieldFilter(nameFilter);
        content.addActor(nameField);

        // Random account
        PressableImage randButton = new PressableImage(nameFrame);
        randButton.setPosition(184, 80);
        content.addActor(randButton);
        // Monitoring effect
        randButton.addListener(new GenerateNameListener(this));

        // Create account
        PressableImage createButton = new PressableImage(createFrame);
        createButton.setPosition(80, 167);
        content.addActor(createButton);
        // Monitoring effect
        createButton.addListener(new SubmitNameListener(this));
    }

    /**
     * Open a pop-up window, pop-up animation and assign values to data
     * @param onClosed run after the panel has closed
     * @return this panel
     */
    public RegisterPanel open(Runnable onClosed) {
        // Open animation
        MoveToAction moveTo = Actions.moveTo(74.5f, 240, 0.2f, Interpolation.linear);
        content.addAction(moveTo);
        // Callback run after closing
        this.onClosed = onClosed;
        // Returning this lets a caller chain open onto the constructor.
        return this;
    }

    /**
     * Close pop-up window with the exit animation
     */
    public void close() {
        MoveToAction moveTo = Actions.moveTo(74.5f, 850, 0.2f, Interpolation.linear);
        Action closeAction = new CloseRegisterAction(this);
        // The sequence makes the removal wait until the slide-out finishes.
        content.addAction(Actions.sequence(moveTo, closeAction));
    }

}
