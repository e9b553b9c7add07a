/*
 * One extra room fact, held as a Key with its Content and a Desp string.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class RoomAdditionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Key;
	
	public String Content;
	
	public String Desp;
	
}
