package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.pull.bean.DeviceInfo;

/** Fills a DeviceInfo for this device and app, as JSON tagged with the event that sends it. */
public class DeviceInfoUtil {
	private final static String LOGTAG = LogUtil.makeLogTag(DeviceInfoUtil.class);
	private static DeviceInfoUtil instance = null;
	private Context context;

	private DeviceInfoUtil(Context context) {
		this.context = context;
	}

	public static DeviceInfoUtil getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfoUtil(context);
		}
		return instance;
	}

	public String toJson(String event) {
		DeviceInfo info = new DeviceInfo();
		info.source = event;
		info.app_id = GlobalUtil.getInstance().getAppId();
		info.uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		info.os_version = Build.VERSION.RELEASE;
		info.sdk_version = String.valueOf(Build.VERSION.SDK_INT);
		info.manufacturer = Build.MANUFACTURER;
		info.device_name = Build.MODEL;
		try {
			PackageManager pm = context.getPackageManager();
			info.app_version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
			ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			info.app_name = String.valueOf(app.loadLabel(pm));
			info.channel_name = app.metaData == null ? null : app.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOGTAG, e.getMessage(), e);
		}
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network != null) {
			info.network_type = network.getTypeName();
			info.network_sub_type = network.getSubtypeName();
		}
		try {
			WifiInfo wifi = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			int ip = wifi.getIpAddress();
			info.bssid = wifi.getBSSID();
			info.mac_address = wifi.getMacAddress();
			info.ip = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		} catch (RuntimeException e) {
			Log.e(LOGTAG, e.getMessage(), e);
		}
		try {
			// Phone details need READ_PHONE_STATE and location permissions; without them they stay null.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			info.imei = tm.getDeviceId();
			info.imsi = tm.getSubscriberId();
			info.phone_number = tm.getLine1Number();
			info.cellLocation = String.valueOf(tm.getCellLocation());
		} catch (RuntimeException e) {
			Log.e(LOGTAG, e.getMessage(), e);
		}
		return new Gson().toJson(info);
	}
}
