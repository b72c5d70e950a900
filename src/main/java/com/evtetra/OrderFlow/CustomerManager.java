/*
 * Keeps the signed-in customer's state in static fields that every caller shares, and runs the
 * account requests that change that state: three logon variants, two account-creation calls and a
 * forgotten-PIN lookup. Each request builds a list of form name/value pairs and sends it through
 * UtilityQVC.eCommerceDownloadData. Any non-null JSON reply goes to a parser class: CustomerJSON,
 * AddCustomerJSON or ForgotPinJSON. A logon reply replaces customerData with the parsed record,
 * and a LogonResponseCode of "5000" marks the user as logged in. initCustomerData puts the shared
 * record back to its defaults and runs at class load, in the constructor and on logoff.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetra.QVC;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerManager {
    public Context cntx;
    /**
     * Every static getter and setter here reads or writes this one field directly. Replacing it
     * through setCustomerData or a logon moves all callers to the new record, and any reference to
     * the old one held elsewhere goes stale.
     */
    public static CustomerData customerData = new CustomerData();
    /**
     * Only setNewCustomerData and getNewCustomerData touch this field here; eCommerceAddCustomer
     * takes its customer as a parameter instead.
     */
    public static CustomerAddr newCustomerData = new CustomerAddr();
    /**
     * Read and replaced only through getECommerceAddCustomerData and setECommerceAddCustomerData
     * below.
     */
    public static AddCustomerData addCustomerData = new AddCustomerData();

    
    static {
    	// Runs once when the class loads, after the field initializers above, so customerData
    	// already exists and only gets its default values.
    	initCustomerData();
    }
    
    /**
     * Resets the existing record's fields in place, so anyone holding the current reference sees
     * the reset. A new object is built only when the field is null, for example after
     * setCustomerData(null).
     */
    public static void initCustomerData(){
    	if(customerData==null){customerData = new CustomerData();};
    	if(customerData!=null){
    		customerData.SessionId = "";
    		customerData.IsAuthTokenValid = true;
    		customerData.IsUserLoggedIn = false;
    		customerData.LoginId = "";
    		customerData.LoginPin = "";
    		// "-1" is the sentinel the logon methods compare against to mean that no auth token is
    		// held.
    		customerData.AuthToken = "-1";
    		customerData.MemberNumber = "";
    		customerData.UserName = "";
    		// Fresh objects are assigned, so the old billing address and address book are dropped
    		// rather than cleared.
    		customerData.BillToAddress  = new ContactAddressData();
    		customerData.AddressBook = new ArrayList<ContactAddressData>();
    		customerData.LogonStatus = "";
    		customerData.LogonResponseCode = "";
    		customerData.LogonResponseCodeText = "";
    		customerData.LogonResponseCodeDescription = "";
    		customerData.LogonTimeStamp = "";
    		customerData.UseBillingShippingDefaults = false;
    		customerData.UseShippingPaymentDefaults = false;
    		//Forgot Pin
    		customerData.forgotPinResponseCode ="";
    		customerData.forgotPinResponseCodeText ="";
    		customerData.forgotPinResponseCodeDescription ="";
    		customerData.forgotPinEmailId ="";
    		customerData.forgotPinZipcode="";
		}

    }

    // Customer Profile
    public CustomerManager(Context context){
    	// Replaces the shared static record with a new one and resets it. Building a manager
    	// therefore clears the login flag and the auth token for every caller, not just for this
    	// instance.
    	cntx=context;
    	customerData=new CustomerData();
    	initCustomerData();
    }
    
    /**
     * The logon methods treat the value "-1" as "no token" and leave it out of the request.
     */
    public static void setUserAuthToken(String sAuthToken) {
		customerData.AuthToken = sAuthToken;
    }
    public static String getUserAuthToken() {
		return customerData.AuthToken;
    }

    public static void setUseBillingShippingDefaults(boolean bValue) {
		customerData.UseBillingShippingDefaults = bValue;
    }
    public static boolean getUseBillingShippingDefaults() {
		return customerData.UseBillingShippingDefaults;
    }

    public static void setUseShippingPaymentDefaults(boolean bValue) {
		customerData.UseShippingPaymentDefaults = bValue;
    }
    public static boolean getUseShippingPaymentDefaults() {
		return customerData.UseShippingPaymentDefaults;
    }
    // customerData
    public static  CustomerData getCustomerData()
    {
    	// Rebuilds a default record if setCustomerData stored null, so this getter does not return
    	// null.
    	if(customerData==null)initCustomerData();
        return customerData;
    }
    public static void setCustomerData(CustomerData CustomerData)
    {
    	// The reference is stored as given; null is accepted, and getCustomerData then rebuilds a
    	// default record.
    	customerData = CustomerData;
    }

    /**
     * Sends the credentials, and sends the current auth token only when bValidToken is true and
     * the token is not "-1". When a reply arrives, the parsed record replaces customerData before
     * its response code is checked. When no reply arrives, the shared record is left unchanged.
     * The method returns the shared record, not a separate copy.
     */
    public static CustomerData QVCLogon(Context ctx, String strLoginID, String strLoginPin, boolean bValidToken) {
		java.util.List<NameValuePair> nameValuePairs;
		String authToken = "-1";
		boolean usedAuthToken = false;
        
		nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("LoginID", strLoginID));
		nameValuePairs.add(new BasicNameValuePair("LoginPin", strLoginPin));
    		
		if (bValidToken == true) {
			// Example: with bValidToken true and a stored token "ABC", the request carries
			// authToken=ABC, and authToken and usedAuthToken remember it for the failure path.
			if (getUserAuthToken().equalsIgnoreCase("-1") == false) {
				nameValuePairs.add(new BasicNameValuePair("authToken", getUserAuthToken()));
				authToken = getUserAuthToken();
				usedAuthToken = true;
			}
		}
		
		nameValuePairs.add(new BasicNameValuePair("Output", "json"));
		                                                
		String orderURL = GlobalCommon.gCustomerLogonURL;
        JSONObject jObject;

        jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
        if(jObject!=null){
        	
	        // Unlike the two logons below, this one does not copy the entered LoginId and LoginPin
	        // onto the parsed record.
	        customerData = CustomerJSON.parseCustomerLoginResponse(jObject);
	        setCustomerData(customerData);
	        if (customerData.LogonResponseCode.equalsIgnoreCase("5000")) {
				CustomerManager.setIsCustomerLoggedIn(true);
			} else {
				// getUserAuthToken now reads the newly parsed record. If that record's token is
				// "-1", the token this request sent is put back. For example, sent "ABC" and
				// parsed "-1" gives "ABC"; if nothing was sent, it stays "-1".
				if (getUserAuthToken().equalsIgnoreCase("-1")) {
					setUserAuthToken(authToken);
				}
				// The reply is inspected as an invalid or expired token response only when a token
				// was actually sent.
				if (usedAuthToken) {
	        		InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jObject);
	        	}
			}
        }
		return CustomerManager.getCustomerData();
    }

    /**
     * Differs from QVCLogon in three ways: it has no flag, so it sends any token that is not "-1";
     * it asks for the nickname; and it stores the entered credentials and member number.
     */
    public static CustomerData QVCCustomerServiceLogon(Context ctx, String strLoginID, String strLoginPin) {
		java.util.List<NameValuePair> nameValuePairs;
		String authToken = "-1"; 
		boolean usedAuthToken = false;
        
		nameValuePairs = new ArrayList<NameValuePair>();
    		
		nameValuePairs.add(new BasicNameValuePair("LoginID", strLoginID));
		nameValuePairs.add(new BasicNameValuePair("LoginPin", strLoginPin));
		nameValuePairs.add(new BasicNameValuePair("Output", "json"));
		nameValuePairs.add(new BasicNameValuePair("includeNickname", "Y"));
		
		if (getUserAuthToken().equalsIgnoreCase("-1") == false) {
			nameValuePairs.add(new BasicNameValuePair("authToken", getUserAuthToken()));
			authToken = getUserAuthToken();
			usedAuthToken = true;
		}

		String orderURL = GlobalCommon.gCustomerServiceLogonURL;
        JSONObject jObject;

        jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
        if(jObject!=null){
        	
	        // Resets the old record in place before the parse result replaces it, so earlier
	        // holders of that reference see cleared data.
	        initCustomerData();
	        customerData = CustomerJSON.parseCustomerLoginResponse(jObject);
			if (customerData != null) {
				// Copies the credentials the user typed onto the parsed record, since they are
				// kept on customerData for later use.
				customerData.LoginId = strLoginID;
				customerData.LoginPin = strLoginPin;

				String QNumber = customerData.MemberNumber;
				// Saves MemberNumber under "QNUMBER" in the private preferences file "qNumPrefs"
				// through the application context. commit() writes synchronously. This runs for
				// every non-null parse, whatever the response code.
				SharedPreferences qNumPrefs = QVC.getAppContext().getSharedPreferences("qNumPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = qNumPrefs.edit();
				prefsEditor.putString("QNUMBER", QNumber);
				prefsEditor.commit();
				Log.d(CustomerManager.class.getSimpleName(), "QNumber: " + QNumber);
			}
			
	        setCustomerData(customerData);
	        // If the parse returned null, setCustomerData stored null, and this builds a default
	        // record. The code check below then reads "" and takes the failure branch.
	        if (customerData == null) initCustomerData();
	        if (customerData.LogonResponseCode.equalsIgnoreCase("5000")) {
				CustomerManager.setIsCustomerLoggedIn(true);
			} else {
				if (getUserAuthToken().equalsIgnoreCase("-1")) {
					setUserAuthToken(authToken);
				}
				if (usedAuthToken) {
	        		InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jObject);
	        	}
			}
        }
		return CustomerManager.getCustomerData();
    }

    /**
     * Always sends authToken, even when it is "-1". It has no failure branch: the token is not
     * restored and the reply is not checked for an invalid token.
     */
    public static CustomerData QVCPelmezaLogon(Context ctx, String strLoginID, String strLoginPin) {
		java.util.List<NameValuePair> nameValuePairs;
        
		nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("LoginID", strLoginID));
		nameValuePairs.add(new BasicNameValuePair("LoginPin", strLoginPin));
    		
		nameValuePairs.add(new BasicNameValuePair("Output", "json"));
		nameValuePairs.add(new BasicNameValuePair("authToken", getUserAuthToken()));
		                                                
		String orderURL = GlobalCommon.gPelmeZaLogonServiceURL;
        JSONObject jObject;

        jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
        if(jObject!=null){
        	
	        initCustomerData();
	        customerData = CustomerJSON.parseCustomerLoginResponse(jObject);
        	if (customerData != null) {
        	    customerData.LoginId = strLoginID;
        	    customerData.LoginPin = strLoginPin;
        	}

	        setCustomerData(customerData);
	        if (customerData == null) initCustomerData();
	        if (customerData.LogonResponseCode.equalsIgnoreCase("5000")) {
				CustomerManager.setIsCustomerLoggedIn(true);
			}
        }
		return CustomerManager.getCustomerData();
    }
    
    public static void setSessionId(String SessionId)
    {
    	customerData.SessionId = SessionId;
    }
    public static String getSessionId()
    {
        return customerData.SessionId;
    }

    /**
     * IsAuthTokenValid starts as true after initCustomerData.
     */
    public static void setValidToken(boolean IsValidToken)
    {
    	customerData.IsAuthTokenValid = IsValidToken;
    }
    public static boolean getValidToken()
    {
        return customerData.IsAuthTokenValid;
    }

    /**
     * Maps each argument to a short form key and adds refCode from the "ref" app setting and
     * output=json, then posts to the legacy customer URL. The reply is walked as response, then
     * body[0], then the customermessage array, and each non-null element is filled by index. A
     * JSONException is logged and the object filled so far is returned.
     */
    public static LegacyCustomerData addCustomer(Context ctx, String strEmailAddr, String strPIN, String strNamePrefix, String strB2FirstName, String strB2LastName, String strB2Addr1, String strB2Addr2, String strB2City, String strB2State, String strB2ZIP, String strB2Country, String strB2HomePhone, String strB2WorkPhone, String strS2SameAsB2, String strS2FirstName, String strS2LastName, String strS2Addr1, String strS2Addr2, String strS2City, String strS2State, String strS2ZIP, String strS2Country, String strCAA, String strDAC) {
    	
    	JSONObject jObject;
    	LegacyCustomerData legacyCustomerData = new LegacyCustomerData();    			    			
    	
    	try {
			java.util.List<NameValuePair> nameValuePairs;
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			
			nameValuePairs.add(new BasicNameValuePair("caa", strCAA));
			nameValuePairs.add(new BasicNameValuePair("dac", strDAC));
			nameValuePairs.add(new BasicNameValuePair("pin", strPIN));
			nameValuePairs.add(new BasicNameValuePair("eml", strEmailAddr));
			
			nameValuePairs.add(new BasicNameValuePair("b2hp", strB2HomePhone));
			nameValuePairs.add(new BasicNameValuePair("b2wp", strB2WorkPhone));
			nameValuePairs.add(new BasicNameValuePair("b2pre", strNamePrefix));
			nameValuePairs.add(new BasicNameValuePair("b2fn", strB2FirstName));
			
			nameValuePairs.add(new BasicNameValuePair("b2ln", strB2LastName));
			nameValuePairs.add(new BasicNameValuePair("b2al1", strB2Addr1));
			nameValuePairs.add(new BasicNameValuePair("b2al2", strB2Addr2));
			nameValuePairs.add(new BasicNameValuePair("b2cyn", strB2City));
			
			nameValuePairs.add(new BasicNameValuePair("b2cc", strB2Country));
			nameValuePairs.add(new BasicNameValuePair("b2rc", strB2State));
			nameValuePairs.add(new BasicNameValuePair("b2pc", strB2ZIP));
			//Ship to
			nameValuePairs.add(new BasicNameValuePair("s2sab2", strS2SameAsB2));
			nameValuePairs.add(new BasicNameValuePair("s2fn", strS2FirstName));
			
			nameValuePairs.add(new BasicNameValuePair("s2ln", strS2LastName));
			nameValuePairs.add(new BasicNameValuePair("s2al1", strS2Addr1));
			nameValuePairs.add(new BasicNameValuePair("s2al2", strS2Addr2));
			nameValuePairs.add(new BasicNameValuePair("s2cyn", strS2City));
			
			nameValuePairs.add(new BasicNameValuePair("s2cc", strS2Country));
			nameValuePairs.add(new BasicNameValuePair("s2rc", strS2State));
			nameValuePairs.add(new BasicNameValuePair("s2pc", strS2ZIP));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			
			String orderAddCustomerURL = GlobalCommon.gLegacyCustomerURL;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderAddCustomerURL,
					nameValuePairs); 
			// The raw reply is stored even when it is null; the null check comes next.
			legacyCustomerData.setjObject(jObject);
			// Set the Response
			if (legacyCustomerData.getjObject() != null) {
				if (legacyCustomerData.getjObject().has("response")) {
					legacyCustomerData.setJobjResponse(legacyCustomerData
							.getjObject().getJSONObject("response"));
				}
				legacyCustomerData.setStrStatus(JSONHelper.getOptionalString(
						legacyCustomerData.getJobjResponse(), "status"));
				// Set the Body Array
				if (legacyCustomerData.getJobjResponse().has("body")) {
					legacyCustomerData.setJaryBody(legacyCustomerData
							.getJobjResponse().getJSONArray("body"));
				}
				// Check if body not null
				if (!legacyCustomerData.getJaryBody().isNull(0)) {
					// Set the first element of the body array as the body JSONObject
					legacyCustomerData.setJobjBody(legacyCustomerData
							.getJaryBody().getJSONObject(0));
					// Set the Customer Message, JSONArray with elements of JSONObjects
					if (legacyCustomerData.getJobjBody()
							.has("customermessage")
							&& legacyCustomerData.getJobjBody().get(
									"customermessage") instanceof JSONArray) {
						// The array is stored only when customermessage really is a JSONArray; any
						// other value type is skipped.
						legacyCustomerData
								.setJaryCustomerMessage(legacyCustomerData
										.getJobjBody().getJSONArray(
												"customermessage"));
						// For each element, JSON Object,
						for (int i = 0; i < legacyCustomerData
								.getJaryCustomerMessage().length(); i++) {
							// If element not null
							if (!legacyCustomerData.getJaryCustomerMessage()
									.isNull(i)) {
								
								// Receives the whole result object and the index, and reads
								// element i from the stored array itself.
								CustomerJSON.fillCustomerDataFromJSON(legacyCustomerData, i);
								
							} // If Cust Message element not null
						} // For each element
					} // If Body element has "customermessage" key
				} // If Body Array not null
			} // If JSONObject not null
			
        
		} catch (JSONException e) {
			// Only JSONException is caught here; other runtime exceptions reach the caller.
			Log.d(CustomerManager.class.getSimpleName(), "== addCustomer ==  "+e.toString());
		}
		
		return legacyCustomerData;
    }
       
	/**
	 * Sends a new customer's PIN, email, security answers, billing and shipping fields, and
	 * address data. The reply goes to AddCustomerJSON and nothing is returned. Any exception is
	 * logged and swallowed, so the caller gets no direct failure signal.
	 */
	public static void eCommerceAddCustomer(Context ctx, CustomerAddr newCustomer) {

		JSONObject jObject;

		try {
			java.util.List<NameValuePair> nameValuePairs;
			nameValuePairs = new ArrayList<NameValuePair>();
			
			nameValuePairs.add(new BasicNameValuePair("password", newCustomer.strPIN));
			nameValuePairs.add(new BasicNameValuePair("eml", newCustomer.strEmailAddress));
			
			// The first answer is always sent, and its key is built from the question ID. For
			// example, strQID1 "7" gives "answerText_7". Answers 2 and 3 are added only when their
			// question IDs are not empty.
			nameValuePairs.add(new BasicNameValuePair("answerText_" +newCustomer.strQID1, newCustomer.strAns1));
			if (!newCustomer.strQID2.equals(""))
                nameValuePairs.add(new BasicNameValuePair("answerText_" +newCustomer.strQID2, newCustomer.strAns2));
			if (!newCustomer.strQID3.equals(""))				
                nameValuePairs.add(new BasicNameValuePair("answerText_" +newCustomer.strQID3, newCustomer.strAns3));
			
			nameValuePairs.add(new BasicNameValuePair("b2pre", newCustomer.strNamePrefix));
			nameValuePairs.add(new BasicNameValuePair("b2fn", newCustomer.strBillToFirstName));
			
			nameValuePairs.add(new BasicNameValuePair("b2ln", newCustomer.strBillToLastName));
			nameValuePairs.add(new BasicNameValuePair("b2al1", newCustomer.strBillToAddressLine1));
			nameValuePairs.add(new BasicNameValuePair("b2al2", newCustomer.strBillToAddressLine2));
			nameValuePairs.add(new BasicNameValuePair("b2cyn", newCustomer.strBillToCityName));
			
			nameValuePairs.add(new BasicNameValuePair("b2rc", newCustomer.strBillToStateCode));
			nameValuePairs.add(new BasicNameValuePair("b2pc", newCustomer.strBillToPostalCode));
			nameValuePairs.add(new BasicNameValuePair("b2cc", newCustomer.strBillToCountryCode));
			nameValuePairs.add(new BasicNameValuePair("b2hp", newCustomer.strBillToHomePhone));
			nameValuePairs.add(new BasicNameValuePair("b2wp", newCustomer.strBillToWorkPhone));
		
			//Ship to
			nameValuePairs.add(new BasicNameValuePair("s2sab2", newCustomer.strShipToSameAsBillTo));
			nameValuePairs.add(new BasicNameValuePair("s2fn", newCustomer.strShipToFirstName));
			nameValuePairs.add(new BasicNameValuePair("s2ln", newCustomer.strShipToLastName));
			nameValuePairs.add(new BasicNameValuePair("s2al1", newCustomer.strShipToAddressLine1));
			nameValuePairs.add(new BasicNameValuePair("s2al2", newCustomer.strShipToAddressLine2));
			nameValuePairs.add(new BasicNameValuePair("s2cyn", newCustomer.strShipToCityName));
			nameValuePairs.add(new BasicNameValuePair("s2rc", newCustomer.strShipToStateCode));
			nameValuePairs.add(new BasicNameValuePair("s2pc", newCustomer.strShipToPostalCode));
			nameValuePairs.add(new BasicNameValuePair("s2cc", newCustomer.strShipToCountryCode));
			
			nameValuePairs.add(new BasicNameValuePair("caa", newCustomer.strCAA));
			// The int is sent as decimal text, so 2 validation attempts becomes "2".
			nameValuePairs.add(new BasicNameValuePair("validationCount", String.valueOf(newCustomer.iAddressValidationAttempts)));
			nameValuePairs.add(new BasicNameValuePair("dac", newCustomer.strDAC));
			
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			
			String orderAddCustomerURL = GlobalCommon.gCustomerURL;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderAddCustomerURL,
					nameValuePairs); 
			
			if (jObject!=null) {
				AddCustomerJSON.parseAddCustomerJSON(jObject);
			}
        
		} catch (Exception e) {
			Log.d(CustomerManager.class.getSimpleName(), "== addCustomer ==  "+e.toString());
		}
    }
    
    /**
     * Clears the previous forgot-PIN fields first, so results from an earlier request do not
     * remain when this reply is null. The reply itself is handled by ForgotPinJSON.
     */
    public static void QVCForgotPin(Context ctx, String strLoginID, String strZipcode) {
		initForgotPinData();
		java.util.List<NameValuePair> nameValuePairs;
        
		nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("email", strLoginID));
		// All spaces are removed before sending; for example, "AB1 2CD" is sent as "AB12CD".
		nameValuePairs.add(new BasicNameValuePair("zipcode", strZipcode.replace(" ", "")));
    		
		nameValuePairs.add(new BasicNameValuePair("Output", "json"));
		                                                
		String orderURL = GlobalCommon.gForgotPinURL;
        JSONObject jObject;

        jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
        if(jObject!=null){
        	
	        ForgotPinJSON.parseForgotPin(jObject);
        }

	}
    
    public static boolean isCustomerLoggedIn() {
		return customerData.IsUserLoggedIn;
    }

    public static void setIsCustomerLoggedIn(boolean UserLogin) {
    	customerData.IsUserLoggedIn = UserLogin;
    }
    
    /**
     * Resets the shared record in place: the logged-in flag becomes false, the token becomes "-1",
     * and the credentials and address book are cleared.
     */
    public static void LogoffUser() {
    	initCustomerData();
    		    	
    }

    public static void setLogonResponseCode(String inStatus) {   	
    	customerData.LogonResponseCode = inStatus;
    }

    public static String getLogonResponseCode() {
    	return customerData.LogonResponseCode; 		 
    }    

    /**
     * Clears only the five forgot-PIN fields and leaves login state and the auth token alone.
     */
    public static void initForgotPinData(){
    	customerData.forgotPinEmailId = "";
    	customerData.forgotPinZipcode = "";
		//Forgot Pin
    	customerData.forgotPinResponseCode ="";
    	customerData.forgotPinResponseCodeDescription ="";
    	customerData.forgotPinResponseCodeText ="";
    	
    }
    public static void setNewCustomerData(CustomerAddr newCust)
    {
    	newCustomerData = newCust;
    }
    public static CustomerAddr getNewCustomerData()
    {
        return newCustomerData;
    }

    /**
     * Returns whatever setECommerceAddCustomerData last stored, or the object created when the
     * class loaded.
     */
    public static AddCustomerData getECommerceAddCustomerData() {
		return addCustomerData;
    }

    public static void setECommerceAddCustomerData(AddCustomerData data) {
    	addCustomerData = data;
    		    	
    }
}
