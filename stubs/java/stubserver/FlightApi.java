package stubserver;

/** The stub server's endpoints for flights. */
class FlightApi {
	static void register() {
	}
}
