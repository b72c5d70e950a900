/*
 * Holds one parsed order line item in public fields filled by
 * OrderDetailsJSON.parseSingleOrderItem. Every field starts at zero, false or empty, so any key
 * missing from the JSON leaves its default.
 */
package com.evtetra.OrderFlow;

public class OrderDetailsOrderItemData 
{
	public Double GiftOption = 0.0;
	public int 	  Quantity = 0;
	public String EstimatedDeliveryDate = "";
	public double Tax = 0.0;
	public boolean isEasyPayPresent = false;
	public String  EasyPayType = "";
	public double  EasyPayAmount = 0.0;
	public int 	   EasyPayTerm = 0;
	public String  EasyPayTermCode = "";
	public String  EasyPayTermDescription = "";
	public String  ColorCode = "";
	public String  ColorCodeDesc = "";
	public String  ProductId = "";
	public String  SizeCode = "";
	public String  SizeCodeDesc = "";
	public double  SubTotal = 0.0;
	public double  SandH = 0.0;
	public double  Price = 0.0;
	public double  CumulativePrice = 0.0;	
	public double  UnitPriceDiscount = 0.0;
	public double  LineItemPriceDiscount = 0.0;
	public double  ShipChargeDiscount = 0.0;
	public double  EmployeeDiscount = 0.0;
	public double  QVCCredit = 0.0;
	public String  ShipMethodCode = "";
	public String  ShipMethodDescription = "";
	public String  ProductDescription = "";	
	/**
	 * True only when a non-empty ShipFeeDesc was parsed into ShippingLegalNoticeDesc.
	 */
	public boolean ShippingLegalNoticePresent = false;
	public String  ShippingLegalNoticeDesc = "";
}
