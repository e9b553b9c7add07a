/*
 * One page of a hotel's comments in Comments, with the total count, good and bad counts, and error
 * details.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelCommentsResp implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public boolean IsError;
	
	public String HotelId;
	
	public int TotalCount;
	
	public HotelCommentItem[] Comments;
	
	public int GoodCount;
	
	public int BadCount;
	
	public String ErrorMessage;
}
