/*
 * Holds a payment method; parsePayment fills the codes, display type, card number and expiry, and
 * leaves the other fields at their defaults.
 */
package com.evtetra.OrderFlow;

public class OrderPaymentMethodData 
{
	public String PaymentMethodTypeCode = "";
	public String PaymentMethodType = "";
	public String CardNumber = "";
	public String CardType = "";
	public int CCExpireMonth;
	public int CCExpireYear;
	public boolean CCExpired = false;
	public String CCId;
	public String CVV = "";
	public int BillMeLaterId;
	public String selectedPaymentMethodCode;

	public boolean isCvvRequired = false;
	public boolean isDownTimeCard = false;
	public boolean isNewCreditCard = false;

	public boolean shouldApplyCredits = false;
}
