/*
 * Checks the registration name rules. NameCharFilter refuses Chinese characters and spaces and
 * accepts every character RandomName produces, and generated names are 1 to 8 ASCII characters
 * long. On the GL thread, the real RegisterPanel field drops refused characters and cuts the name
 * at eight.
 */
package com.sg.privevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.brironor.GameHarness;
import com.sg.wellevik.Effects;

public class NameFilterTest {

	@Test
	public void chineseIsRefusedAndEveryGeneratedNameIsAccepted() {
		// acceptChar is called with a null field, so these checks rest on the character alone.
		NameCharFilter filter = new NameCharFilter(null);
		assertFalse(filter.acceptChar(null, '小'));
		assertFalse(filter.acceptChar(null, ' '));
		// The 200 draws give the random generator many chances to produce a character the filter
		// refuses.
		for (int n = 0; n < 200; n++) {
			String name = RandomName.generate();
			assertTrue(name, name.length() > 0 && name.length() <= 8);
			for (char c : name.toCharArray()) {
				assertTrue(name, c < 128 && filter.acceptChar(null, c));
			}
		}
	}

	/** Needs GL and the game's files (GameHarness): the real registration field. */
	@Test
	public void theNameFieldDropsChineseAndCutsAtEightButKeepsAGeneratedName() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				RegisterPanel panel = new RegisterPanel();
				Effects.deactivate();
				panel.nameField.setText("小明abc");
				// The Chinese characters are dropped and the ASCII rest is kept.
				assertEquals("abc", panel.nameField.getText());
				panel.nameField.setText("abcdefghij");
				// The ten letters are cut to the first eight.
				assertEquals("abcdefgh", panel.nameField.getText());
				String name = RandomName.generate();
				panel.nameField.setText(name);
				assertEquals(name, panel.nameField.getText());
			}
		});
	}
}
