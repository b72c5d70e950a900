package com.evtetra.OrderFlow;

/**
 * The reply to a single-item speed buy: its response code and texts, the order id, and the order
 * placed, filled into op.
 */
public class SingleItemPelmeZaData
	{
	public String pelmeZaRespCode = "";
	public String pelmeZaRespCodeText = "";
	public String pelmeZaRespCodeDesc = "";
	public String orderId = "";
	public OrderProduct op = new OrderProduct();
	}
