/*
 * Request for a flight list without cabin detail, filtered by cities, date, airline code, cabin
 * type and time span, ordered by OrderBy, with MHeader for the client checks.
 */
package com.zalnelix.phone.android.flight.bean;

import java.io.Serializable;

/**
 * 获取航班列表请求（没有舱位信息）
 */
public class GetFlightListReq implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

    public String AirCorpCode;	       //航空公司代码	
    public String ArrivalCityName;     //抵达城市	
    public int ClassType;	           //客舱类型	
    public String DepartCityName;	   //出发城市   
    /**
     * A string here, while the detail request uses a Date.
     */
    public String DepartDate;	       //出发日期	
    public int DepartTimeSpan;	       //出发时间区间	
    public int OrderBy;	               //排序方式	
    public MHeader Header;             //检验用字段	
}
