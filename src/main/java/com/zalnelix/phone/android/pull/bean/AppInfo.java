package com.zalnelix.phone.android.pull.bean;

import java.io.Serializable;

/** One recommended app as the server lists it. */
public class AppInfo implements Serializable {
	public static final long serialVersionUID = 1L;
	public String app_img;
	public String app_name;
	public String app_des;
	public String app_url;
}
