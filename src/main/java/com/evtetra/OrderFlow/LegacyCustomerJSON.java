/*
 * Sends a new customer's bill-to and ship-to details to the legacy customer service as form pairs,
 * then turns the JSON reply into a LegacyCustomerData. addCustomer builds the request and fetches
 * it with UtilityQVC.downloadJSON from GlobalCommon.gLegacyCustomerURL. It then walks the
 * response, body and customermessage levels in order, storing each level on the data object before
 * reading the next level from it. fillCusomterDataFromJSON copies one customer message onto that
 * same object, so each call overwrites the values from the call before.
 */
package com.evtetra.OrderFlow;

import android.content.Context;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Has no fields; each call works only on the LegacyCustomerData it creates and returns.
 */
public class LegacyCustomerJSON {

	/**
	 * On a JSONException this still returns the data object, holding whatever was filled before
	 * the throw, so callers get partial results instead of an exception. Address parts that have
	 * no parameter, such as the third to fifth address lines, are sent as empty strings for both
	 * addresses.
	 */
	public LegacyCustomerData addCustomer(
			Context ctx,
			
			String strEmailAddr,
			String strPIN,
			String strSessionId,
			String strNamePrefix,
			String strB2FirstName,
			String strB2LastName,
			String strB2Addr1,
			String strB2Addr2,
			String strB2City,
			String strB2State,
			String strB2ZIP,
			String strB2Country,
			String strB2HomePhone,
			String strB2WorkPhone,
			String strS2SameAsB2,
			String strS2FirstName,
			String strS2LastName,
			String strS2Addr1,
			String strS2Addr2,
			String strS2City,
			String strS2State,
			String strS2ZIP,
			String strS2Country,
			String strCAA,
			String strDAC
	){
		LegacyCustomerData od = new LegacyCustomerData();
		try{
			// The capacity of 49 matches the pairs added below: 1 action, 5 account fields, 21
			// bill-to, 19 ship-to and 3 trailing settings, so the list never has to grow.
			List<NameValuePair> nvp = new ArrayList<NameValuePair>(49);
			nvp.add(new BasicNameValuePair("action", "addCustomer"));
			
			nvp.add(new BasicNameValuePair("caa",strCAA));
			nvp.add(new BasicNameValuePair("dac",strDAC));
			nvp.add(new BasicNameValuePair("sessionID",strSessionId));
			nvp.add(new BasicNameValuePair("pin",strPIN));
			nvp.add(new BasicNameValuePair("eml",strEmailAddr));
			
			nvp.add(new BasicNameValuePair("b2hp",strB2HomePhone));
			nvp.add(new BasicNameValuePair("b2wp",strB2WorkPhone));
			
			nvp.add(new BasicNameValuePair("b2pre",strNamePrefix));
			
			nvp.add(new BasicNameValuePair("b2fn",strB2FirstName));
			nvp.add(new BasicNameValuePair("b2ln",strB2LastName));

			nvp.add(new BasicNameValuePair("b2al1",strB2Addr1));
			nvp.add(new BasicNameValuePair("b2al2",strB2Addr2));
			nvp.add(new BasicNameValuePair("b2al3",""));
			nvp.add(new BasicNameValuePair("b2al4",""));
			nvp.add(new BasicNameValuePair("b2al5",""));
			
			nvp.add(new BasicNameValuePair("b2un",""));
			nvp.add(new BasicNameValuePair("b2hn",""));
			nvp.add(new BasicNameValuePair("b2sc",""));
			nvp.add(new BasicNameValuePair("b2hsc",""));
			
			nvp.add(new BasicNameValuePair("b2cyn",strB2City));
			nvp.add(new BasicNameValuePair("b2cc",strB2Country));
			nvp.add(new BasicNameValuePair("b2cn",""));
			
			nvp.add( new BasicNameValuePair("b2rc",strB2State));
			nvp.add(new BasicNameValuePair("b2rn",""));
			
			nvp.add(new BasicNameValuePair("b2pc",strB2ZIP));
			nvp.add(new BasicNameValuePair("b2dit", ""));
			
			// strS2SameAsB2 is passed through as given, and every ship-to field is still sent
			// whatever its value.
			nvp.add(new BasicNameValuePair("s2sab2", strS2SameAsB2));
			nvp.add(new BasicNameValuePair("s2fn", strS2FirstName));
			nvp.add(new BasicNameValuePair("s2ln", strS2LastName));
			
			nvp.add(new BasicNameValuePair("s2al1", strS2Addr1));
			nvp.add(new BasicNameValuePair("s2al2", strS2Addr2));
			nvp.add(new BasicNameValuePair("s2al3", ""));
			nvp.add(new BasicNameValuePair("s2al4", ""));
			nvp.add(new BasicNameValuePair("s2al5", ""));
			
			nvp.add(new BasicNameValuePair("s2un", ""));
			nvp.add(new BasicNameValuePair("s2hn", ""));
			nvp.add(new BasicNameValuePair("s2sc", ""));
			nvp.add(new BasicNameValuePair("s2hsc", ""));
			
			nvp.add(new BasicNameValuePair("s2cyn", strS2City));
			nvp.add(new BasicNameValuePair("s2cc", strS2Country));
			nvp.add(new BasicNameValuePair("s2cn", ""));
			
			nvp.add(new BasicNameValuePair("s2rc", strS2State));
			nvp.add(new BasicNameValuePair("s2rn", ""));
			nvp.add(new BasicNameValuePair("s2pc", strS2ZIP));
			nvp.add(new BasicNameValuePair("s2dit", ""));
			
			// The last three pairs come from shared app state, not from arguments: the stored user
			// preferences, a fixed request for JSON output, and the "ref" app setting.
			nvp.add(new BasicNameValuePair("userPrefs", GlobalCommon.strUserPrefs));
			nvp.add(new BasicNameValuePair("OutputType","JSON"));			
			nvp.add(new BasicNameValuePair("refCode",GlobalCommon.getAppSetting("ref")));	
			
			String strURL = null;
			strURL = GlobalCommon.gLegacyCustomerURL;
			// The whole parsed reply is stored on od before any part of it is read, so callers
			// still have the raw object if parsing below stops early.
			od.setjObject(UtilityQVC.downloadJSON(strURL, nvp));
			
			// With no reply object, od comes back with only the null reply stored.
			if (od.getjObject() != null){
				if (od.getjObject().has("response")){
					od.setJobjResponse(od.getjObject().getJSONObject("response"));
				}
				
				// status is read from the response object before body is checked, so it is set
				// even when the body turns out empty.
				od.setStrStatus(JSONHelper.getOptionalString(od.getJobjResponse(), "status"));
				
				if (od.getJobjResponse().has("body")){
					od.setJaryBody(od.getJobjResponse().getJSONArray("body"));

				}
				
				// JSONArray.isNull is true both for a JSON null and for an index past the end, so
				// an empty body array skips all message parsing.
				if (!od.getJaryBody().isNull(0)){
					// If the first body entry is not an object, getJSONObject throws
					// JSONException, which is caught below.
					od.setJobjBody(od.getJaryBody().getJSONObject(0));
					
					if (od.getJobjBody().has("customermessage")){
						// A customermessage given as a single object rather than an array is not
						// read at all.
						if(od.getJobjBody().get("customermessage") instanceof JSONArray){
							od.setJaryCustomerMessage(od.getJobjBody().getJSONArray("customermessage"));
							// Each non-null entry is copied onto the same od. With two messages,
							// the second one's values replace the first's, and jobjCustomerMessage
							// ends as the last non-null entry.
							for(int index = 0; index < od.getJaryCustomerMessage().length(); index++){
								if (!od.getJaryCustomerMessage().isNull(index)){
									fillCusomterDataFromJSON(od, index);
								}
							}
						}
					}
				}
			}
			
			
		} catch (JSONException e) {
			// Only JSONException is caught here; it is logged at debug level and the method falls
			// through to return od.
			Log.d(LegacyCustomerJSON.class.getSimpleName(), "== addCustomer ==  " + e.toString());
		}
		return od;
	}

	// Copies the fields of the customer message at the given index into the data object
	private void fillCusomterDataFromJSON(LegacyCustomerData od, int index) throws JSONException{
		// A null od makes this a no-op. index must lie within the customermessage array already
		// stored on od.
		if (od != null){
			
			// The current entry is stored on od first because every read below takes its source
			// from getJobjCustomerMessage. A non-object entry throws JSONException to the caller
			// before any field is changed.
			od.setJobjCustomerMessage(od.getJaryCustomerMessage().getJSONObject(index));
			od.setStrResponseCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "responsecode"));
			od.setStrResponseCodeDescription(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "responsecodedescription"));
			od.setStrCustomerAcceptedAddresses(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "customeracceptedaddresses"));
			od.setStrDuplicateAccountCheck(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "duplicateaccountcheck"));
			od.setStrEmailAddress(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "emailaddress"));
			od.setStrAddCustomerResponseStatusError(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "addcustomerresponsestatuserror"));
			od.setStrMemberNumber(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "membernumber"));
			od.setStrSaveContactInfoErrorCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "savecontactinfoerrorcode"));
			od.setStrSessionId(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "sessionid"));
			od.setStrServiceStatusCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "servicestatuscode"));
			od.setStrServiceStatusCodeDesc(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "servicestatuscodedesc"));
			od.setStrBillToStatusCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtostatuscode"));
			od.setStrBillToStandardizedCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtostandardizedcode"));
			od.setStrBillToStandardizedMessage(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtostandardizedmessage"));
			// The billtoprefix key fills the general name-prefix field, the same field the b2pre
			// value in the request came from.
			od.setStrNamePrefix(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtoprefix"));
			od.setStrBillToFirstName(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtofirstname"));
			od.setStrBillToLastName(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtolastname"));
			od.setStrBillToAddressLine1(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtoaddressline1"));
			od.setStrBillToAddressLine2(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtoaddressline2"));
			od.setStrBillToCityName(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtocityname"));
			od.setStrBillToPostalCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtopostalcode"));
			od.setStrBillToStateCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtostatecode"));
			od.setStrBillToCountryCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtocountrycode"));
			od.setStrBillToHomePhone(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtohomephone"));
			od.setStrBillToWorkPhone(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "billtoworkphone"));
			od.setStrShipToSameAsBillTo(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptosameasbillto"));
			od.setStrShipToStatusCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptostatuscode"));
			od.setStrShipToStandardizedCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptostandardizedcode"));
			od.setStrShipToStandardizedMessage(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptostandardizedmessage"));
			od.setStrShipToFirstName(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptofirstname"));
			od.setStrShipToLastName(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptolastname"));
			od.setStrShipToAddressLine1(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptoaddressline1"));
			od.setStrShipToAddressLine2(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptoaddressline2"));
			od.setStrShipToCityName(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptocityname"));
			od.setStrShipToStateCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptostatecode"));
			od.setStrShipToPostalCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptopostalcode"));
			od.setStrShipToCountryCode(JSONHelper.getOptionalString(od.getJobjCustomerMessage(), "shiptocountrycode"));
		}
	}

}
