/*
 * Conditions tied to a room type: a date span with its type, per-weekday flags, arrival time and
 * room count switches with their limits, and a description.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class VouchSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public int DateType;

	public int VouchMoneyType;

	public int[] IsWeekEffective;

	public String StartDate;

	public String EndDate;

	public boolean IsArriveTimeVouch;

	public boolean IsRoomCountVouch;

	public String ArriveStartTime;

	public String ArriveEndTime;

	public int RoomCount;

	public String Descrition;

}
