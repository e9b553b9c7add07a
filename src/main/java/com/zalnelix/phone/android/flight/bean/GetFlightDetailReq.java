/*
 * Request for one flight's full details with cabins included, found by cities, date, time span and
 * flight number, with the shared MHeader attached.
 */
package com.zalnelix.phone.android.flight.bean;

import com.zalnelix.phone.android.flight.enums.DayTimeSpan;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取航班详细信息请求（已经包括舱位信息）
 */
public class GetFlightDetailReq implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	public String ArrivalCityName; // 抵达城市
	public String DepartCityName; // 出发城市
	/**
	 * Unlike in GetFlightListReq, the date here is a Date and the time span an enum.
	 */
	public Date DepartDate; // 出发日期
	public DayTimeSpan DepartTimeSpan; // 出发时间区间
	public String FlightNumber; // 航班号
	public MHeader Header; // 检验用字段
}
