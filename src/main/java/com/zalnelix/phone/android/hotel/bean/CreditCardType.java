/*
 * Pairs a card type's id string with its name; both default to null.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class CreditCardType implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Id=null;
	
	public String Name=null;
}
