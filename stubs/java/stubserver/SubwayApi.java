package stubserver;

/** The stub server's endpoints for subway stations and the subway site. */
class SubwayApi {
	static void register() {
	}
}
