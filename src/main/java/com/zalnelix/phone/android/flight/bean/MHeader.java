/*
 * Client identification header carried in the Header field of the request beans, held in one
 * static instance. The first getInstance call fills the device hash and app version through
 * GlobalUtils and the OS release from Build; ChannelId and ClientType keep their fixed defaults
 * and AuthCode stays empty.
 */
package com.zalnelix.phone.android.flight.bean;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;

import unnamed.GlobalUtils;

/**
 * 客户检验辅助信息
 */
public class MHeader implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private static MHeader instance = null;
	
	private String ChannelId = "titantest";
	private String DeviceId = "";
	private String AuthCode = "";
	private String Version = "";
	private int ClientType = 3;
	private String OsVersion = "";
	
	// 单例模式初始化对象
	private MHeader(Context context) {
		DeviceId = GlobalUtils.getInstance().getDeviceHash(context);
		Version = GlobalUtils.getInstance().getVersionName(context);
		OsVersion = Build.VERSION.RELEASE;
	}
	
	public static MHeader getInstance(Context context) {
		// The context matters only on the first call; later calls return the stored instance
		// whatever context they pass.
		if (instance == null) {
			instance = new MHeader(context);
		}
		return instance;
	}
	
    @Override
    protected Object clone() throws CloneNotSupportedException {
    	// Refusing to clone keeps copies from bypassing getInstance.
    	throw new CloneNotSupportedException();
    }
}
