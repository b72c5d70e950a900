package com.evtetra.OrderFlow;

import java.util.ArrayList;

/**
 * One order placed by a multi-line speed buy, with its items.
 */
public class MultiLinePelmeZaOrderData
	{
	public String OrderNumber = "";
	public double OrderTotal;
	public double TotalTaxAmount;
	public String PaymentMethodDesc = "";
	public ArrayList<MultiLinePelmeZaItemData> MobileItems = new ArrayList<MultiLinePelmeZaItemData>();
	}
