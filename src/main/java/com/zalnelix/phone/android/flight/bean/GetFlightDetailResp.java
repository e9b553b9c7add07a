/*
 * Response holding a single FlightItem; IsError and ErrorMessage report a failure.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取航班详细信息响应（已经包括舱位信息）
 */
public class GetFlightDetailResp implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	public String ErrorMessage;
	public FlightItem FlightItem;
	public boolean IsError;
}
