package stubserver;

/** The stub server's endpoints for train-ticket agents. */
class TrainApi {
	static void register() {
	}
}
