/*
 * Holds one shipping option with its cost and estimated delivery; IsSelected marks the chosen
 * option.
 */
package com.evtetra.OrderFlow;

public class CartItemShippingMethodData {
	public String ShippingMethodId = ""; 
	public String EstimatedDeliveryDate = "";
	public String ShippingMethodDesc = ""; 
	public double ShippingAmount = 0.0; 
	public boolean IsSelected = false;


}
