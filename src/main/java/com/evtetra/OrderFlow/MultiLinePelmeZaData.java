package com.evtetra.OrderFlow;

import java.util.ArrayList;

/**
 * The reply to a multi-line speed buy: its status and response codes and the orders placed.
 */
public class MultiLinePelmeZaData
	{
	public String Status = "";
	public String StratusResponseCode = "";
	public String ResponseCode = "";
	public String ResponseCodeText = "";
	public String ResponseCodeDescription = "";
	public ArrayList<MultiLinePelmeZaOrderData> OrderData = new ArrayList<MultiLinePelmeZaOrderData>();
	}
