package stubserver;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push server (a server that commands devices, not rebuilt): it hands the app's
 * push service one message, as the service's intent with the NOTIFICATION_ID, _TITLE, _MESSAGE
 * and _URI extras. The service is the one the app stored under SERVICE_NAME in
 * "pull_client_preferences".
 */
public class PushServer {
	public static void send(Context context, String id, String title, String message, String uri) {
		String service = context.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE)
				.getString("SERVICE_NAME", "");
		Intent intent = new Intent().setClassName(context, service);
		intent.putExtra("NOTIFICATION_ID", id);
		intent.putExtra("NOTIFICATION_TITLE", title);
		intent.putExtra("NOTIFICATION_MESSAGE", message);
		intent.putExtra("NOTIFICATION_URI", uri);
		context.startService(intent);
	}
}
