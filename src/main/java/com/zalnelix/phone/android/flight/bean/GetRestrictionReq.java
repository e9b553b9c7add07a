/*
 * Request for a cabin's change and refund rules, found by airline, cabin tag, departure date,
 * issue city and issue date, plus the promotion id for promotional cabins.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取舱位限制与规定
 */
public class GetRestrictionReq implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

    public String AirCorpCode;	//航空公司代码	
    public String ClassTag;	//舱位
    public Date DepartDate;	//出发日期	
    public boolean IsPromotion;	//是否促销舱位	
    public MHeader Header;	//检验用字段	
    public String IssueCityName;	//出票城市				
    public Date IssueDate;	//出票时间				
    public int PromotionId;	//促销ID				
}
