/*
 * A hotel's full detail: identity and contact, star and rating, pictures, map position, comment
 * counts, text blocks, and its bookable rooms as RoomType entries carrying prices and booking
 * rules.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class GetHotelDetailResp implements Serializable {

	private static final long serialVersionUID = 1L;

	public String HotelId;

	public String HotelName;

	public String Address;

	public String AreaName;

	public String Phone;

	public int Star;

	public String FeatureInfo;

	public String PicUrl;

	public String[] PicUrls;

	public String[] SmallPicUrls;

	public float Longitude;

	public float Latitude;

	public float Rating;

	public int TotalCommentCount;

	public int GoodCommentCount;

	public int BadCommentCount;

	public String BookingRuleDesc;

	public String GeneralAmenities;

	public String TrafficAndAroundInformations;

	public String HelpfulTips;

    public int ExtendByteField;

    public String ExtendDespField;

	public RoomType[] Rooms;

	/**
	 * IsError and ErrorMessage sit beside the data, so one reply type carries either details or a
	 * failure.
	 */
	public boolean IsError;

	public String ErrorMessage;

}
