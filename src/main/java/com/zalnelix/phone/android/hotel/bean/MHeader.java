/*
 * Request header kept as one lazily built instance, filled from the device and placed in the
 * Header field of the request beans.
 */
package com.zalnelix.phone.android.hotel.bean;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;

import unnamed.CommonUtils;

public class MHeader implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private static MHeader instance = null;
	/**
	 * Field initializers run before this body, so the device token, version name and OS release
	 * overwrite their empty defaults.
	 */
	private MHeader(Context context){
		DeviceId = CommonUtils.getInstance().getDeviceToken(context);
		Version = CommonUtils.getInstance().getVersionName(context);
		OsVersion = Build.VERSION.RELEASE;
	}
	
	private String ChannelId = "YOUR_PARTNER_ID";
	
	private String DeviceId = "";
	
	private String AuthCode = "";
	
	private String Version = "";
	
	private int ClientType = 3;
	
	private String OsVersion = "";
	
	/**
	 * Only the first Context passed is used; later calls return the cached header and ignore their
	 * argument.
	 */
	public static MHeader getInstance(Context context){
		if (instance == null){
			instance = new MHeader(context);
		}		
		return instance;
	}
	
	@Override	
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	
}
