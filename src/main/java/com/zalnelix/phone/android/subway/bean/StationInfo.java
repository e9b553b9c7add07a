/*
 * A Serializable bean holding one subway station as public String fields, with no logic;
 * serialVersionUID stays 1L so stored forms match while the fields are unchanged.
 */
package com.zalnelix.phone.android.subway.bean;

import java.io.Serializable;

public class StationInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String subway_cid;

	public String subway_cname;

	public String subway_lname;

	public String subway_sname;

	public String subway_staid;

	public String subway_name;
	
	public String coords;
	
	public String subway_metro;
	
	public String subway_currency;
	
	public String bbdtek_distance;
}
