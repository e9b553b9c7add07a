/*
 * Card payment details that an order request can carry in its CreditCard field.
 */
package com.zalnelix.phone.android.hotel.bean;

import java.io.Serializable;

public class CreditCardInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public long ElongCardNo=0;

	public String CreditCardNumber=null;

	public String HolderName=null;

	public String VerifyCode=null;

	/**
	 * The int fields default to -1 rather than 0, and the strings to null, so an untouched value
	 * stays distinguishable.
	 */
	public int CertificateType=-1;

	public String CertificateNumber=null;

	public int ExpireYear=-1;

	public int ExpireMonth=-1;

	public CreditCardType CreditCardType;
}
