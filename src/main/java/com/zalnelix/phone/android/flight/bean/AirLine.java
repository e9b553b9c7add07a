/*
 * Holds one airline's code and name; FlightSearch lowercases the code to find the airline's logo
 * drawable.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 航空公司
 */
public class AirLine implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	public String code; // 航空公司代码
	public String name; // 航空公司名称
}
