/*
 * Everything sent to create a hotel order: header, hotel, room type and rate plan, dates, guests
 * and contact, arrival window, notes, optional card and coupon data, and the price.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GenerateHotelOrderReq implements Serializable {

	private static final long serialVersionUID = 1L;

	public MHeader Header;

	public long CardNo;

	public String HotelId;

	public String RoomTypeId;

	public int RatePlanID;

	public int RoomCount;

	public String ArriveDate;

	public String LeaveDate;

	public String GuestType;

	public int VouchSetType=0;

	public String[] GuestNames;

	public String ConnectorName;

	public String ConnectorMobile;

	public String ArriveTimeEarly;

	public String ArriveTimeLate;

	public String NotesToHotel;

	/**
	 * NotesToElong and ExtendDespField start as empty strings, and VouchSetType and
	 * ExtendByteField as 0, so they hold values even if never set.
	 */
	public String NotesToElong="";

	public int ExtendByteField=0;

	public String ExtendDespField="";

	public CreditCardInfo CreditCard;

	public CouponItem[] SelectedCoupons;

	public HotelCoupon HotelCoupon ;

	public String Currency;
	
	public float TotalPrice;
	
	 public float VouchMoney;
    
}
