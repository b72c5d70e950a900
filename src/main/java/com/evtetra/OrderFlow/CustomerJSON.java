/*
 * Turns login and customer JSON replies into customer objects. parseCustomerLoginResponse walks
 * response, then body, then a customer message, and copies each key that is present onto a fresh
 * CustomerData, so absent keys leave its defaults in place. fillCustomerDataFromJSON works on a
 * LegacyCustomerData that already holds an array of customer messages: it first selects one
 * message by index, then copies each field from that selected message through
 * JSONHelper.getOptionalString. Both methods are static and keep no state of their own between
 * calls.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerJSON 
{
	/**
	 * Never returns null: null input, a missing level in the path or a thrown exception all still
	 * yield a CustomerData, holding its defaults plus whatever was copied before the point where
	 * parsing stopped.
	 */
	public static CustomerData parseCustomerLoginResponse(JSONObject jObject) 
	{
		CustomerData customerData = new CustomerData();
		try 
		{		
			// The has checks at each level mean a reply without "response" or "body" returns the
			// default object without throwing; a value there that is not an object makes
			// getJSONObject throw, which the catch below absorbs.
			if (jObject != null && jObject.has("response")) 
			{
				JSONObject jobjResponse = jObject.getJSONObject("response");
				if (jobjResponse != null && jobjResponse.has("body")) 
				{
					JSONObject jobjBody = jobjResponse.getJSONObject("body");
					if (jobjBody != null) 
					{
						if (jobjBody.has("timestamp")) 
						{
							customerData.LogonTimeStamp = jobjBody.getString("timestamp");
						}
						
						// Prefers "customermessage"; "message" is read only when the former is
						// absent, and if neither exists only the timestamp is filled.
						JSONObject jobjCustomerMessage = null;
						if (jobjBody.has("customermessage")) 
						{
							jobjCustomerMessage = jobjBody.getJSONObject("customermessage");
						}
						else if (jobjBody.has("message")) 
						{
							jobjCustomerMessage = jobjBody.getJSONObject("message");
						}
						
						if (jobjCustomerMessage != null) 
						{																		
							if (jobjCustomerMessage.has("sessionid")) 
							{
								customerData.SessionId = jobjCustomerMessage.getString("sessionid");
							}
							if (jobjCustomerMessage.has("responsecode")) 
							{
								customerData.LogonResponseCode = jobjCustomerMessage.getString("responsecode");
							}
							if (jobjCustomerMessage.has("responsecodetext")) 
							{
								customerData.LogonResponseCodeText = jobjCustomerMessage.getString("responsecodetext");
							}
							if (jobjCustomerMessage.has("responsecodedescription")) 
							{
								customerData.LogonResponseCodeDescription = jobjCustomerMessage.getString("responsecodedescription"); 
							}
							// Lower-case "authtoken" wins when both spellings appear; with
							// neither, AuthToken stays at its "-1" default.
							if (jobjCustomerMessage.has("authtoken")) 
							{
								customerData.AuthToken = jobjCustomerMessage.getString("authtoken");
							}
							else if (jobjCustomerMessage.has("authToken")) 
							{
								customerData.AuthToken = jobjCustomerMessage.getString("authToken");
							}
							// The bill-to fields write straight into the BillToAddress instance
							// that CustomerData creates, replacing its values one key at a time.
							if (jobjCustomerMessage.has("billtofirstname")) 
							{
								customerData.BillToAddress.FirstName = jobjCustomerMessage.getString("billtofirstname");
							}
							if (jobjCustomerMessage.has("billtolastname")) 
							{
								customerData.BillToAddress.LastName = jobjCustomerMessage.getString("billtolastname");
							}
							if (jobjCustomerMessage.has("billtoprefix")) 
							{
								customerData.BillToAddress.Prefix = jobjCustomerMessage.getString("billtoprefix");
							}
							if (jobjCustomerMessage.has("billtoaddressline1")) 
							{
								customerData.BillToAddress.Address1 = jobjCustomerMessage.getString("billtoaddressline1");
							}
							if (jobjCustomerMessage.has("billtoaddressline2")) 
							{
								customerData.BillToAddress.Address2 = jobjCustomerMessage.getString("billtoaddressline2");
							}
							if (jobjCustomerMessage.has("billtocityname")) 
							{
								customerData.BillToAddress.City = jobjCustomerMessage.getString("billtocityname");
							}
							if (jobjCustomerMessage.has("billtostate")) 
							{
								customerData.BillToAddress.State = jobjCustomerMessage.getString("billtostate");
							}
							if (jobjCustomerMessage.has("billtocountrycode")) 
							{
								customerData.BillToAddress.Country = jobjCustomerMessage.getString("billtocountrycode");
							}
							if (jobjCustomerMessage.has("billtoworkphone")) 
							{
								customerData.BillToAddress.WorkPhone = jobjCustomerMessage.getString("billtoworkphone");
							}
							if (jobjCustomerMessage.has("billtohomephone")) 
							{
								customerData.BillToAddress.HomePhone = jobjCustomerMessage.getString("billtohomephone");
							}
							if (jobjCustomerMessage.has("membernumber")) 
							{
								customerData.MemberNumber = jobjCustomerMessage.getString("membernumber");
							}
							// isNull is true both when "community" is missing and when it holds
							// JSON null, so either case skips the block; optJSONObject then gives
							// null for a value that is not an object, which the next check handles
							// instead of throwing.
							if (!jobjCustomerMessage.isNull("community")) 
							{
								JSONObject jobjCommunity = jobjCustomerMessage.optJSONObject("community");
								if (jobjCommunity != null && jobjCommunity.has("username")) 
								{
									customerData.UserName = jobjCommunity.getString("username");
								}
							}
						}
					}
				}
			}						
		} 
		catch (Exception e) 
		{
			// Logging and swallowing here means a malformed reply yields a partly filled object:
			// fields copied before the failing key keep their values and later ones keep their
			// defaults, so callers cannot tell a failure from a sparse reply by the return alone.
			Log.e(CustomerJSON.class.getSimpleName(), e.toString(), e);
		}
		
		return customerData;
	}
	
	/**
	 * Precondition: the customer message array must already be set on legacyCustomerData and
	 * intCustomerMessageNumber must be a valid index; for a two-element array, index 1 picks the
	 * second message and index 2 makes getJSONObject throw JSONException, which propagates to the
	 * caller like any other JSON error here.
	 */
	public static void fillCustomerDataFromJSON(LegacyCustomerData legacyCustomerData, int intCustomerMessageNumber) throws JSONException 
	{		
        //Select the customer message at the given index
		legacyCustomerData.setJobjCustomerMessage(legacyCustomerData.getJaryCustomerMessage().getJSONObject(intCustomerMessageNumber));

		//set all the data to customer obj
		legacyCustomerData.setStrResponseCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "responsecode"));
		// Every setter in this method rereads the message selected at the top, so that selection
		// must stay first; calling again with another index overwrites all these fields from the
		// new message.
		legacyCustomerData.setStrResponseCodeDescription(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "responsecodedescription"));
		legacyCustomerData.setStrCustomerAcceptedAddresses(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "customeracceptedaddresses"));
		legacyCustomerData.setStrDuplicateAccountCheck(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "duplicateaccountcheck"));
		legacyCustomerData.setStrEmailAddress(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "emailaddress"));
		legacyCustomerData.setStrAddCustomerResponseStatusError(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "addcustomerresponsestatuserror"));
		legacyCustomerData.setStrMemberNumber(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "membernumber"));
		legacyCustomerData.setStrSaveContactInfoErrorCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "savecontactinfoerrorcode"));
		legacyCustomerData.setStrSessionId(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "sessionid"));
		legacyCustomerData.setStrServiceStatusCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "servicestatuscode"));
		legacyCustomerData.setStrServiceStatusCodeDesc(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "servicestatuscodedesc"));
		
		//BillToAddress
		legacyCustomerData.setStrBillToStatusCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtostatuscode"));
		legacyCustomerData.setStrBillToStandardizedCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtostandardizedcode"));
		legacyCustomerData.setStrBillToStandardizedMessage(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtostandardizedmessage"));	
		// The bill-to prefix is stored through setStrNamePrefix, the one bill-to key here whose
		// setter does not carry the BillTo name.
		legacyCustomerData.setStrNamePrefix(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtoprefix"));	
		legacyCustomerData.setStrBillToFirstName(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtofirstname"));			
		legacyCustomerData.setStrBillToLastName(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtolastname"));	
		legacyCustomerData.setStrBillToAddressLine1(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtoaddressline1"));
		legacyCustomerData.setStrBillToAddressLine2(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtoaddressline2"));
		legacyCustomerData.setStrBillToCityName(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtocityname"));
		legacyCustomerData.setStrBillToPostalCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtopostalcode"));		
		// Reads "billtostatecode", whereas parseCustomerLoginResponse reads "billtostate", so the
		// two paths expect different key names for the bill-to state.
		legacyCustomerData.setStrBillToStateCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtostatecode"));	
		legacyCustomerData.setStrBillToCountryCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtocountrycode"));
		legacyCustomerData.setStrBillToHomePhone(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtohomephone"));
		legacyCustomerData.setStrBillToWorkPhone(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "billtoworkphone"));
		
		//ShipToAddress
		legacyCustomerData.setStrShipToSameAsBillTo(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptosameasbillto"));
		legacyCustomerData.setStrShipToStatusCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptostatuscode"));
		legacyCustomerData.setStrShipToStandardizedCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptostandardizedcode"));
		legacyCustomerData.setStrShipToStandardizedMessage(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptostandardizedmessage"));	
		legacyCustomerData.setStrShipToFirstName(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptofirstname"));			
		legacyCustomerData.setStrShipToLastName(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptolastname"));
		legacyCustomerData.setStrShipToAddressLine1(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptoaddressline1"));
		legacyCustomerData.setStrShipToAddressLine2(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptoaddressline2"));
		legacyCustomerData.setStrShipToCityName(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptocityname"));
		legacyCustomerData.setStrShipToStateCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptostatecode"));
		legacyCustomerData.setStrShipToPostalCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptopostalcode"));				
		// The method ends here without checking any value, so response and status codes such as
		// responsecode are left for the caller to inspect.
		legacyCustomerData.setStrShipToCountryCode(JSONHelper.getOptionalString(legacyCustomerData.getJobjCustomerMessage(), "shiptocountrycode"));
	}
}
