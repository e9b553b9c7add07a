/*
 * Response with an aircraft type's name, description and photo URL; IsError and ErrorMessage
 * report a failure.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取机型信息响应
 */
public class GetPlaneTypeInfoResp implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

    public String Description;	  //机型介绍
    public String ErrorMessage;   //错误信息	
    public boolean IsError;	      //是否有错误	
    public String PhotoUrl;	      //机型图片
    public String PlaneName;      //机型名称
}
