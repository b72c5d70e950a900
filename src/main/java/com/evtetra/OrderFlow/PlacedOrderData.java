package com.evtetra.OrderFlow;

import java.util.ArrayList;

/**
 * One placed order of the order list: its number, date, amounts, shipping and payment method and lines.
 */
public class PlacedOrderData
	{
	public String OrderNumber = "";
	public String OrderDate = "";
	public double OrderTotal = 0;
	public double ShippingHandling = 0;
	public double Tax = 0;
	public String ShippingMethod = "";
	public String PaymentMethod = "";
	public ArrayList<PlacedOrderLineData> OrderLineData = new ArrayList<PlacedOrderLineData>();
	}
