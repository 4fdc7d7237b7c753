/*
 * Builds a scene tree by hand: a button, a clear full-screen DimOverlay over it, and a smaller
 * DimOverlay with a hole on top. Group.hit then shows which actor takes a tap inside the hole and
 * which one takes a tap over the button.
 */
package com.sg.brironor.tutorial.common;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class DimOverlayTest {

	/**
	 * As in the tutorials: a clear full-screen dim over the screen's buttons, and above it a tap
	 * target cut around a hole of radius 30 at (240, 400).
	 */
	@Test
	public void theHoleTakesTheTapAndTheRestOfTheScreenIsBlocked() {
		Group root = new Group();
		root.setSize(480, 848);
		Actor button = new Actor();
		button.setBounds(100, 600, 100, 60);
		root.addActor(button);
		DimOverlay dim = new DimOverlay();
		dim.setBounds(0, 0, 480, 848);
		dim.setColor(0, 0, 0, 0);
		root.addActor(dim);
		DimOverlay target = new DimOverlay();
		// The target is 100x100 and centred on (240, 400), so the hole at its local (50, 50) lies
		// at (240, 400) in the root.
		target.setBounds(240 - 50, 400 - 50, 100, 100);
		target.addHole(50, 50, 30);
		target.setColor(0, 0, 0, 0);
		root.addActor(target);

		assertSame(target, root.hit(240, 400, true));
		// (150, 630) is the button's centre, yet the clear dim above it takes the tap.
		assertSame(dim, root.hit(150, 630, true));
	}
}
