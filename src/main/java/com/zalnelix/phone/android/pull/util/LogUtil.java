package com.zalnelix.phone.android.pull.util;

/** Log tags of the pull classes. */
public class LogUtil {
	public static String makeLogTag(Class cls) {
		return "Pull_" + cls.getSimpleName();
	}
}
