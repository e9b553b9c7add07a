package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 航班信息
 */
public class FlightItem implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Field names match the service's wire keys, so renaming a field changes serialization.
	 */
	public String AirCorpCode; // 航空公司代码
	public String AirCorpName; // 航空公司名称
	public String FlightNumber; // 航班号码
	public String DepartAirportCode; // 起飞机场代码
	public String DepartAirport; // 起飞机场名称
	public String DepartTime; // 起飞时间
	public String ArriveAirportCode; // 抵达机场代码
	public String ArriveAirport; // 抵达机场名称
	public String ArriveTime; // 抵达时间
	public String PlaneType; // 机型
	public float AirTax; // 机建费
	public float OilTax; // 燃油费
	public boolean IsEticket; // 是否电子客票
	/**
	 * True when the flight stops on the way, not a count of stops.
	 */
	public boolean Stops; // 是否经停
	public int Kilometers; // 飞行里程
	/**
	 * One entry per cabin class offered on this flight.
	 */
	public SiteItem[] Sites; // 舱位信息
}
