/*
 * Asks for one order by its number, also sending a Key string with a fixed default.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelOrderPartnerReq implements Serializable {

	private static final long serialVersionUID = 1L;

	public MHeader Header;

	public long OrderNo;

	public String Key = "YOUR_PARTNER_ID";
}
