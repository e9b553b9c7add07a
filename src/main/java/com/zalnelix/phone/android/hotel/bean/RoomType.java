/*
 * A bookable room type with its prices, pay and guest type, availability and minimum room count,
 * an optional promotion and VouchSet rules, its rate plan and extra info entries.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class RoomType implements Serializable {

	private static final long serialVersionUID = 1L;

	public String RoomTypeId;


	public String RoomTypeName;

	public String Description;

	public String PicUrl;

	
	public float AveragePrice;

	public float OriginalPrice;

	public float TotalPrice;

	public String Currency;

	public int PayType;

	public String GuestType;

	public boolean IsCustomerNameEn;
	   
	public boolean IsLastMinutesRoom;

	public boolean IsAvailable;

	
	public int MinCheckinRooms;
	
	public HotelCoupon HotelCoupon;	
	
	public VouchSet VouchSet;	
	
	public float FirstDayPrice;

	public int RatePlanId;
	
	public RoomAdditionInfo AdditionInfoList[];
}
