/*
 * Phases of the level-choose screen; SetStateRunnable switches to checkOpen after a card's shake.
 */
package com.sg.wellevik;

public enum RankState
{
	ready,adjust , checkEnd ,checkOpen, stop,pause;
}
