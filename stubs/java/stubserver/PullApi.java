package stubserver;

/** The stub server's endpoints for push device info, counters and recommended apps. */
class PullApi {
	static void register() {
	}
}
