package com.zalnelix.phone.android.trip.bean;

public class PostInfoAndNum {

	public boolean empty = false;

	public PostInfo[] postlist = null;
	public int num = 0;
	public int start;

}
