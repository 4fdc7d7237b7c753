/*
 * Drives the real game to the level map, records the host's messages and snapshots the
 * redeemed-code flags and the granted counts and coins. It then taps the activation button, finds
 * the Swing input dialog among the open windows and enters a code on the event thread. Game state
 * is read and changed only inside GameHarness.run or call, and Swing components only inside
 * invokeAndWait. The test passes only if exactly the one refusal message arrives and both
 * snapshots are unchanged.
 */
package com.sg.ui.menu;

import static com.sg.brironor.GameHarness.closeTheMapOffers;
import static com.sg.brironor.GameHarness.tapWhenShownAndStill;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SecureFlags;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.brironor.host.PaymentHost;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;

/**
 * The activation code, by taps on the level map: the map's activation button asks for a code in
 * the desktop backend's text input (a Swing dialog), a wrong code typed there is refused with the
 * host's message, and nothing is unlocked: no redeemed-code flag is set and no coins or items are
 * granted. Needs GL and a display for the dialog (the real program through GameHarness).
 */
public class ActivationCodeTest {

	/** The first component of the type in the container's tree whose text is text (any text when null). */
	private static <T extends Component> T component(Container c, Class<T> type, String text) {
		// Depth first in child order, so when several match, the first one met in a pre-order walk
		// wins.
		for (Component child : c.getComponents()) {
			// When text is given, only JButtons can match, because only their text is compared;
			// with null, any component of the type matches.
			if (type.isInstance(child) && (text == null || child instanceof JButton && text.equals(((JButton) child).getText()))) {
				return type.cast(child);
			}
			// Only containers are searched further; a leaf gives null and the loop moves on to the
			// next child.
			T found = child instanceof Container ? component((Container) child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Types the text into the shown text input dialog and presses its OK button. */
	private static void typeIntoDialog(final String text) throws Exception {
		final JTextField[] field = new JTextField[1];
		final JButton[] ok = new JButton[1];
		// Polls every 50 ms, for at most 10 s, until a showing window holds a text field, since
		// the dialog opens on its own thread after the tap.
		for (long end = System.currentTimeMillis() + 10000; field[0] == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && component(w, JTextField.class, null) != null) {
						field[0] = component(w, JTextField.class, null);
						// The OK button is found by the look and feel's own OK label for the
						// window's locale, so the lookup follows the running locale.
						ok[0] = component(w, JButton.class, UIManager.getString("OptionPane.okButtonText", w.getLocale()));
					}
				}
			});
		}
		assertNotNull("no code input", field[0]);
		assertNotNull(ok[0]);
		// Text set and click on the Swing event thread, as Swing components must only be touched
		// there.
		SwingUtilities.invokeAndWait(() -> {
			field[0].setText(text);
			ok[0].doClick();
		});
	}

	/**
	 * Snapshot of flags 0 to 149; the test compares two such snapshots taken before and after the
	 * code.
	 */
	private static boolean[] flags() {
		boolean[] flags = new boolean[150];
		for (int i = 0; i < flags.length; i++) {
			flags[i] = SecureFlags.isFlagSet(i);
		}
		return flags;
	}

	/**
	 * The count in column 0 of every counter row, with coins added as the last element, so one
	 * array comparison covers every grant.
	 */
	private static int[] grants() {
		int[] grants = new int[GameRecord.counters.length + 1];
		for (int i = 0; i < GameRecord.counters.length; i++) {
			grants[i] = GameRecord.counters[i][0];
		}
		grants[GameRecord.counters.length] = GameRecord.coins;
		return grants;
	}

	@Test
	public void aWrongCodeIsRefusedAndUnlocksNothing() throws Exception {
		// A player past the first levels (no teaching on the map) comes to the map on a day already
		// begun: the gift offer comes first and is closed.
		GameHarness.run(() -> {
			GameRecord.progress = 5;
			GameRecord.newDay = false;
			GameRecord.rewardReady = true;
			GameRecord.tipShown = false;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
		});
		// The argument matches the progress set above.
		closeTheMapOffers(5);

		// The host's messages are recorded on their way to the payment host stand-in.
		final List<String> messages = new ArrayList<String>();
		final PaymentHost host = new PaymentHost();
		// The recording callback is installed before the snapshot, on the game thread, so every
		// message after it is captured.
		final boolean[] flags = GameHarness.call(() -> {
			RewardHub.setCallback(GameHarness.recordingHost(host, null, messages));
			return flags();
		});
		// Taken before the tap, so any coin or item granted by the code would show up as a
		// difference.
		final int[] grants = GameHarness.call(() -> grants());

		tapWhenShownAndStill(() -> MainUi.activateButton);
		typeIntoDialog("NOT-A-REAL-CODE");
		// Waits up to 10 s for the host's first message after the dialog closes.
		assertTrue("no answer to the code", GameHarness.until(() -> !messages.isEmpty(), 10));
		GameHarness.run(() -> {
			// Exactly one message, with this text; a second message or another text fails.
			assertEquals("[激活码不正确！]", messages.toString());
			assertArrayEquals(flags, flags());
			assertArrayEquals(grants, grants());
		});
	}
}
