/*
 * Response carrying the change rules and refund rules text for a cabin; IsError and ErrorMessage
 * report a failure.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取舱位限制与规定
 */
public class GetRestrictionResp implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String ChangeRegulate;	//改签规定			
	public String ErrorMessage;	//错误信息			
	public boolean IsError;	//是否有错误			
	public String ReturnRegulate;	//退票规定			
}
