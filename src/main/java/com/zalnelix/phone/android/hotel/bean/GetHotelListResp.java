/*
 * One page of hotel search results as HotelItem entries, with a hotel count and error details.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelListResp implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
    public boolean IsError;
    
    public int HotelCount;
    
    public HotelItem[] HotelList;
    
    public String ErrorMessage;

}
