/*
 * Limits the registration name field to digits and lowercase or uppercase letters.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

/**
 * Filter
 *
 */
final class NameCharFilter implements TextFieldFilter {
    // Parent dialog
    final RegisterPanel panel;

    NameCharFilter(RegisterPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean acceptChar(TextField textField, char c) {
        // Spaces and punctuation fail all three tests and are rejected.
        return Character.isDigit(c)
                || Character.isLowerCase(c)
                || Character.isUpperCase(c);
    }

}
