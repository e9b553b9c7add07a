/*
 * Search query for a page of hotels, by city and area or by a point and radius, with name, price
 * range, star and sort filters.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelListReq implements Serializable {

	private static final long serialVersionUID = 1L;

	public MHeader Header;
	
	
    /**
     * Radius, Longitude, Latitude and Filter default to 0, so a search without a position sends
     * zeros.
     */
    public int Radius= 0;
    
    public double Longitude = 0.0;
    
    public double Latitude= 0.0;
    

	public String CityName;	

	public String CheckInDate;
	
	public String CheckOutDate;

	public String AreaName;	

	public int PageIndex;
	
	public int PageSize;
	
	public String HotelName;
	
	public boolean IsPositioning;
	
	public int OrderBy;

	public int LowestPrice;

	public int HighestPrice;
	
	public int StarCode ;
    public int Filter = 0;
}
