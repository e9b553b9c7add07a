/*
 * Response naming the terminal, with IsError and ErrorMessage set when the lookup fails.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取航班候机楼信息响应
 */
public class GetTerminalResp implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String ErrorMessage;	//错误信息			
	public boolean IsError;	//是否有错误			
	public String Terminal;	//航站楼			
}
