/*
 * Adds one product to the cart through OrderJSON.addToCart and acts on the outcome. A network
 * error or null result opens the Error activity with a no-network message and finishes the caller.
 * Any response code other than "3004" opens Error with the server's description and text. On
 * "3004" the returned session id is copied into the product. The same op is returned in every
 * case.
 */
package com.evtetra.OrderFlow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;

public class AddToCart {

	public AddToCart()
	{	}

	/**
	 * cntx is cast to Activity in both error branches. A non-Activity context would throw after
	 * startActivity has already run, and that exception is caught and logged.
	 */
	public OrderProduct addItemToCart (Context cntx, OrderProduct op) 
	{
		try
		{
			OrderJSON		  			pj	= new OrderJSON();
			OrderData 			ocd	= pj.addToCart(cntx, op.strProductNbr, op.strItemNumber, op.strQty, op.strSize, op.strSwatch, op.strAvailInd);

			// The global network flag is checked first, so it forces the no-network screen even
			// when a result came back. Only this branch passes PRODUCT_NBR.
			if (GlobalCommon.bNetworkError || ocd == null)
			{
				Intent OrderErrorIntent = new Intent(cntx, com.evtetra.support.Error.class);
				OrderErrorIntent.putExtra("PRODUCT_NBR", op.strProductNbr);
				OrderErrorIntent.putExtra("Error Title", "No Network Connection");
				OrderErrorIntent.putExtra("Error Header", "No Network Connection");
				OrderErrorIntent.putExtra("Error Response", "Sorry, there is no network connection at this time.");
				cntx.startActivity(OrderErrorIntent);
				
				((Activity)cntx).finish();				
			}
			else if (!ocd.strResponseCode.equals("3004")) 
			{			
				Intent OrderErrorIntent = new Intent(cntx, com.evtetra.support.Error.class);
				OrderErrorIntent.putExtra("Error Title", "Order Processing Error");

				// Descriptions shorter than 5 characters, e.g. "" or "n/a", are replaced by the
				// generic header.
				if (ocd.strResponseCodeDescription.length() < 5)
					OrderErrorIntent.putExtra("Error Header", "Order Processing Error");
				else
					OrderErrorIntent.putExtra("Error Header", ocd.strResponseCodeDescription);

				
				OrderErrorIntent.putExtra("Error Response", ocd.strResponseCodeText);
				cntx.startActivity(OrderErrorIntent);
				
				((Activity)cntx).finish();
			}
			else
			{			
				// Only the success branch updates the product's session id.
				op.strSessionId = ocd.strSessionId;
			}
		} 
		catch (Exception ex)
		{
			// On an exception, op is returned without a session update.
			Log.e(AddToCart.class.getSimpleName(), "== addToCart ==  " + ex.toString());
		}
		
		return op;
	}	
	
}
