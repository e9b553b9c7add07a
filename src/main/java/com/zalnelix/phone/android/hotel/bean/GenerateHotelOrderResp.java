/*
 * Result of creating an order: the new order number, error and success flags, and an error
 * message.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GenerateHotelOrderResp implements Serializable {

	private static final long serialVersionUID = 1L;

	public long OrderNo;

	public boolean IsError;

	public boolean IsSucceed;

	public String ErrorMessage;
}
