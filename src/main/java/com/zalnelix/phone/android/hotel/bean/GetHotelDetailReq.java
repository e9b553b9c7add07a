/*
 * Asks for a hotel's detail for a stay between two dates; CurrencySupport is a flag sent with it.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelDetailReq implements Serializable {

	private static final long serialVersionUID = 1L;

	public MHeader Header;

	public String HotelId;

	public boolean CurrencySupport;

	public String CheckInDate;

	public String CheckOutDate;

}
