package com.zalnelix.phone.android.pull.util;

import com.zalnelix.phone.android.pull.bean.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

/** Process-wide store of the recommended apps loaded so far, their list rows and the paging state. */
public class GlobalCache {
	private static GlobalCache instance = null;
	private ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
	private ArrayList<HashMap<String, Object>> appListContents = new ArrayList<HashMap<String, Object>>();
	private HashMap<String, Object> appListExrContents = new HashMap<String, Object>();

	public static GlobalCache getInstance() {
		if (instance == null) {
			instance = new GlobalCache();
		}
		return instance;
	}

	public ArrayList<AppInfo> getAppList() {
		return appList;
	}

	public ArrayList<HashMap<String, Object>> getAppListContents() {
		return appListContents;
	}

	public HashMap<String, Object> getAppListExrContents() {
		return appListExrContents;
	}
}
