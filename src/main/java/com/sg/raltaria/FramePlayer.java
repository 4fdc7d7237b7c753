package com.sg.raltaria;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Maps elapsed time to a slot of frameOrder, a timeline of 1-based group numbers with one slot per
 * frameDuration (0.1 s).
 */
public final class FramePlayer {
	/**
	 * play mode
	 */
	private byte playMode = 0;
	/**
	 * last frame index
	 */
	private short lastIndex = -1;
	/**
	 * will increase frame count in next time
	 */
	private boolean pendingAdvance = false;
	/**
	 * elapsed of one frame
	 */
	private float frameDuration = 0.1f;
	/**
	 * elapsed of one cycle
	 */
	private float cycleDuration;
	/**
	 * elapsed in seconds
	 */
	private float elapsed;
	/**
	 * index of the frame while calling {@link #update(float)}
	 */
	private short frameIndex;
	/**
	 * storage the frame index to play orders
	 */
	private short[] frameOrder;
	
	/**
	 * construct a FramePlayer for the given frame groups and play mode
	 * @param frames
	 * @param playMode
	 */
	public FramePlayer(final FrameGroup[] frames, final byte playMode) {
		this.playMode = playMode;
		frameOrder = buildOrder(frames);
		// e.g. delays 2 and 3 give 5 slots, so one cycle lasts 0.5 s.
		cycleDuration = frameOrder.length * frameDuration;
	}
	
	/**
	 * calculate order in time line
	 * @param frameGroups
	 * @return
	 */
	private static short[] buildOrder(final FrameGroup[] frameGroups) {
		// Group i fills |delay| slots with i+1, negated when delay is zero or below; delay 0 adds
		// nothing. Delays {2,-1} give [1,1,-2].
		final ShortArray order = new ShortArray();
		int count, frameIndex;
		for (int i = 0; i < frameGroups.length; i++) {
			// push back
			count = frameGroups[i].delay;

			for (int j = 0; j < Math.abs(count); j++) {
				frameIndex = i + 1;
				if (count <= 0) {
					frameIndex = -frameIndex;
				}
				order.add(frameIndex);
			}
		}
		return order.toArray();
	}

	/**
	 * call the method to calculate next frame
	 *
	 * @param index
	 *            current frame index
	 * @return next frame index
	 */
	public final int nextFrame(int index) {
		// Index is 1-based here. Past the end, mode 0 holds the last slot and mode 2 wraps to 1;
		// other modes keep the overflowed index.
		if (pendingAdvance) {
			pendingAdvance = false;
			index++;
			if (index > frameOrder.length) {
				// process the frame index waiting for changed
				// the follow play model will assure next frame
				// can be calculated with recently index
				switch (playMode) {
				case 0:
					index = frameOrder.length;
					break;
				case 2:
					index = 1;
					break;
				}
			}
		}

		return index;
	}

	/**
	 * update the sequencer
	 *
	 * @param dt
	 *            time interval
	 */
	public final short update(final float dt) {
		// get frame index
		
		final short length = (short) frameOrder.length;
		short relative = 1;
		
		// Index is taken before dt is added, so the first update after reset always yields slot 0.
		frameIndex = (short) (elapsed / frameDuration);
		elapsed += dt;
		
		// check frames number if enough, not calculate
		if (length != 1 && frameIndex >= 0) {
			switch (playMode) {
			case 4:
				// calculate frame
				frameIndex %= length * 2 - 2;
				// still in old frame loop,not reversed
				if (frameIndex >= length) {
					frameIndex = (short) (length - 2 - (frameIndex - length));
				}
				break;

			case 2:
				frameIndex %= length;
				break;
				
			case 0:
				// always stop at the last one
				frameIndex = (short) Math.min(length - 1, frameIndex);
				break;
			case 1:
				// always play from the last to the first
				frameIndex = (short) Math.max(length - frameIndex - 1, 0);
				break;
			case 5:
				// random in a loop
				frameIndex = (short) MathUtils.random(length - 1);
				break;
			case 3:
				frameIndex %= length;
				// Looping in reverse: slot n-1 down to 0, then again.
				frameIndex = (short) (length - frameIndex - 1);
				break;
			default:
				frameIndex = (short) Math.min(length - 1, frameIndex);
				break;
			}
			
			// return the frame index to animation
			relative = frameOrder[frameIndex];
		}

		return relative;
	}

	/**
	 * reset the sequencer, start from first frame
	 */
	public final void reset() {
		elapsed = 0.0f;
		// lastIndex -1 makes the next frameChanged report a change; elapsed restarts the timeline
		// at slot 0.
		lastIndex = -1;
	}

	/**
	 * assert frame index changed?
	 *
	 * @return true if frame index changed,otherwise,false
	 */
	public final boolean frameChanged() {
		// Consumes the change: a second call without an update in between returns false.
		boolean changed = false;
		if (lastIndex != frameIndex) {
			lastIndex = frameIndex;
			changed = true;
		}
		return changed;
	}

	/**
	 * assert the sequencer finished animation
	 *
	 * @return true if finished animation,otherwise,false
	 */
	public final boolean isFinished() {
		boolean result = true;
		switch (playMode) {
		case 1:
		case 3:
			result = frameIndex == 0;
			break;
			
		case 5:
			// always return false
			result = false;
			break;
		case 4:
			// render the animation only once
			result = frameIndex == 1 && lastIndex > frameIndex;
			break;
        case 0:
        default:
            // Mode 2 also ends here, so it reports finished each time the last slot is shown.
            result = frameOrder.length - 1 == frameIndex;
            break;
		}
		return result;
	}
}
