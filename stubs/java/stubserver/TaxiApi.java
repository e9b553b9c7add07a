package stubserver;

/** The stub server's endpoints for taxi provinces, cities and pages. */
class TaxiApi {
	static void register() {
	}
}
