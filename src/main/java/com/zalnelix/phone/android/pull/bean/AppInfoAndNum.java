package com.zalnelix.phone.android.pull.bean;

import java.io.Serializable;

/** One page of recommended apps; empty when the server has no more. */
public class AppInfoAndNum implements Serializable {
	public static final long serialVersionUID = 1L;
	public boolean empty;
	public AppInfo[] applist;
}
