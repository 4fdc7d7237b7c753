/*
 * Contract for handing an object back; PooledSprite returns itself to its pool.
 */
package com.sg.brironor.tutorial.common;

public abstract interface Recyclable {
	
	
	void release();

}
