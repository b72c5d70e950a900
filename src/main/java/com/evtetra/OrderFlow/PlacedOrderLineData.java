package com.evtetra.OrderFlow;

/**
 * One line of a placed order: the product, its colour and size, quantity, prices and status.
 */
public class PlacedOrderLineData
	{
	public int LineNumber = 0;
	public String ProductNumber = "";
	public String SKN = "";
	public String Description = "";
	public String ColorCode = "";
	public String SizeCode = "";
	public int Quantity = 0;
	public double ItemPrice = 0;
	public double TotalPrice = 0;
	public String StatusCode = "";
	public String StatusDate = "";
	}
