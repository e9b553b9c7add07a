package stubserver;

/** The stub server's endpoints for login, register, channel rules (hub and account). */
class AccountApi {
	static void register() {
	}
}
