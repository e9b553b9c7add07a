/*
 * Asks for one page of a hotel's comments, chosen by PageIndex and PageSize.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelCommentsReq implements Serializable {

	private static final long serialVersionUID = 1L;

	public MHeader Header;

	public String HotelId;

	public int PageIndex;

	public int PageSize;

}
