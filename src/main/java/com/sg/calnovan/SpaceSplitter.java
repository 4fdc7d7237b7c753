/*
 * Turns a script line into words: it drops the first character, trims, and splits on spaces.
 */
package com.sg.calnovan;

import com.sg.a.a.screen.TextUtils;

public final class SpaceSplitter {
    private static int counter = 0;
    
    public static String[] split(String scripts) {
        return TextUtils.split(scripts.substring(1, scripts.length()).trim(), " ");
    }
    
}
