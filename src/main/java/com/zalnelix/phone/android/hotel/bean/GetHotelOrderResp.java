/*
 * Full state of one hotel order: hotel and room, guest, stay dates, room and guest counts, cost
 * and currency, status name and code, timestamps, and cancel and confirm flags.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelOrderResp implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean IsError;

	public long OrderNo;

	public String HotelId;

	public String HotelName;

	public String HotelAddress;

	public String RoomTypeId;

	public String RoomTypeName;

	public String GuestName;

	public String ArriveDate;

	public String LeaveDate;

	/**
	 * TimeEarly and TimeLate bound the arrival window; each Time carries its own IsEmpty flag.
	 */
	public Time TimeEarly;

	public Time TimeLate;

	public int RoomCount;

	public int GuestCount;

	public boolean IsSpecialPrice;

	public float Cost;

	public String Currency;

	public float DoubleCredit;

	public boolean Cancelable;

	public String StateName;

	public String StateCode;

	public String ErrorMessage;

	public String CreateTime;

	public String LatestChangeTime;

	public boolean IsConfirmed;

	public String VouchSet;

	public float SumPrice;

	public String CreatorName;
}
