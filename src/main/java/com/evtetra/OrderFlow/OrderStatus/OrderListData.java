/*
 * Holds the downloaded order-list response and each nested level extracted from it, every one null
 * until found.
 */
package com.evtetra.OrderFlow.OrderStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListData {

	JSONObject jObject = null;
	JSONObject jobjResponse = null;
	JSONObject jobjBody = null;
	JSONObject jobjOrders = null;
	JSONArray jaryOrder = null;
	String strHasMoreRecords = "";
	String strDate = "";

}
