/*
 * Holds one coupon: its ids and code, a validity window given as two date strings, a status, a
 * value and a card number.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class CouponItem implements Serializable {

	private static final long serialVersionUID = 1L;
	
    public long CouponId;
    
    public long CouponTypeId;
    
    public String CouponCode;
    
    public String EffectiveDateFrom;
    
    public String EffectiveDateTo;
    
    public int Status;
    
    public int CouponValue;
    
    public long CardNo;
    
    
}
