/*
 * Plain holder for one gift card's number, id and amount.
 */
package com.evtetra.OrderFlow;

public class GiftCardData
	{
	public String GiftCardNumber;
	public String GiftCardId;
	public double GiftCardAmount;
	}
