/*
 * Turns JSON responses shaped as message.body into ContactAddressData objects for an address book,
 * a bill-to address, a ship-to address and an associated address. The address-book, bill-to and
 * ship-to parsers also write the body's response code into the shared cart from
 * ShoppingCartManager.getCart(). parseAddressBook additionally hands the message to parseHeader,
 * which pushes order number, session id and auth token into ShoppingCartManager and
 * CustomerManager. Address-book and associated entries share parseAddressBookEntry with uppercase
 * keys, while bill-to and ship-to read prefixed lowercase keys inline. Exceptions are caught and
 * logged, so callers get an empty or partly filled result (null from parseAssociatedAddress)
 * instead of a throw.
 */
package com.evtetra.OrderFlow;

import android.content.Context;

import com.evtetra.R;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillToShipToJSON {

	/*
	 * Reads message.body.ADDRESSBOOK.ADDRESSBOOKENTRYARRAY.ADDRESSBOOKENTRY,
	 * which may be either an array of entries or a single entry object.
	 */
	public static ArrayList<ContactAddressData> parseAddressBook(
			JSONObject jsonResponse) {
		// The list is created first so every early return and the catch path hand back an empty or
		// partly filled list, never null.
		ArrayList<ContactAddressData> ab = new ArrayList<ContactAddressData>();

		try {
			JSONObject jobjMsg = null, jobjBody = null, jobjAB = null, jobjABArray = null;

			String responseCode = "";
			String element = "message";
			if (jsonResponse.has(element))
				jobjMsg = jsonResponse.getJSONObject(element);

			// No message element: treat as an invalid or expired token response
			if (jobjMsg == null) {
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jsonResponse);
				return ab;
			}

			element = "body";
			if (jobjMsg != null && jobjMsg.has(element))
				jobjBody = jobjMsg.getJSONObject(element);

			// parseHeader runs before the ADDRESSBOOK and response-code checks, so header values
			// are stored even when no entries come back.
			if (jobjMsg != null)
				parseHeader(jobjMsg);

			element = "ADDRESSBOOK";
			if (jobjBody != null && jobjBody.has(element))
				jobjAB = jobjBody.getJSONObject(element);
			if (jobjAB == null)
				return ab;

			element = "responsecode";
			// jobjBody is non-null here because jobjAB can only have been set from a non-null
			// body.
			if (jobjBody.has(element))
				responseCode = jobjBody.getString(element);

			ShoppingCartData cartManager = ShoppingCartManager.getCart();

			// The code is stored even when it is not a success code, so callers can inspect it
			// after receiving an empty list; an absent code stores "".
			cartManager.ResponseCode = responseCode;

			// Only "5000" and "5751" go on to entry parsing; any other code, including a missing
			// one, returns the empty list.
			if (!responseCode.equals("5000") && !responseCode.equals("5751"))
				return ab;

			element = "ADDRESSBOOKENTRYARRAY";
			if (jobjAB.has(element)) {
				// If ADDRESSBOOKENTRYARRAY is not an object, getJSONObject throws, the exception
				// is dropped, and the null check below returns the empty list.
				try {
					jobjABArray = jobjAB.getJSONObject(element);
				} catch (Exception ex) {
				}
			}
			if (jobjABArray == null)
				return ab;

			JSONArray jaryABArray = null;
			element = "ADDRESSBOOKENTRY";
			if (jobjABArray == null || !jobjABArray.has(element))
				return ab;
			try {
				jaryABArray = jobjABArray.getJSONArray(element);
			} catch (Exception ex) {
			} // may throw exception if there is a single entry instead of an array
			// Example: ADDRESSBOOKENTRY as [{...},{...}] yields two items; as a single {...},
			// getJSONArray throws, jaryABArray stays null, and the else branch adds one item.
			if (jaryABArray != null) {
				for (int i = 0; i < jaryABArray.length(); i++) {
					// A non-object element makes this cast throw; the outer catch logs it and the
					// entries added before it are still returned.
					JSONObject j = (JSONObject) jaryABArray.get(i);
					ab.add(parseAddressBookEntry(j));
				}
			} else {
				JSONObject jSingleAddress = jobjABArray
						.getJSONObject(element);
				ab.add(parseAddressBookEntry(jSingleAddress));
			}
		} catch (Exception ex) {
			Log.e(BillToShipToJSON.class.getSimpleName(), ex.getMessage());
		}

		return ab;
	}

	/**
	 * context is used only to load the localized nickname; without a billto object the caller gets
	 * a default ContactAddressData with IsBillToAddress left unset.
	 */
	public static ContactAddressData parseBillToAddress(Context context, JSONObject jsonResponse) {
		ContactAddressData cad = new ContactAddressData();

		try {
			JSONObject jobjMsg = null, jobjBody = null, jobjBillTo = null;

			String element = "message";
			if (jsonResponse.has(element))
				jobjMsg = jsonResponse.getJSONObject(element);

			element = "body";
			if (jobjMsg != null && jobjMsg.has(element))
				jobjBody = jobjMsg.getJSONObject(element);

			ShoppingCartData cartManager = ShoppingCartManager.getCart();

			element = "responsecode";
			// A missing body clears ResponseCode to "", but a body without responsecode leaves the
			// cart's previous value in place.
			if (jobjBody == null) {
				cartManager.ResponseCode = "";
			} else if (jobjBody.has(element)) {
				String statusCode = jobjBody.getString(element);
				cartManager.ResponseCode = statusCode;
			}

			element = "billto";
			if (jobjBody != null && jobjBody.has(element))
				jobjBillTo = jobjBody.getJSONObject(element);

			if (jobjBillTo != null) {

				element = "billtocityname";
				cad.City = JSONHelper.getOptionalString(jobjBillTo, element);

				element = "billtopostalcode";
				cad.ZipCode = JSONHelper.getOptionalString(jobjBillTo, element);

				element = "billtocountrycode";
				cad.Country = JSONHelper.getOptionalString(jobjBillTo, element);
				element = "billtolastname";
				cad.LastName = JSONHelper.getOptionalString(jobjBillTo, element);
				element = "billtoregioncode";
				cad.State = JSONHelper.getOptionalString(jobjBillTo, element);
				element = "billtoaddressline1";
				cad.Address1 = JSONHelper.getOptionalString(jobjBillTo, element);
				element = "billtoaddressline2";
				cad.Address2 = JSONHelper.getOptionalString(jobjBillTo, element);
				element = "billtoaddressline3";
				cad.Address3 = JSONHelper.getOptionalString(jobjBillTo, element);

				element = "billtofirstname";
				cad.FirstName = JSONHelper.getOptionalString(jobjBillTo, element);

				// JSON keys are case-sensitive, so this camel-case key must match the response
				// exactly, unlike the all-lowercase keys above.
				element = "billToAddressId";
				cad.ContactAddressId = JSONHelper.getOptionalInt(jobjBillTo, element);

				// trim removes the joining space when either name part is empty, e.g. first "A"
				// and last "" give "A".
				cad.DisplayName = (cad.FirstName + " " + cad.LastName).trim();

				// NickName comes from a string resource, not from the response, so every bill-to
				// address shows the same localized label.
				cad.NickName = context.getString(R.string.ecomm_add_cust_bill_to_addr);
				cad.IsBillToAddress = true;
			}
		} catch (Exception ex) {
			Log.e(BillToShipToJSON.class.getSimpleName(), ex.getMessage());
		}

		return cad;
	}

	/**
	 * Reads the same fields as bill-to plus zip extension, phones and prefix, but sets no NickName
	 * and no bill-to flag.
	 */
	public static ContactAddressData parseShipToAddress(JSONObject jsonResponse) {
		ContactAddressData cad = new ContactAddressData();

		try {
			JSONObject jobjMsg = null, jobjBody = null, jobjShipTo = null;
			String element = "message";
			if (jsonResponse.has(element))
				jobjMsg = jsonResponse.getJSONObject(element);

			element = "body";
			if (jobjMsg != null && jobjMsg.has(element))
				jobjBody = jobjMsg.getJSONObject(element);

			element = "responsecode";
			// The cart's ResponseCode is overwritten with getOptionalString's result whenever this
			// line is reached, with no separate branch for a missing body or code.
			String statusCode = JSONHelper.getOptionalString(jobjBody, element);
			ShoppingCartData cartManager = ShoppingCartManager.getCart();
			cartManager.ResponseCode = statusCode;

			element = "shipto";
			if (jobjBody != null && jobjBody.has(element))
				jobjShipTo = jobjBody.getJSONObject(element);

			if (jobjShipTo != null) {
				element = "shiptocityname";
				cad.City = JSONHelper.getOptionalString(jobjShipTo, element);

				element = "shiptopostalcode";
				cad.ZipCode = JSONHelper.getOptionalString(jobjShipTo, element);

				// This key carries no shipto prefix, unlike its neighbours.
				element = "zipcodeextension";
				cad.ZipCodeExtension = JSONHelper.getOptionalString(jobjShipTo, element);

				element = "shiptocountrycode";
				cad.Country = JSONHelper.getOptionalString(jobjShipTo, element);
				element = "shiptolastname";
				cad.LastName = JSONHelper.getOptionalString(jobjShipTo, element);
				element = "shiptoregioncode";
				cad.State = JSONHelper.getOptionalString(jobjShipTo, element);
				element = "shiptoaddressline1";
				cad.Address1 = JSONHelper.getOptionalString(jobjShipTo, element);
				element = "shiptoaddressline2";
				cad.Address2 = JSONHelper.getOptionalString(jobjShipTo, element);
				element = "shiptoaddressline3";
				cad.Address3 = JSONHelper.getOptionalString(jobjShipTo, element);

				element = "shiptofirstname";
				cad.FirstName = JSONHelper.getOptionalString(jobjShipTo, element);

				element = "shipToAddressId";
				cad.ContactAddressId = JSONHelper.getOptionalInt(jobjShipTo, element);
				element = "shiptohomephone";
				cad.HomePhone = JSONHelper.getOptionalString(jobjShipTo, element);

				element = "shiptoworkphone";
				cad.WorkPhone = JSONHelper.getOptionalString(jobjShipTo, element);
				element = "shiptoprefix";
				cad.Prefix = JSONHelper.getOptionalString(jobjShipTo, element);
				cad.DisplayName = (cad.FirstName + " " + cad.LastName).trim();
			}
		} catch (Exception ex) {
			Log.e(BillToShipToJSON.class.getSimpleName(), ex.getMessage());
		}

		return cad;
	}

	/**
	 * Shared by parseAddressBook and parseAssociatedAddress; because one try wraps every field, a
	 * failure partway leaves the later fields at their defaults while the item is still returned.
	 */
	private static ContactAddressData parseAddressBookEntry(JSONObject data) {
		ContactAddressData item = new ContactAddressData();

		try {
			String element = "COUNTY";
			item.County = JSONHelper.getOptionalString(data, element);
			element = "CITY";
			item.City = JSONHelper.getOptionalString(data, element);
			element = "ZIPCODE";
			item.ZipCode = JSONHelper.getOptionalString(data, element);
			element = "COUNTRY";
			item.Country = JSONHelper.getOptionalString(data, element);
			element = "NICKNAME";
			item.NickName = JSONHelper.getOptionalString(data, element);
			element = "LASTNAME";
			item.LastName = JSONHelper.getOptionalString(data, element);
			element = "STATE";
			item.State = JSONHelper.getOptionalString(data, element);
			element = "ADDRESS1";
			item.Address1 = JSONHelper.getOptionalString(data, element);
			element = "ADDRESS2";
			item.Address2 = JSONHelper.getOptionalString(data, element);
			element = "ADDRESS3";
			item.Address3 = JSONHelper.getOptionalString(data, element);
			element = "FIRSTNAME";
			item.FirstName = JSONHelper.getOptionalString(data, element);
			element = "ZIPEXTENSION";
			item.ZipCodeExtension = JSONHelper.getOptionalString(data, element);
			element = "ADDRESSID";
			item.ContactAddressId = JSONHelper.getOptionalInt(data, element);
			element = "PERMSHIPTOIND";
			// Only the value 1 marks a permanent ship-to address; 0, 2 or any other value gives
			// false.
			item.IsPermShipToAddress = (JSONHelper.getOptionalInt(data, element) == 1) ? true : false;
			item.DisplayName = (item.FirstName + " " + item.LastName).trim();
			
		} catch (Exception ex) {
			Log.e(BillToShipToJSON.class.getSimpleName(), ex.getMessage());
		}

		return item;
	}

	/**
	 * Takes the message object, not the response root; each header field is stored only when
	 * present, so absent ones keep whatever value was set earlier.
	 */
	private static void parseHeader(JSONObject jobjResp) {
		try {
			JSONObject jobjHeader = null;
			String element = "header";
			if (jobjResp.has(element))
				jobjHeader = jobjResp.getJSONObject(element);

			if (jobjHeader != null) {
				element = "orderId";
				if (jobjHeader.has(element)) {
					String id = jobjHeader.getString(element);
					// A failure in a later getString leaves this and any other earlier setters
					// already applied.
					ShoppingCartManager.setOrderNumber(id);
				}

				element = "sessionid";
				if (jobjHeader.has(element)) {
					String session = jobjHeader.getString(element);
					CustomerManager.setSessionId(session);
				}

				element = "authToken";
				if (jobjHeader.has(element)) {
					String token = jobjHeader.getString(element);
					CustomerManager.setUserAuthToken(token);
				}
				
			}
		} catch (Exception ex) {
			Log.e(BillToShipToJSON.class.getSimpleName(), ex.getMessage());
		}
	}

	/**
	 * Returns null rather than an empty object when message, body or ASSOCIATEDADDRESS is absent
	 * or parsing fails, so callers must check for null; it updates neither the cart response code
	 * nor the header values.
	 */
	public static ContactAddressData parseAssociatedAddress(JSONObject jsonResponse) {

		try {
			String element = "message";
			if (jsonResponse.has(element)) {
				// The parameter is reused as a cursor, stepping from the root to message and then
				// to body.
				jsonResponse = jsonResponse.getJSONObject(element);

				element = "body";
				if (jsonResponse.has(element)) {
					jsonResponse = jsonResponse.getJSONObject(element);

					if (jsonResponse != null) {
						element = "ASSOCIATEDADDRESS";
						if (jsonResponse.has(element)) {
							ContactAddressData address = parseAddressBookEntry(jsonResponse
									.getJSONObject(element));
							return address;
						}
					}  
				} 
			} 
		} catch (Exception ex) {
			Log.e(BillToShipToJSON.class.getSimpleName(), ex.getMessage());
		}
		return null;
	}
}
