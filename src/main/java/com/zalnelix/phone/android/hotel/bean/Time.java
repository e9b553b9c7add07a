/*
 * An hour and minute pair plus a TotalMinutes count and an IsEmpty flag.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class Time implements Serializable {

	private static final long serialVersionUID = 1L;

	public int Hour;

	public int Minute;

	public int TotalMinutes;

	public boolean IsEmpty;
}
