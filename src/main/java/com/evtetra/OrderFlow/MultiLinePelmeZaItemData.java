package com.evtetra.OrderFlow;

/**
 * One item of an order placed by a multi-line speed buy.
 */
public class MultiLinePelmeZaItemData
	{
	public String ProductNumber = "";
	public int Quantity;
	public double SellPrice;
	public double ShippingAmount;
	public String EstimatedDeliveryDate = "";
	}
