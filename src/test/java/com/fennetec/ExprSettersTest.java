/*
 * Checks the setters that write script variables: setBool stores 1 or 0, a comma list fills
 * consecutive slots, and setString expands int and str tags before it stores the text.
 */
package com.fennetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.a.b.tween.SaveStore;

public class ExprSettersTest {

	@Test
	public void setBoolStoresOneOrZero() {
		new SaveStore();
		ExprEvaluator.setBool("var[4]=3>2");
		// The first number is the start slot, so 1 goes to slot 5 and 0 to slot 6.
		ExprEvaluator.setBool("var=5,1,0");
		assertEquals(1, SaveStore.vars[4]);
		assertEquals(1, SaveStore.vars[5]);
		assertEquals(0, SaveStore.vars[6]);
		assertTrue(ExprEvaluator.evaluateBool("var[4]=1"));
	}

	@Test
	public void setStringStoresTheExpandedText() {
		new SaveStore();
		SaveStore.vars[7] = 5;
		ExprEvaluator.setString("hp=<int var[7]> left");
		// This line reads the string that the line before stored, so the two calls must run in
		// this order.
		ExprEvaluator.setString("line=hp: <str hp>");
		assertEquals("hp: 5 left", VariableStore.getInstance().getString("line"));
	}
}
