package com.zalnelix.phone.android.huochepiao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * 检测网络连接状态
	 * @return 当前活动网络存在且已连接时返回true，否则返回false
	 */
	public static boolean getNetStatus(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, e.g. in airplane mode; both that and a network
		// that is not connected give false.
		NetworkInfo activityNetInfo = connManager.getActiveNetworkInfo();
		if (activityNetInfo != null
				&& activityNetInfo.isConnected()) {
			return true;
		}

		return  false;
	}

}
