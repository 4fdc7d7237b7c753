/*
 * Checks that script expressions read and write the same storage as SaveStore.vars, and that
 * myRank maps to GameRecord.progress in both directions.
 */
package com.sg.a.b.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fennetec.ExprEvaluator;
import com.fennetec.VariableStore;
import com.sg.wellevik.GameRecord;

/** Script variables var[n] and myRank, read and written through the script expressions. */
public class SaveStoreTest {

	@BeforeClass
	public static void install() {
		// SaveStore is built only when no VariableStore is installed yet, so one left by an
		// earlier test class is reused.
		if (VariableStore.getInstance() == null) {
			new SaveStore();
		}
	}

	@Test
	public void scriptReadsAndWritesTheSameSlots() {
		SaveStore.vars[3] = 7;
		assertEquals(7, ExprEvaluator.evaluateInt("var[3]"));
		ExprEvaluator.setInt("var[4]=5");
		assertEquals(5, SaveStore.vars[4]);
		assertTrue(ExprEvaluator.evaluateBool("var[4]=5"));
	}

	@Test
	public void myRankIsTheLevelProgress() {
		GameRecord.progress = 12;
		assertEquals(12, ExprEvaluator.evaluateInt("myRank"));
		ExprEvaluator.setInt("myRank=13");
		assertEquals(13, GameRecord.progress);
	}
}
