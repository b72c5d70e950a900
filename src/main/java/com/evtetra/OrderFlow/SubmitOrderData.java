package com.evtetra.OrderFlow;

import java.util.ArrayList;

/**
 * The reply to an order submit: its response code and texts and the order numbers it created.
 */
public class SubmitOrderData
	{
	public ArrayList<String> orderNumbers = new ArrayList<String>();
	public String responseCode = "";
	public String responseCodeText = "";
	public String responseCodeDescription = "";
	public boolean isEmailPromptRequired = false;
	}
