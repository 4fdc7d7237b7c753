/*
 * Builds a random name one character at a time from CHARS.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random player names like the default "bsxxl": a lower-case letter, then letters and digits, 4 to 8
 * characters in all. Every one passes NameCharFilter and the name field's 8-character limit, which
 * matters because RegisterPanel sets its first name before the filter.
 */
final class RandomName {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    static String generate() {
        // MathUtils.random(int, int) includes both ends, so the length is 4 to 8.
        int length = MathUtils.random(4, 8);
        StringBuilder name = new StringBuilder();
        // random(25) is 0 to 25 inclusive, which is the letters' part of CHARS.
        name.append(CHARS.charAt(MathUtils.random(25)));
        for (int i = 1; i < length; i++) {
            name.append(CHARS.charAt(MathUtils.random(CHARS.length() - 1)));
        }
        return name.toString();
    }
}
