/*
 * Runs one tick of a PeriodicTask on its handler. It advances elapsed by interval and marks the
 * task stopped once elapsed exceeds a duration other than -1. While running, it reposts itself
 * before calling onTick, then sleeps off the rest of the interval. When stopped, it removes
 * pending posts, clears the handler and calls onFinished.
 */
package com.sydedex.mapapi;

final class TickRunnable implements Runnable {
	TickRunnable(PeriodicTask task) {
		this.owner = task;
	}

	@Override
	public final void run() {
		// With duration 1000 and interval 100, the eleventh run brings elapsed to 1100, which
		// exceeds 1000 and ends the task.
		owner.elapsed += owner.interval;
		if ((owner.duration != -1)
				&& (owner.elapsed > owner.duration))
			owner.running = false;

		if (owner.isRunning()) {
			long startTime = System.currentTimeMillis();

			if (!GlobalStore.isRunning())
				return;

			owner.postTick();
			owner.onTick();

			final long endTime = System.currentTimeMillis();
			// The sleep blocks the handler's thread, so an interval of 50 with a 20 ms onTick
			// sleeps a further 30 ms.
			if (endTime - startTime < owner.interval) {
				try {
					Thread.sleep(owner.interval
							- (endTime - startTime));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			owner.handler.removeCallbacks(this);
			owner.handler = null;
			owner.onFinished();
		}
	}

	private PeriodicTask owner;
}
