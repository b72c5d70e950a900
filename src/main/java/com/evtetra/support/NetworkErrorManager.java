/*
 * Chooses the error texts for a failed request. loadNetworkErrors parses a bundled asset into
 * NetworkErrorData's list, and GetNetworkData splits a request URL into service and transaction
 * and returns the matching entry, or the default entry when nothing matches or no list exists.
 * ParseURL hands its result over through the static fields service and transaction, so it must run
 * right before FindNetworkData.
 */
package com.evtetra.support;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

import org.json.JSONObject;

public class NetworkErrorManager {
	
	public static NetworkErrorData networkErrorData = null;
	private static String service = "";
	private static String transaction = "";
	
	static
	{
		networkErrorData = new NetworkErrorData();
	}
	
	public static NetworkErrorData.NetworkData GetNetworkData(String URL)
	{
		NetworkErrorData.NetworkData nd = null;
		if(NetworkErrorData.networkErrors != null)
		{	
			ParseURL(URL);
			
			nd = FindNetworkData(service,transaction);
			
			if(nd == null)  
				nd = NetworkErrorData.defaultNetworkError;
			
		}
		else nd = NetworkErrorData.defaultNetworkError;
		return nd;
	}
	
	private static void ParseURL(String URL)
	{
		service = "";
		transaction = "";
		
		int serviceBeginLoc = -1;
		int serviceEndLoc = -1;
		int transactionBeginLoc = -1;
		int transactionEndLoc = -1;
		
		try
		{
			
			serviceBeginLoc = URL.lastIndexOf("/", URL.indexOf("?"));
			serviceEndLoc = URL.indexOf("?");
			
			if(serviceBeginLoc != -1 && serviceEndLoc != -1) 
				service = URL.substring(serviceBeginLoc + 1,serviceEndLoc);
		
			String key = "transaction=";
			transactionBeginLoc =  URL.indexOf(key);
			
			if(transactionBeginLoc != -1)
			{	
				String transactionArg = URL.substring(transactionBeginLoc).replace(key,"");
				transactionEndLoc = transactionArg.indexOf("&");
				if(transactionEndLoc != -1)
					transaction = transactionArg.substring(0,transactionEndLoc);
				else
					transaction = transactionArg;
			}
			
		} catch (Exception ex) {
			Log.e(NetworkErrorManager.class.getSimpleName(), ex.toString());
		}
			
	}
	
	private static NetworkErrorData.NetworkData FindNetworkData(String service,String transaction)
	{
		NetworkErrorData.NetworkData nd = null;
		// A linear search that returns the first entry whose service and transaction both equal
		// the parsed values, ignoring case.
		for(int i=0; i<NetworkErrorData.networkErrors.size(); i++)
		{
			nd = NetworkErrorData.networkErrors.get(i);
			if(nd != null)
			{
				if(nd.service.equalsIgnoreCase(service) && nd.transaction.equalsIgnoreCase(transaction))
					return nd;
			}
		}
		return null;
	}
	
	public static void loadNetworkErrors(Context activity)
	{
		try
		{

			AssetManager assetManager = activity.getApplicationContext().getAssets();
			// The asset is read whole into a string; a missing or malformed file is logged and
			// leaves the list as it was.
			InputStream is = assetManager.open("api_network_errors.json");
			String responseResult = UtilityQVC.convertStreamToString(is);
			JSONObject result = new JSONObject(responseResult);
			if (result != null)
			{
				NetworkErrorJSON.parseNetworkErrors(result);
			}
			
		} catch (Exception e) {
			Log.e(NetworkErrorManager.class.getSimpleName(), e.toString());
		}
		
	}
}
