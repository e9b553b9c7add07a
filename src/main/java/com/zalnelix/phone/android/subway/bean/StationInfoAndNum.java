/*
 * Holds one page of station results, the total match count and the page offset.
 */
package com.zalnelix.phone.android.subway.bean;

/**
 * 包好了站点数组和记录条数的结构体
 */
public class StationInfoAndNum {
	public boolean empty = false;
	public StationInfo[] stationlist = null;
	public int num = 0;
	public int start;
}
