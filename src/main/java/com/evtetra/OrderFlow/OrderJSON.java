/*
 * Builds form-encoded requests for order, payment and login actions, sends each through
 * downloadJSON, and copies the JSON reply into a fresh OrderData that the caller reads. Every
 * public method assembles name-value pairs with an action name and OutputType JSON, usually adds a
 * refCode from app settings, and then unwraps the reply's response object, its status and its body
 * array. Five of the order actions hand the body to fillData, which reads the mobile message
 * fields; addToCart and login walk the body themselves. The class holds no fields, so calls share
 * data only through the returned OrderData, the session id the caller passes back in, and the
 * member number that login stores in shared preferences.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so an instance can be created for a single call, as initOrder does
 * before calling login.
 */
public class OrderJSON {

	/**
	 * Sends card type, number, expiry and security code for the given session and returns the
	 * parsed reply; ctx is not used here.
	 */
	public OrderData addCreditCard(Context ctx, String strCardType,
			String strCardNmbr, String strExpMM,
			String strExpYYYY, String strSecurityCode, String strSessionId){

		// Created before the try so that a failed request or parse still returns an OrderData,
		// holding only whatever fields were set before the exception.
		OrderData od = new OrderData();
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(9);
			nameValuePairs.add(new BasicNameValuePair("action", "addCreditCard"));
			nameValuePairs.add(new BasicNameValuePair("Type", strCardType));
			nameValuePairs.add(new BasicNameValuePair("Number", strCardNmbr));
			nameValuePairs.add(new BasicNameValuePair("ExpMonth", strExpMM));
			// Only the last two characters of the year are sent, so "1234" becomes "34"; a value
			// shorter than two characters throws before any request is made, and the exception is
			// logged by the catch below.
			nameValuePairs.add(new BasicNameValuePair("ExpYear", strExpYYYY.substring(2)));
			nameValuePairs.add(new BasicNameValuePair("SecCode", strSecurityCode));
			nameValuePairs.add(new BasicNameValuePair("sessionId", strSessionId));
			nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
			nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			
			String initOrderURL = GlobalCommon.getAppSetting("url-order-legacy");
			
			// A null reply skips all parsing, and the caller gets an OrderData with none of its
			// reply fields set by this method.
			od.jObject = UtilityQVC.downloadJSON(initOrderURL, nameValuePairs);
			if(od.jObject != null) {
				// Unwraps the reply in a fixed order, response then its status then its body
				// array, because the body is read from the response object rather than from the
				// top-level reply.
				if (od.jObject.has("response")) {
					od.jobjResponse = od.jObject.getJSONObject("response");
				}
				if (od.jobjResponse.has("status")) {
					od.strStatus = od.jobjResponse.getString("status");
				}
				if (od.jobjResponse.has("body")) {
					od.jaryBody = od.jobjResponse.getJSONArray("body");
				}
				// fillData reads timestamp, response code, session id and, on success, the order
				// detail fields from the body array.
				fillData(od);
			}
		}catch(Exception e){
			// Any exception, including a parse failure, ends up here; it is logged and the partly
			// filled OrderData is still returned.
			Log.e(OrderJSON.class.getSimpleName(), "== addCreditCard ==  " + e.toString());
		}
		return od;
	}
	
	
	
	/**
	 * Adds one product line to the cart with an empty session id and returns the reply, from which
	 * the caller can take the session id the server assigned.
	 */
	public OrderData addToCart(Context ctx, String strProductNbr,
			String strItemNumber, String strQuantity,
			String strSize, String strSwatch, String strAvailInd){
		OrderData od = new OrderData();
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
			nameValuePairs.add(new BasicNameValuePair("action", "addToCart"));
			nameValuePairs.add(new BasicNameValuePair("Product", strProductNbr));
			nameValuePairs.add(new BasicNameValuePair("Item", strItemNumber));
			nameValuePairs.add(new BasicNameValuePair("QTY", strQuantity));
			// An empty size or swatch is sent as "000", so a product with no size or colour choice
			// still carries both fields; a null value throws here and is only logged.
			nameValuePairs.add(new BasicNameValuePair("Size", strSize.equals("") ? "000" : strSize));
			nameValuePairs.add(new BasicNameValuePair("Color", strSwatch.equals("") ? "000" : strSwatch));
			nameValuePairs.add(new BasicNameValuePair("availInd", strAvailInd));
			// The session id is always sent empty, so the caller picks up the server's session id
			// from strSessionId in the result.
			nameValuePairs.add(new BasicNameValuePair("sessionId", ""));
			nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
			nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			
			String addToCartURL = GlobalCommon.getAppSetting("url-order-legacy");

			od.jObject = UtilityQVC.downloadJSON(addToCartURL, nameValuePairs);
			if(od.jObject != null) {
				if (od.jObject.has("response")) {
					od.jobjResponse = od.jObject.getJSONObject("response");
				}
				if (od.jobjResponse.has("status")) {
					od.strStatus = od.jobjResponse.getString("status");
				}
				if (od.jobjResponse.has("body")) {
					od.jaryBody = od.jobjResponse.getJSONArray("body");
				}
				// Parses the body inline rather than through fillData, so no success check gates
				// the fields and no order detail fields are read.
				if(od.jaryBody instanceof JSONArray){
					for(int i = 0; i < od.jaryBody.length(); i++){
						if(!od.jaryBody.isNull(i)){
							// Each non-null body entry overwrites jobjBody and the fields below,
							// so with several entries the last one to carry a field wins.
							od.jobjBody = od.jaryBody.getJSONObject(i);
							if (od.jobjBody.has("timestamp")) {
								od.strTimeStamp = od.jobjBody.getString("timestamp");
							}
							if (od.jobjBody.has("mobilemessage")) {
								// A mobilemessage value that is not an array is skipped without
								// error, leaving the response code and session id unset.
								if(od.jobjBody.get("mobilemessage") instanceof JSONArray){
									od.jaryMobileMessage = od.jobjBody.getJSONArray("mobilemessage");
									for(int h = 0; h < od.jaryMobileMessage.length(); h++){
										if(!od.jaryMobileMessage.isNull(h)){
											od.jobjMobileMessage = od.jaryMobileMessage.getJSONObject(h);
											if (od.jobjMobileMessage.has("responsecode")) {
												od.strResponseCode = od.jobjMobileMessage.getString("responsecode");
											}
											if (od.jobjMobileMessage.has("responsecodetext")) {
												od.strResponseCodeText = od.jobjMobileMessage.getString("responsecodetext");
											}
											// Unlike fillData, the description is read whatever
											// the response code is, so error replies can expose
											// their description text.
											if (od.jobjMobileMessage.has("responsecodedescription")) {
												od.strResponseCodeDescription = od.jobjMobileMessage.getString("responsecodedescription");
											}
											if (od.jobjMobileMessage.has("sessionid")) {
												od.strSessionId = od.jobjMobileMessage.getString("sessionid");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}catch(Exception e){
			// Errors are logged under the addToCart label and the OrderData is returned as far as
			// it was filled.
			Log.e(OrderJSON.class.getSimpleName(), "== addToCart ==  " + e.toString());
		}
		return od;
	}
	
	
	
	
	/**
	 * Finalises the order for a session; market-specific fields decide how the server charges it,
	 * and the reply is parsed by fillData for the order number and totals.
	 */
	public OrderData completeOrder(Context ctx, String strSessionid, PaymentMethodData paymentMethod){
		OrderData od = new OrderData();
        try{
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
            nameValuePairs.add(new BasicNameValuePair("action", "completeOrder"));
            nameValuePairs.add(new BasicNameValuePair("sessionid", strSessionid));
            nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
            // US requests send the configured refCode as is; a market that is neither US nor UK
            // sends no refCode at all.
            if ( GlobalCommon.isCurrentMarket( "US" ) ) {
                nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
            }else if ( GlobalCommon.isCurrentMarket( "UK" ) ) { 
            	// In the UK the chosen payment method's code and last digits are sent only when
            	// one was passed; a null method sends neither field.
            	if ( paymentMethod != null ) {           		
        		  nameValuePairs.add(new BasicNameValuePair("PayCode", paymentMethod.code));
        		  nameValuePairs.add(new BasicNameValuePair("LastDigits", paymentMethod.lastDigits));
            	}
                // An empty ref setting falls back to "B", so a UK order always carries some
                // refCode.
                if(!GlobalCommon.getAppSetting("ref").equals(""))
                   nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
                else
                   nameValuePairs.add(new BasicNameValuePair("refCode", "B"));
            }
            // All order actions post to the same url-order-legacy endpoint and differ only in the
            // action parameter.
            String orderURL = GlobalCommon.getAppSetting("url-order-legacy");

            od.jObject = UtilityQVC.downloadJSON(orderURL, nameValuePairs);
            if(od.jObject != null) {
            	if (od.jObject.has("response")) {
            		od.jobjResponse = od.jObject.getJSONObject("response");
            	}
            	if (od.jobjResponse.has("status")) {
            		od.strStatus = od.jobjResponse.getString("status");
            	}
            	if (od.jobjResponse.has("body")) {
            		od.jaryBody = od.jobjResponse.getJSONArray("body");
            	}
            	fillData(od);
            }
        }catch(Exception e){
            // Errors are logged under the completeOrder label and the partly filled OrderData is
            // returned.
            Log.e(OrderJSON.class.getSimpleName(), "== completeOrder ==  " + e.toString());
        }
        return od; 
	}
	
	
	

	/**
	 * Starts an order for one product line with the customer's login ID and PIN, returning the
	 * parsed reply that holds the new session id.
	 */
	public OrderData initOrder(Context ctx, String strProduct,
			String strItem, String strQty,
			String strSize, String strColor, String strAvailInd, 
			String strLoginID, String strLoginPin, String strSession){
		OrderData od = new OrderData();
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
			nameValuePairs.add(new BasicNameValuePair("action", "initOrder"));
			nameValuePairs.add(new BasicNameValuePair("Product", strProduct));
			nameValuePairs.add(new BasicNameValuePair("Item", strItem));
			nameValuePairs.add(new BasicNameValuePair("Qty", strQty));
			nameValuePairs.add(new BasicNameValuePair("Size", strSize));
			nameValuePairs.add(new BasicNameValuePair("Color", strColor));
			nameValuePairs.add(new BasicNameValuePair("availInd", strAvailInd));
			nameValuePairs.add(new BasicNameValuePair("LoginID", strLoginID));
			nameValuePairs.add(new BasicNameValuePair("LoginPin", strLoginPin));
			nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
			// US requests also carry GlobalCommon.strUserPrefs; the refCode rule matches
			// completeOrder, with "B" as the UK fallback.
			if ( GlobalCommon.isCurrentMarket( "US" ) ) {
			    nameValuePairs.add(new BasicNameValuePair("userPrefs", GlobalCommon.strUserPrefs));
			    nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			}else if ( GlobalCommon.isCurrentMarket( "UK" ) ) {            
			       if(!GlobalCommon.getAppSetting("ref").equals(""))
			           nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			        else
			           nameValuePairs.add(new BasicNameValuePair("refCode", "B"));
			}
			String orderURL = GlobalCommon.getAppSetting("url-order-legacy");

			od.jObject = UtilityQVC.downloadJSON(orderURL, nameValuePairs);
			if(od.jObject != null) {
				if (od.jObject.has("response")) {
					od.jobjResponse = od.jObject.getJSONObject("response");
				}
				if (od.jobjResponse.has("status")) {
					od.strStatus = od.jobjResponse.getString("status");
				}
				if (od.jobjResponse.has("body")) {
					od.jaryBody = od.jobjResponse.getJSONArray("body");
				}
				// Parsing finishes before the US login below, so the returned OrderData holds the
				// order reply, not the login reply.
				fillData(od);
				
				// For US orders a separate login call follows; its returned OrderData is dropped,
				// and its lasting effect is the member number it saves in shared preferences.
				if ( GlobalCommon.isCurrentMarket( "US" ) ) {
    				// if us log in customer
    				OrderJSON orderJson = new OrderJSON();
    				orderJson.login(ctx, strLoginID, strLoginPin);
				}

			}
		}catch(Exception e){
			// An exception here, including one thrown inside the login call, is logged and the
			// order reply parsed so far is still returned.
			Log.e(OrderJSON.class.getSimpleName(), "== initOrder ==  " + e.toString());
		}
		return od;
	}




	/**
	 * Logs the customer in against the customer endpoint and returns the session id, response code
	 * and, in the US, the community nickname details.
	 */
	public OrderData login(Context ctx, String strLoginID, String strLoginPin){

	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
	        nameValuePairs.add(new BasicNameValuePair("action", "login"));
	        nameValuePairs.add(new BasicNameValuePair("LoginID", strLoginID));
	        nameValuePairs.add(new BasicNameValuePair("LoginPin", strLoginPin));
	        nameValuePairs.add(new BasicNameValuePair("sessionId", ""));
	        nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
	        if(GlobalCommon.isCurrentMarket("US")){
	           // Only US requests ask the server to include the nickname, which the community
	           // block further down reads.
	           nameValuePairs.add(new BasicNameValuePair("includeNickname", "Y"));
	        }
	        nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
	        

	        OrderData od = new OrderData();
	        // Login posts to gLegacyCustomerURL rather than the order endpoint used by every other
	        // method here.
	        String orderURL = GlobalCommon.gLegacyCustomerURL;

	        // The download happens outside the try, so only JSON parsing errors below are caught
	        // and logged.
	        JSONObject jObject = UtilityQVC.downloadJSON(orderURL, nameValuePairs);
	        // A null reply returns an empty OrderData with no status or session id.
	        if(jObject != null) {
	            try{
	        	   if (jObject.has("response")) {
	               od.jobjResponse = jObject.getJSONObject("response");
	            }
	               if (od.jobjResponse.has("status")) {
	                  od.strStatus = od.jobjResponse.getString("status");
	               }
	               if (od.jobjResponse.has("body")) {
	                  od.jaryBody = od.jobjResponse.getJSONArray("body");
	               }

	            if(od.jaryBody instanceof JSONArray){
		        for(int i = 0; i < od.jaryBody.length(); i++){
		            if(!od.jaryBody.isNull(i)){
		               od.jobjBody = od.jaryBody.getJSONObject(i);
		               // customermessage is required: a body entry without it throws a
		               // JSONException, which ends parsing and keeps only the fields already set.
		               od.jaryCustomerMessage = od.jobjBody.getJSONArray("customermessage");
		               for(int h = 0; h < od.jaryCustomerMessage.length(); h++){
			               if(!od.jaryCustomerMessage.isNull(h)){
			                  od.jobjCustomerMessage = od.jaryCustomerMessage.getJSONObject(h);
			                  if (od.jobjCustomerMessage.has("sessionid")) {
			                     od.strSessionId = od.jobjCustomerMessage.getString("sessionid");
			                  }
			                  if (od.jobjCustomerMessage.has("responsecode")) {
			                     od.strResponseCode = od.jobjCustomerMessage.getString("responsecode");
			                  }
			                  if (od.jobjCustomerMessage.has("responsecodemessage")) {
			                     // The server's responsecodemessage is stored in
			                     // strResponseCodeText, the same field the order replies fill from
			                     // responsecodetext.
			                     od.strResponseCodeText = od.jobjCustomerMessage.getString("responsecodemessage");
			                  }
			                  if (od.jobjCustomerMessage.has("membernumber")) {
			                	 String QNumber = od.jobjCustomerMessage.getString("membernumber");
			                	 // The member number is saved under key QNUMBER in the qNumPrefs
			                	 // file with mode 0, the private mode, so it persists beyond this
			                	 // call.
			                	 SharedPreferences qNumPrefs = ctx.getSharedPreferences("qNumPrefs", 0);
			                	 SharedPreferences.Editor prefsEditor = qNumPrefs.edit();
			                	 prefsEditor.putString("QNUMBER", QNumber);
			                	 // commit writes synchronously, so the number is on disk before
			                	 // login returns.
			                	 prefsEditor.commit();
		                  }
			                  //get community info (Nick Name)
			                  if(GlobalCommon.isCurrentMarket("US")){
			                     if (od.jobjCustomerMessage.has("community")) {
				                  od.jaryCommunity = od.jobjCustomerMessage.getJSONArray("community");
				                  // Only the first community entry is read; an empty community
				                  // array throws and is logged.
				                  od.jobjCommunity = od.jaryCommunity.getJSONObject(0);
				                  if (od.jobjCommunity.has("accountid")) {
				                      od.strCommunityAccountid = od.jobjCommunity.getString("accountid");
				                  }
				                  if (od.jobjCommunity.has("username")) {
				                      od.strCommunityNickname = od.jobjCommunity.getString("username");
				                  }
				                  if (od.jobjCommunity.has("validusername")) {
				                      String isValidUsername = od.jobjCommunity.getString("validusername");
				                      
				                      // Compared without case, so "true" and "TRUE" both set the
				                      // flag, while any other text, including "yes", clears it.
				                      if("true".equalsIgnoreCase(isValidUsername)){
				                         od.validCommunityNickName = true;
				                      }else{
				                         od.validCommunityNickName = false;
				                      }                     
				                  }
			                     }
			                  }
			               }
		               }
		            }
		         }
	            }
	         }catch (JSONException e) {
	                // Only JSON errors are logged here; the OrderData returned holds whatever was
	                // parsed before the failure.
	                Log.e(OrderJSON.class.getSimpleName(), "== login ==  " + e.toString());
	            }
	        }
        return od;
}





	/**
	 * Asks the server for the current order summary of a session, such as totals, items and
	 * payment and shipping options, and parses it with fillData.
	 */
	public OrderData reviewOrder(Context ctx, String strSessionId) {
		OrderData od = new OrderData();
		
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("action", "reviewOrder"));
			nameValuePairs.add(new BasicNameValuePair("sessionId", strSessionId));
			nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
			nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			String orderSignInURL = GlobalCommon.getAppSetting("url-order-legacy");

			od.jObject = UtilityQVC.downloadJSON(orderSignInURL, nameValuePairs);
			if(od.jObject != null) {
				if (od.jObject.has("response")) {
					od.jobjResponse = od.jObject.getJSONObject("response");
				}
				if (od.jobjResponse.has("status")) {
					od.strStatus = od.jobjResponse.getString("status");
				}
				if (od.jobjResponse.has("body")) {
					od.jaryBody = od.jobjResponse.getJSONArray("body");
				}
				fillData(od);
			}
		}
		catch(JSONException e){
            // Only a JSONException is caught in this method, and it is logged with the runtime
            // class name.
            Log.e(this.getClass().getSimpleName(), "== reviewOrder ==  " + e.toString());
        }
        
		return od;
	}

	
	
	
	/**
	 * Sends the card security code for an existing session and returns the parsed reply.
	 */
	public OrderData setCVV(Context ctx, String strSecurityCode, String strSessionId){
		OrderData od = new OrderData();
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
			nameValuePairs.add(new BasicNameValuePair("action", "setCVV"));
			nameValuePairs.add(new BasicNameValuePair("SecCode", strSecurityCode));
			nameValuePairs.add(new BasicNameValuePair("sessionId", strSessionId));
			nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
			nameValuePairs.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref")));
			
			String initOrderURL = GlobalCommon.getAppSetting("url-order-legacy");

			od.jObject = UtilityQVC.downloadJSON(initOrderURL, nameValuePairs);
			if(od.jObject != null) {
				if (od.jObject.has("response")) {
					od.jobjResponse = od.jObject.getJSONObject("response");
				}
				if (od.jobjResponse.has("status")) {
					od.strStatus = od.jobjResponse.getString("status");
				}
				if (od.jobjResponse.has("body")) {
					od.jaryBody = od.jobjResponse.getJSONArray("body");
				}
				fillData(od);
			}
		}catch(Exception e){
			// Errors are logged under the setCVV label and the partly filled OrderData is
			// returned.
			Log.e(OrderJSON.class.getSimpleName(), "== setCVV ==  " + e.toString());
		}
		return od;
	}
	
	
	
	
	
	/**
	 * Copies fields from od.jaryBody into od in place; for each body entry it reads the mobile
	 * message array and, only for messages whose response code equals SUCCESSFUL_ORDER_RESPONSE,
	 * the order, item and UK payment, shipping and credit details.
	 */
	protected void fillData(OrderData od){
		try {
			// A null od or a body that is not an array leaves od untouched.
			if(od != null){			
				if (od.jaryBody instanceof JSONArray) {
					for (int i = 0; i < od.jaryBody.length(); i++) {
						if (!od.jaryBody.isNull(i)) {
							// Entries are visited in order and each overwrites the same fields, so
							// for a field present in several entries the last one wins.
							od.jobjBody = od.jaryBody.getJSONObject(i);
							if (od.jobjBody.has("timestamp")) {
								od.strTimeStamp = od.jobjBody.getString("timestamp");

							}

							// The message key comes from
							// GlobalCommon.MOBILE_MESSAGE_ORDER_RESPONSE_TAG, and a value under it
							// that is not an array is ignored.
							if (od.jobjBody
									.has(GlobalCommon.MOBILE_MESSAGE_ORDER_RESPONSE_TAG)) {
								if (od.jobjBody
										.get(GlobalCommon.MOBILE_MESSAGE_ORDER_RESPONSE_TAG) instanceof JSONArray) {
									od.jaryMobileMessage = od.jobjBody
											.getJSONArray(GlobalCommon.MOBILE_MESSAGE_ORDER_RESPONSE_TAG);
									for (int h = 0; h < od.jaryMobileMessage
											.length(); h++) {
										if (!od.jaryMobileMessage.isNull(h)) {
											od.jobjMobileMessage = od.jaryMobileMessage
													.getJSONObject(h);
											if (od.jobjMobileMessage
													.has("responsecode")) {
												od.strResponseCode = od.jobjMobileMessage
														.getString("responsecode");
											}
											if (od.jobjMobileMessage
													.has("responsecodetext")) {
												od.strResponseCodeText = od.jobjMobileMessage
														.getString("responsecodetext");
											}
											if (od.jobjMobileMessage
													.has("sessionid")) {
												od.strSessionId = od.jobjMobileMessage
														.getString("sessionid");
											}
											// Detail fields are read only on success; for example
											// an error code leaves the order number and totals
											// unset, while the code, text and session id above are
											// still filled.
											if (od.strResponseCode
													.equals(GlobalCommon.SUCCESSFUL_ORDER_RESPONSE)) {
												if (od.jobjMobileMessage
														.has("adprompt")) {
													od.strAdPrompt = od.jobjMobileMessage
															.getString("adprompt");
												}
												if (od.jobjMobileMessage
														.has("credittermsdesc")) {
													od.strCreditTermsDesc = od.jobjMobileMessage
															.getString("credittermsdesc");
												}
												if (od.jobjMobileMessage
														.has("valid")) {
													od.strValid = od.jobjMobileMessage
															.getString("valid");
												}
												if (od.jobjMobileMessage
														.has("ordernumber")) {
													od.strOrderNumber = od.jobjMobileMessage
															.getString("ordernumber");
												}
												if (od.jobjMobileMessage
														.has("paymethoddesc")) {
													od.strPaymentMethodDesc = od.jobjMobileMessage
															.getString("paymethoddesc");
												}
												if (od.jobjMobileMessage
														.has("stratusresponsecodes")) {
													od.strStratusResponsecodes = od.jobjMobileMessage
															.getString("stratusresponsecodes");
												}
												if (od.jobjMobileMessage
														.has("responsecodetext")) {
													od.strResponseCodeText = od.jobjMobileMessage
															.getString("responsecodetext");
												}
												if (od.jobjMobileMessage
														.has("responsecodedescription")) {
													od.strResponseCodeDescription = od.jobjMobileMessage
															.getString("responsecodedescription");
												}
												if (od.jobjMobileMessage
														.has("orderlinenumber")) {
													od.strOrderLineNumber = od.jobjMobileMessage
															.getString("orderlinenumber");
												}
												if (od.jobjMobileMessage
														.has("estimateddeliverydate")) {
													od.strEstimatedDeliveryDate = od.jobjMobileMessage
															.getString("estimateddeliverydate");
												}
												if (od.jobjMobileMessage
														.has("ordertotal")) {
													od.strOrderTotal = od.jobjMobileMessage
															.getString("ordertotal");
												}
												if (od.jobjMobileMessage
														.has("orderprocesscount")) {
													od.strOrderProcesscount = od.jobjMobileMessage
															.getString("orderprocesscount");
												}
												if (od.jobjMobileMessage
														.has("totaltaxamount")) {
													od.strTotalTaxAmount = od.jobjMobileMessage
															.getString("totaltaxamount");
												}
												if (od.jobjMobileMessage
														.has("carriercode")) {
													od.strCarrierCode = od.jobjMobileMessage
															.getString("carriercode");
												}

												// The customer array is stored as it is for the
												// caller; none of its fields are pulled out here.
												if (od.jobjMobileMessage
														.has("mobilecustomer")) {
													if (od.jobjMobileMessage
															.get("mobilecustomer") instanceof JSONArray) {
														od.jaryMobileCustomer = od.jobjMobileMessage
																.getJSONArray("mobilecustomer");

													}
												}
												if (od.jobjMobileMessage
														.has("mobileitem")) {
													if (od.jobjMobileMessage
															.get("mobileitem") instanceof JSONArray) {
														od.jaryMobileItem = od.jobjMobileMessage
																.getJSONArray("mobileitem");
														// Every item writes the same OrderData fields, so
														// after the loop they describe the last non-null
														// item only.
														for (int j = 0; j < od.jaryMobileItem
																.length(); j++) {
															if (!od.jaryMobileItem
																	.isNull(j)) {
																od.jobjMobileItem = od.jaryMobileItem
																		.getJSONObject(j);
																if (od.jobjMobileItem
																		.has("productnumber")) {
																	od.strProductNumber = od.jobjMobileItem
																			.getString("productnumber");
																}
																if (od.jobjMobileItem
																		.has("shippingamount")) {
																	od.strShippingAmount = od.jobjMobileItem
																			.getString("shippingamount");
																}
																if (od.jobjMobileItem
																		.has("sizecode")) {
																	od.strSizeCode = od.jobjMobileItem
																			.getString("sizecode");
																}
																if (od.jobjMobileItem
																		.has("quantity")) {
																	od.strQuantity = od.jobjMobileItem
																			.getString("quantity");
																}
																if (od.jobjMobileItem
																		.has("sellprice")) {
																	od.strSellPrice = od.jobjMobileItem
																			.getString("sellprice");
																}
																if (od.jobjMobileItem
																		.has("colorcode")) {
																	od.strColorCode = od.jobjMobileItem
																			.getString("colorcode");
																}
																if (od.jobjMobileItem
																		.has("itemprice")) {
																	od.strItemPrice = od.jobjMobileItem
																			.getString("itemprice");
																}
																if (od.jobjMobileItem
																		.has("itemnumber")) {
																	od.strItemNumber = od.jobjMobileItem
																			.getString("itemnumber");
																}
														    }
														}
													}
												}
												// Payment, shipping and credit options are parsed
												// only for the UK market.
												if (GlobalCommon.isCurrentMarket( "UK" ) ) {
													// The list is replaced for each successful message,
													// so it holds only the options of the last one.
													od.paymentMethods = new ArrayList<PaymentMethodData>();		
													if (od.jobjMobileMessage.has(GlobalCommon.PAY_OPTION_ORDER_RESPONSE_TAG)) {
														if (od.jobjMobileMessage.get(GlobalCommon.PAY_OPTION_ORDER_RESPONSE_TAG) instanceof JSONArray) { 
														    JSONArray paymentArray = od.jobjMobileMessage.getJSONArray(GlobalCommon.PAY_OPTION_ORDER_RESPONSE_TAG);
															for (int j = 0; j < paymentArray.length(); j++) {
																PaymentMethodData paymentMethod = new PaymentMethodData();
																// Each slot is added before the null check, so a
																// null array entry still yields an empty
																// PaymentMethodData and list positions match array
																// positions.
																od.paymentMethods.add(paymentMethod);
																if(!paymentArray.isNull(j)) { 
															       JSONObject jsonObject = paymentArray.getJSONObject(j);
															    
															       if(jsonObject.has("Code")) 
															    	   paymentMethod.code = jsonObject.getString("Code");
															       
														           if(jsonObject.has("Desc")) 
														        	   paymentMethod.description = jsonObject.getString("Desc"); 
														    	
																   // The server's LastFiveDigits becomes lastDigits,
																   // which completeOrder sends back as LastDigits with
																   // the chosen code.
																   if(jsonObject.has("LastFiveDigits")) 
																       paymentMethod.lastDigits = jsonObject.getString("LastFiveDigits");
															    }
															}
														}
													}
													if (od.jobjMobileMessage.has(GlobalCommon.SHIP_OPTION_ORDER_RESPONSE_TAG)) {
														if (od.jobjMobileMessage.get(GlobalCommon.SHIP_OPTION_ORDER_RESPONSE_TAG) instanceof JSONArray) { 
														    JSONArray shipArray = od.jobjMobileMessage.getJSONArray(GlobalCommon.SHIP_OPTION_ORDER_RESPONSE_TAG);
     	      							   				    // Only the first shipping option is read; an empty
     	      							   				    // array throws a JSONException, which stops all
     	      							   				    // remaining parsing.
     	      							   				    JSONObject jsonObject = shipArray.getJSONObject(0);
     	      							   				 
     	      							   				    if(jsonObject.has("Code"))
     	      							   				        od.strShipMethodCode = jsonObject.getString("Code");
     	      							   				
     	      							   				    if(jsonObject.has("Desc"))
     	      							   				        od.strShipMethodDesc = jsonObject.getString("Desc");
     	      							   				    
     	      							   				    if(jsonObject.has("Charge"))
     	      							   				        od.strShipMethodCharge = jsonObject.getString("Charge");
														}
													}
													if (od.jobjMobileMessage.has(GlobalCommon.CREDIT_TERMS_ORDER_RESPONSE_TAG)) {
														if (od.jobjMobileMessage.get(GlobalCommon.CREDIT_TERMS_ORDER_RESPONSE_TAG) instanceof JSONArray) { 
														    JSONArray creditTermsArray = od.jobjMobileMessage.getJSONArray(GlobalCommon.CREDIT_TERMS_ORDER_RESPONSE_TAG);
     	      							   				    // Only the first credit term is read, giving the
     	      							   				    // description, installment count and installment
     	      							   				    // amount as strings; an empty array throws like the
     	      							   				    // shipping case.
     	      							   				    JSONObject jsonObject = creditTermsArray.getJSONObject(0);
     	      							   				    if(jsonObject.has("Desc"))
     	      							   				        od.strCreditOptionDesc = jsonObject.getString("Desc");
     	      							   				    if(jsonObject.has("InstallmentCount"))
     	      							   				        od.strCreditOptionCount = jsonObject.getString("InstallmentCount");
     	      							   				    if(jsonObject.has("InstallmentAmount"))
     	      							   				        od.strCreditOptionAmount = jsonObject.getString("InstallmentAmount");
														}
													}
												} 
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}catch(JSONException e){
			// A JSON error is logged and parsing stops, so od keeps only the fields set before the
			// failure.
			Log.e(OrderJSON.class.getSimpleName(), "== fillData ==  " + e.toString());
		}
	}
	
}
