package com.evtetra.OrderFlow;

import java.util.ArrayList;

/**
 * A customer's placed orders as PlacedOrderListJSON reads them, with the reply's response code and texts.
 */
public class PlacedOrderListData
	{
	public String ResponseCode = "";
	public String ResponseCodeText = "";
	public String ResponseCodeDescription = "";
	public ArrayList<PlacedOrderData> PlacedOrders = new ArrayList<PlacedOrderData>();
	}
