/*
 * Request for checking whether RoomCount rooms of one room type at a hotel are free between two
 * dates.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class CheckRoomAvailableReq implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public MHeader Header;
	
	public String HotelId;
	
	public String CheckInDate;
	
	public String CheckOutDate;

	public String RoomTypeId;	

    public int RoomCount;
    
}
