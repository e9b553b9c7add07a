/*
 * One guest comment on a hotel: its id, the hotel, a recommend type code, when and by whom, and
 * the text.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class HotelCommentItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int Id;

	public String HotelId;

	public int RecommendType;

	public String CommentDateTime;

	public String UserName;

	public String Content;

}
