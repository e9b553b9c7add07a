/*
 * Brief order record for a list, with every field, even the price and dates, kept as a string.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class OrderBaseItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String order_no;
	public String hotel_name;
	public String order_date;
	public String hotel_order_price;
	public String hotel_mark;
	public String timestamp;
}
