package net.zallevel.dangerzone.client;

/**
 * Counts how many game ticks are due since the last frame; a is the part of a tick left over.
 */
public class Timer {
	private static final long NS_PER_SECOND = 1000000000L;
	private static final int MAX_TICKS_PER_FRAME = 100;

	private final float ticksPerSecond;
	private long lastTime = System.nanoTime();
	private float passedTicks;

	public int ticks;
	/** Partial tick, 0 to 1, for interpolating positions between two ticks. */
	public float a;
	/** Frames per second measured over the last frame. */
	public float fps;

	public Timer(float ticksPerSecond) {
		this.ticksPerSecond = ticksPerSecond;
	}

	public void advanceTime() {
		long now = System.nanoTime();
		// A stall of more than a second is not caught up.
		long passedNs = Math.min(Math.max(0, now - lastTime), NS_PER_SECOND);
		lastTime = now;
		if (passedNs > 0) fps = (float) NS_PER_SECOND / passedNs;
		passedTicks += passedNs * ticksPerSecond / NS_PER_SECOND;
		ticks = Math.min((int) passedTicks, MAX_TICKS_PER_FRAME);
		passedTicks -= (int) passedTicks;
		a = passedTicks;
	}
}
