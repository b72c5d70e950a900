/*
 * Holds one parsed order; parseSingleOrder fills the type, number, discount and items, and the
 * item list is created here so items can be appended directly.
 */
package com.evtetra.OrderFlow;

import java.util.ArrayList;

public class OrderDetailsOrdersData 
{
	public String OrderType = "";
	public ShoppingCartData.ShoppingCartListEnum OrderTypeEnum;
	public String OrderNumber = "";
	public double TaxSubtotal = 0.0;
	public double SandHSubtotal = 0.0;
	public double MerchandiseSubtotal = 0.0;
	public double OrderTotal = 0.0;
	public double GiftOptionTotal = 0.0;
	public double TotalOrderDiscount = 0.0;
	
	public ArrayList<OrderDetailsOrderItemData> OrderItems = new ArrayList<OrderDetailsOrderItemData>();
}
