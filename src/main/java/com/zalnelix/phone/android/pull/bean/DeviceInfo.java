/*
 * Serializable holder of nineteen public string fields named for device, network and app details,
 * such as uid, IMEI, IMSI, MAC address, phone number, OS and SDK versions, and channel.
 */
package com.zalnelix.phone.android.pull.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable{
	/**
	 * Kept at 1 so that stored or sent serialized forms still match while the field set is
	 * unchanged.
	 */
	public static final long serialVersionUID = 1L;
	public String uid;
	public String app_id;
	public String bssid;
	public String mac_address;
	public String os_version;
	public String sdk_version;
	public String manufacturer;
	public String device_name;
	public String network_type;
	public String ip;
	public String app_version;
	public String cellLocation;
	public String phone_number;
	public String network_sub_type;
	public String app_name;
	public String channel_name;
	public String source;
	public String imsi;
	public String imei;
}
