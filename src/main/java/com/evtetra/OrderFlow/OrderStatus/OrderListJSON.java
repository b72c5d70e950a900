/*
 * Posts the auth token to the order list service and walks the JSON response through
 * PlacedOrderList, Body and orders down to the order entries, storing each level in an
 * OrderListData.
 */
package com.evtetra.OrderFlow.OrderStatus;

import android.content.Context;

import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class OrderListJSON 
{
	public ArrayList<OrderListOrder> fillOrderListData(OrderListData od)
    {
		ArrayList<OrderListOrder> aryOrderListOrder = new ArrayList<OrderListOrder>();
		
		return aryOrderListOrder;
    }
	
  public OrderListData getOrderList(Context cntx, String authToken)
  {
	OrderListData od = new OrderListData();
	
	try
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));

  		//Download data
  		od.jObject = UtilityQVC.eCommerceDownloadData(cntx, com.evtetra.common.ServerSettings.baseUrl() + "/webapp/wcs/stores/servlet/QVCOrderListService", nameValuePairs);

  		//Parse data
  		if (od.jObject != null)
  		{
  			if (od.jObject.has("PlacedOrderList"))
  			{
  				od.jobjResponse = od.jObject.getJSONObject("PlacedOrderList");
  			}

  			if (od.jobjResponse.has("Body"))
  			{
  				od.jobjBody = od.jobjResponse.getJSONObject("Body");
  			}
  		
  			if (od.jobjBody.has("orders"))
  			{
  				od.jobjOrders = od.jobjBody.getJSONObject("orders");

  				if (od.jobjOrders.has("order"))
  				{
  					// A single order arrives as an object rather than an array; wrapping it in a
  					// one-element array lets callers always loop over jaryOrder.
  					if (od.jobjOrders.get("order") instanceof JSONArray)
  					{
  						od.jaryOrder = od.jobjOrders.getJSONArray("order");
  					}
  					else
  					{
  						od.jaryOrder = new JSONArray();
  						od.jaryOrder.put(od.jobjOrders.getJSONObject("order"));
  					}
  				}
  			}
  		}
  	}

  	catch (Exception ex)
  	{
  		// Failures are only logged; od is returned with the levels filled before the failure and
  		// null beyond it.
  		Log.e(OrderListJSON.class.getSimpleName(), "== getOrderList ==  "+ ex.toString());
  	}
	
	// Never null, even when the download fails.
	return od;
  }
}
