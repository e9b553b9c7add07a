package com.zalnelix.phone.android.trip.bean;

import java.io.Serializable;

/**
 * One travel post as the search server sends it in "docs" and as the favorite table stores it;
 * passed to PostDetail through an Intent.
 */
public class PostInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;

	public String province;

	public String city;

	public String type;

	public String title;

	public String content;

	public String fav = "-2";
}
