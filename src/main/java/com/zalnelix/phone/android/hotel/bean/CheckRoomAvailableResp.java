/*
 * Reply to an availability check, carrying an error flag with its message and whether the rooms
 * are free.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class CheckRoomAvailableResp implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	 public boolean IsError ;
	 
	 public boolean IsAvailable;
	 
	 
	 public String ErrorMessage;
	 
	

}
