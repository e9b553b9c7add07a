package stubserver;

/** The stub server's endpoints for travel posts. */
class TripApi {
	static void register() {
	}
}
