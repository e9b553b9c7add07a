package com.sydedex.mapapi;

/**
 * Stand-in for the map SDK's internal global state, of which the SDK's own PeriodicTask/TickRunnable
 * ask only whether the map engine is running. There is no map engine here that could stop, so it is
 * always running. Called members only.
 */
final class GlobalStore {
	static boolean isRunning() {
		return true;
	}
}
