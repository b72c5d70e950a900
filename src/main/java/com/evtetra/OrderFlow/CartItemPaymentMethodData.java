/*
 * Holds one payment option for a cart item, with IsSelected marking the chosen one; fields start
 * empty or zero.
 */
package com.evtetra.OrderFlow;

public class CartItemPaymentMethodData  {
	public int PaymentMethodId = 0; 
	public String PaymentMethodDesc = ""; 
	public String PaymentMethodType  = "";
	public double PaymentMethodAmount = 0.0; 
	public String PaymentMethodTerm = ""; 
	public String PaymentMethodTermCode = ""; 
	public String PaymentMethodTermDesc = ""; 
	public boolean IsSelected = false;

}
