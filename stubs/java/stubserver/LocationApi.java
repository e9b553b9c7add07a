package stubserver;

/** The stub server's endpoints for the cell/Wi-Fi network position look-up. */
class LocationApi {
	static void register() {
	}
}
