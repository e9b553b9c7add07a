package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 舱位信息
 */
public class SiteItem implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A single booking-class letter, e.g. Y.
	 */
	public String ClassTag;	//舱位标签(Y)			
	public int ClassType;	//舱位类型			
	/**
	 * The fare discount for this cabin.
	 */
	public float Discount;	//舱位折扣			
	public boolean IsPromotion;	//是否优惠舱位			
	public int IssueCityId;	//出票城市ID			
	public int Price;	//舱位价格			
	public int PromotionId;	//舱位促销ID		
	public String RemainTicketState;	//余票情况			
	public String TimeOfLastIssued;	//最晚出票时间			
	public String TypeName;	//舱位类型(经济舱)						
}
