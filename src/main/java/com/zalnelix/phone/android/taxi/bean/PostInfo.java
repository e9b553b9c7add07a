/*
 * Serializable taxi post bean of public String fields; fav starts as "-2" rather than null.
 */
package com.zalnelix.phone.android.taxi.bean;

import java.io.Serializable;

public class PostInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String content;

	public String id;

	public String fav = "-2";

	public String city;

	public String province;
}
