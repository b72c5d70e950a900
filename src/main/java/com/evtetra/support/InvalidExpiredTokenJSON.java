/*
 * Detects the expired-token reply, where response.body.message.responsecode equals "9000" in any
 * case. On a match it marks the customer's token invalid through CustomerManager and returns true.
 */
package com.evtetra.support;

import com.evtetra.OrderFlow.CustomerManager;

import org.json.JSONObject;

public class InvalidExpiredTokenJSON {
	
	public static boolean ParseInvalidExpiredToken(JSONObject invalidExpiredTokenJSON)
	{
		
		boolean retval = false;
		
		JSONObject jobjResponse = null;
		JSONObject jobjBody = null;
		
		try {
		
			// A missing level anywhere along the path leaves retval false; a JSON error is logged
			// and also yields false.
			String key = "response";
		   	if(invalidExpiredTokenJSON != null && invalidExpiredTokenJSON.has(key))
				jobjResponse = invalidExpiredTokenJSON.getJSONObject(key);

			if(jobjResponse != null)
			{
	
				key = "body";				
				if(jobjResponse.has(key))
			 		jobjBody = jobjResponse.getJSONObject(key);
				
				if(jobjBody != null)
				{
					
					JSONObject jobjMessage = null;
				 	if(jobjBody.has("message"))
				 		jobjMessage =  jobjBody.getJSONObject("message");
					
					if(jobjMessage != null)
					{
						
						key = "responsecode";
						
						if(jobjMessage.has(key) && jobjMessage.getString(key).equalsIgnoreCase("9000"))
						{
						 
							CustomerManager.setValidToken(false);
							CustomerManager.setUserAuthToken("-1");
							
							retval = true;
						}
						
					}
					
				}
				
			}
	 		
		} catch (Exception ex) {
			Log.e(InvalidExpiredTokenJSON.class.getSimpleName(),ex.getMessage());
		}
		
		return retval;
		
	}
	
}
