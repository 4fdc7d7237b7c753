/*
 * stop at start, move after pointer enter, wait once breathing begins.
 */
package com.sg.brironor.tutorial.common;

enum ToggleState {
    stop, wait, move
}
