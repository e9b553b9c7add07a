/*
 * Reports whether an active network exists and is connected, returning false when there is no
 * active network.
 */
package com.zalnelix.phone.android.subway.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	public static boolean getNetStatus(Context context){
		boolean hasNet;
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info != null && info.isConnected()){
			hasNet = true;
		}else{
			hasNet = false;
		}
		return hasNet;
	}
}
