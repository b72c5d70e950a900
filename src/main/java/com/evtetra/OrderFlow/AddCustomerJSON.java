/*
 * Copies the "customermessage" object of an add-customer reply into a fresh AddCustomerData and
 * hands it to CustomerManager.setECommerceAddCustomerData. Nothing is returned, so the parsed data
 * reaches callers only through CustomerManager. A missing key still stores a default-filled
 * object, while an exception stores nothing and leaves the previous value in place.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONObject;

public class AddCustomerJSON {
	
	/**
	 * Each key is read independently with an optional getter, so key order in the JSON and the
	 * order of the reads below do not matter.
	 */
	public static void parseAddCustomerJSON(JSONObject jObject)
	{
		AddCustomerData acd = null;
		JSONObject jCust = null;
		String name = "";
		
		try
		{
			// The full response, including the session id and email address fields, is written to
			// the debug log before parsing.
			Log.d(AddCustomerJSON.class.getSimpleName(), jObject.toString());
			acd = new AddCustomerData();
			name = "customermessage";
			if (jObject.has(name))
			{
				jCust = jObject.getJSONObject(name);
				
				if (jCust != null)
				{
					// Every key in this message is all lowercase, unlike the camel-case keys in
					// the address and card replies.
					name = "membernumber";
					acd.memberNumber = JSONHelper.getOptionalString(jCust, name);
					
					name = "servicestatuscode";
					acd.serviceStatusCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtofirstname";
					acd.billToFirstName = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptocityname";
					acd.shipToCityName = JSONHelper.getOptionalString(jCust, name);
					
					name = "addcustomerresponsemembernumber";
					acd.addCustomerResponseMemberNumber = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptocountrycode";
					acd.shipToCountryCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtostandardizedcode";
					acd.billToStandardizedCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtoprefix";
					acd.billToPrefix = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptostatuscode";
					acd.shipToStatusCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtopostalcode";
					acd.billToPostalCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtoaddressline2";
					acd.billToAddressLine2 = JSONHelper.getOptionalString(jCust, name);
					if (acd.billToAddressLine2.equalsIgnoreCase("{\"xsi_ns-sep_nil\":\"true\"}"))
						acd.billToAddressLine2 = "";
							
					name = "billtoaddressline1";
					acd.billToAddressLine1 = JSONHelper.getOptionalString(jCust, name);
					
					name = "customeracceptedaddresses";
					acd.customerAcceptedAddresses = JSONHelper.getOptionalBoolean(jCust, name);
					
					name = "billtolastname";
					acd.billToLastName = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtostandardizeddescription";
					acd.billToStandardizedDescription = JSONHelper.getOptionalString(jCust, name);
					
					name = "servicestatuscodedesc";
					acd.serviceStatusCodeDesc = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptoaddressline2";
					acd.shipToAddressLine2 = JSONHelper.getOptionalString(jCust, name);
					if (acd.shipToAddressLine2.equalsIgnoreCase("{\"xsi_ns-sep_nil\":\"true\"}"))
						acd.shipToAddressLine2 = "";
					
					name = "shiptoaddressline1";
					acd.shipToAddressLine1 = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptolastname";
					acd.shipToLastName = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptosameasbillto";
					acd.shipToSameAsBillTo = JSONHelper.getOptionalBoolean(jCust, name);
					
					name = "shiptoregioncode";
					acd.shipToRegionCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtocityname";
					acd.billToCityName = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtocountrycode";
					acd.billToCountryCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "emailaddress";
					acd.emailAddress = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptopostalcode";
					acd.shipToPostalCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptofirstname";
					acd.shipToFirstName = JSONHelper.getOptionalString(jCust, name);
					
					name = "shiptostandardizedcode";
					acd.shipToStandardizedCode = JSONHelper.getOptionalString(jCust, name);
					
					// The ship-to description key is the shortened "shiptostandardizeddesc", while
					// bill-to uses "billtostandardizeddescription".
					name = "shiptostandardizeddesc";
					acd.shipToStandardizedDescription = JSONHelper.getOptionalString(jCust, name);
					
					name = "sessionid";
					// The session id is only kept on the data object. This parser does not call
					// CustomerManager.setSessionId as the header readers do.
					acd.sessionId = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtostatuscode";
					acd.billToStatusCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "billtohomephone";
					acd.billToHomePhone = JSONHelper.getOptionalString(jCust, name);
					
					name = "pinnumber";
					acd.pinNumber = JSONHelper.getOptionalBoolean(jCust, name);
					
					name = "billtoregioncode";
					acd.billToRegionCode = JSONHelper.getOptionalString(jCust, name);
					
					name = "service";
					acd.service = JSONHelper.getOptionalString(jCust, name);
				}
			}
			
			// set the add customer data in the customer manager.
			CustomerManager.setECommerceAddCustomerData(acd);
		}
		catch(Exception ex)
		{
			// The CustomerManager call sits inside the try after all reads, so a failure partway
			// through stores nothing.
			Log.e(AddCustomerJSON.class.getSimpleName(),"== parseAddCustomerJSON ==", ex);
		}
	}
}
