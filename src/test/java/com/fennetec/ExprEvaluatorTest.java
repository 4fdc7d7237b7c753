/*
 * Checks ExprEvaluator's static evaluation of script expressions: integer arithmetic with
 * precedence and parentheses, and comparisons joined by the one-character logical operators of the
 * script syntax.
 */
package com.fennetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExprEvaluatorTest {

	@Test
	public void arithmeticGroupsToTheRightAndHonoursParentheses() {
		assertEquals(14, ExprEvaluator.evaluateInt("2+3*4"));
		assertEquals(20, ExprEvaluator.evaluateInt("(2+3)*4"));
	}

	@Test
	public void comparisonsCombineWithAndOrNot() {
		assertTrue(ExprEvaluator.evaluateBool("3>2&1=1"));
		// '@' acts as or here: 3<2 is false, so the true result rests on !(1=2).
		assertTrue(ExprEvaluator.evaluateBool("3<2@!(1=2)"));
		assertFalse(ExprEvaluator.evaluateBool("3<2"));
	}

	/**
	 * The timeout turns a parse that never ends into a failure instead of a hung run.
	 */
	@Test(timeout = 5000)
	public void inequalityParenthesisedSidesAndALeadingNegation() {
		// '~' is inequality, so 3~2 holds and 2~2 does not.
		assertTrue(ExprEvaluator.evaluateBool("3~2"));
		assertFalse(ExprEvaluator.evaluateBool("2~2"));
		// A side in parentheses, with no and/or around it, ends.
		assertTrue(ExprEvaluator.evaluateBool("5=(2+3)"));
		// '^' negates the first operand only.
		assertEquals(-2, ExprEvaluator.evaluateInt("^5+3"));
	}
}
