package com.zalnelix.phone.android.pull.util;

/** The pull classes' name for the app's network check (getNetStatus). */
public class NetworkUtil extends com.zalnelix.phone.android.huochepiao.util.NetworkUtil {
}
