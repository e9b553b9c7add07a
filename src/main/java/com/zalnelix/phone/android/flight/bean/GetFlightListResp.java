/*
 * Response with the matched flights and a total record count; IsError and ErrorMessage report a
 * failure.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取航班列表响应（没有舱位信息）
 */
public class GetFlightListResp implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String ErrorMessage;  //用户操作错误信息
	public FlightItem[] FlightList;     //航班信息
	public boolean IsError;  //是否有错误
	public int TotalCount;	 //总记录数
}
