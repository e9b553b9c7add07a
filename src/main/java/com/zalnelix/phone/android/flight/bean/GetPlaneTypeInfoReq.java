/*
 * Request for aircraft type information by TypeCode, with MHeader attached.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取机型信息请求
 */
public class GetPlaneTypeInfoReq implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public MHeader Header;	 //检验用字段	
	public String TypeCode;	 //机型代码
}
