package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's endpoints for login, register, channel rules (hub and account): the users it
 * stores (seeded from stubs/data/account/users.txt, then those registered) and the rules of each
 * channel (stubs/data/account/rules.txt).
 */
class AccountApi {
	/** One user a line: username, password, email, uid. */
	static final List<String[]> USERS = new ArrayList<String[]>();

	static void register() {
		StubServer.mod("login", r -> new StubServer.Response(login(r)));
		StubServer.mod("regist", AccountApi::regist);
		StubServer.mod("rule", AccountApi::rule);
	}

	static synchronized List<String[]> users() throws Exception {
		if (USERS.isEmpty()) {
			USERS.addAll(StubServer.rows("account/users.txt"));
		}
		return USERS;
	}

	static String md5(String text) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	/** username and the MD5 of the password: the user's uid, or "-1". */
	static String login(StubServer.Request r) throws Exception {
		for (String[] u : users()) {
			if (u[0].equals(r.params.get("username")) && md5(u[1]).equals(r.params.get("password"))) {
				return u[3];
			}
		}
		return "-1";
	}

	/** -3 starts with a digit, -4 Chinese, -5 special characters, -1 name taken, -2 e-mail taken; else {"uid":…}. */
	static synchronized StubServer.Response regist(StubServer.Request r) throws Exception {
		String name = r.params.getOrDefault("username", ""), email = r.params.getOrDefault("email", "");
		String code = null;
		if (name.matches("^[0-9].*")) {
			code = "-3";
		} else if (name.matches(".*[\\u4e00-\\u9fa5].*")) {
			code = "-4";
		} else if (!name.matches("[A-Za-z0-9_]+")) {
			code = "-5";
		}
		int uid = 1000;
		for (String[] u : users()) {
			if (code == null && u[0].equalsIgnoreCase(name)) {
				code = "-1";
			} else if (code == null && u[2].equalsIgnoreCase(email)) {
				code = "-2";
			}
			uid = Math.max(uid, Integer.parseInt(u[3]));
		}
		if (code != null) {
			return new StubServer.Response(code);
		}
		USERS.add(new String[] { name, r.params.getOrDefault("password", ""), email, String.valueOf(uid + 1) });
		JsonObject o = new JsonObject();
		o.addProperty("uid", String.valueOf(uid + 1));
		return new StubServer.Response(o.toString());
	}

	/** The channel's rule_list; with login=1 also the uid of username/password ("-1" if wrong). */
	static StubServer.Response rule(StubServer.Request r) throws Exception {
		JsonObject rules = new JsonObject();
		for (String line : StubServer.readData("account/rules.txt").split("\n")) {
			String[] f = line.split("\t");
			if (!line.startsWith("#") && f.length == 3 && f[0].equals(r.params.get("channel"))) {
				rules.addProperty(f[1], f[2]);
			}
		}
		JsonObject o = new JsonObject();
		if ("1".equals(r.params.get("login"))) {
			o.addProperty("uid", login(r));
		}
		o.add("rule_list", rules);
		return new StubServer.Response(o.toString());
	}
}
