/*
 * Request for the terminal a flight uses at a given airport, keyed by airport code and flight
 * number, with MHeader attached.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取航班候机楼信息请求
 */
public class GetTerminalReq implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String AirPortCode;	//机场代码
	public String FlightNumber;	//航班号
    public MHeader Header;	//检验用字段
}
