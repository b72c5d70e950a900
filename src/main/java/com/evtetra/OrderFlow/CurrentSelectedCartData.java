package com.evtetra.OrderFlow;

import java.util.ArrayList;

/**
 * The ship-to address, shipping methods, EZPay terms and payment last set for the order, so that
 * a later step can tell whether the customer changed any of them.
 */
public class CurrentSelectedCartData
	{
	public int currentShipToAddressId = -1;
	public ArrayList<ShipMethods> arCurrentShipMethods = new ArrayList<ShipMethods>();
	public ArrayList<EzPayTerms> arCurrentEzPayOptions = new ArrayList<EzPayTerms>();
	public String currentPaymentMethodCode;
	public String currentCCId;
	public boolean bShipToAddressChanged = false;
	public boolean bShipMethodChanged = false;
	public boolean bEzPayOptionChanged = false;
	public boolean bPaymentMethodChanged = false;

	public class ShipMethods
		{
		public String orderLineItemId;
		public String shippingMethodId;
		}

	public class EzPayTerms
		{
		public String orderLineItemId;
		public String term;
		}
	}
