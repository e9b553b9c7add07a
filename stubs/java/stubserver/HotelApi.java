package stubserver;

/** The stub server's endpoints for hotels and hotel orders. */
class HotelApi {
	static void register() {
	}
}
