/*
 * One method, which returns the atlas directory to use instead.
 */
package com.sg.raltaria;

/** Gives an AnimationActor another atlas directory for its regions. */
interface VariantSource {
	String resolveDir();
}
