/*
 * Promotion data for a room or order: a type, an id and two upper limit values.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class HotelCoupon implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int PromotionType;
	 
	public  long PromotionId;

	public  int Upperlimit;

	public  int TrueUpperlimit;
}
