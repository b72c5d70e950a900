/*
 * Fills the shared list NetworkErrorData.networkErrors from JSON shaped
 * {"NetworkErrors":[{"NetworkError":{...}}]}, one NetworkData per wrapped entry, for
 * NetworkErrorManager to search.
 */
package com.evtetra.support;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkErrorJSON {
	
	public static void parseNetworkErrors(JSONObject jObject)
	{
		try
		{
			String key = "NetworkErrors";
		    if (jObject.has(key)) 
		    {
		    	JSONArray jaryList = jObject.getJSONArray(key);
		    	for (int i = 0; i < jaryList.length(); i++)
		 		{
		 			// A NetworkData is created for every array element but added only when the
		 			// element holds a "NetworkError" object.
		 			NetworkErrorData.NetworkData nd = NetworkErrorManager.networkErrorData.new NetworkData();
	
		 			JSONObject jobjNetworkError = jaryList.getJSONObject(i);
		 			
		 			key = "NetworkError";
		 			if(jobjNetworkError.has(key)) 
		 			{
		 				JSONObject jobjItem = jobjNetworkError.getJSONObject(key);
		 				
		 				key = "ServiceCall";
	 					if(jobjItem.has(key)) 
	 						nd.service = jobjItem.getString(key);
		 				
	 					// A missing transaction becomes "", which then matches URLs that have no
	 					// transaction parameter.
	 					key = "transaction";
	 					if(jobjItem.has(key))
	 						nd.transaction = jobjItem.getString(key);
	 					else
	 						nd.transaction = "";
	 					
	 					key = "ErrorText";
	 					if(jobjItem.has(key))
	 						nd.message = jobjItem.getString(key);
		 				
	 					key = "Title";
	 					if(jobjItem.has(key))
	 						nd.title = jobjItem.getString(key);
	 					
	 					key = "Header";
	 					if(jobjItem.has(key))
	 						nd.header = jobjItem.getString(key);
	 					
	 					// Entries are appended, so parsing twice stores duplicates; an exception
	 					// stops the loop but keeps the entries already added.
	 					NetworkErrorData.networkErrors.add(nd);
		 				
		 			}
		 			
		 		}
		    }	
		} catch (Exception e) {
			Log.e(NetworkErrorJSON.class.getSimpleName(), e.toString());
		}
	}
	
}
