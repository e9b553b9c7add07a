/*
 * Summary of one hotel in a search list: identity, star code, picture, district, position and
 * distance, rating and comment counts, lowest price, recommended rooms and two description
 * strings.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class HotelItem implements Serializable {

	private static final long serialVersionUID = 1L;


	public String HotelId;

	public String HotelName;

	public String Address;

	public int StarCode;


	public String PicUrl;

	public String DistrictName;

	public float Longitude;

	public float Latitude;

	public float Distance;

	public float Rating;

	public int TotalCommentCount;

	public int GoodCommentCount;

	public int BadCommentCount;

	public RoomType[] RecommendRooms;

	public float LowestPrice;

	public String HotelGiftDesp;



	public String LastMinutesDesp;

	public String Currency;
}
