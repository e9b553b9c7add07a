/*
 * Serializable record of one ticket sales agent, holding its name, id, street or township, phone,
 * address, working days, province, city, distance, coordinates and remark as public strings, with
 * fav starting at "-2".
 */
package com.zalnelix.phone.android.huochepiao.bean;

import java.io.Serializable;

/**
 * 代售点
 */
public class AgentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String ticket_name; // 代售点名称
	public String id; // id
	public String ticket_village; // 所在街道，乡镇
	public String ticket_phone; // 电话
	public String ticket_address; // 地址
	public String ticket_time; // 工作日
	public String ticket_province; // 所在省份
	public String ticket_city; // 城市名称
	public String bbdtek_distance;// 距离
	public String coords; // 坐标点
	public String ticket_remark;
	public  String fav = "-2";
	 
	
	
}
