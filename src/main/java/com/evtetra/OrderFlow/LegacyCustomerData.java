/*
 * Holds the reply to a legacy customer request as plain state: six JSON nodes and strings for the
 * bill-to and ship-to addresses, contact details, and status and response codes. Values come in
 * only through setters and go out only through getters. No method here parses the JSON or
 * validates a value. None keeps the bill-to and ship-to fields in step.
 */
package com.evtetra.OrderFlow;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reply to a legacy customer request: the JSON nodes it is read from and the customer's
 * bill-to and ship-to details and response codes. Every string starts empty.
 */
public class LegacyCustomerData
	{
	/**
	 * The JSON nodes start null and stay null until their setters run, so their getters return
	 * null on a fresh instance.
	 */
	private JSONObject jObject = null;
	private JSONObject jobjResponse = null;
	private JSONArray jaryBody = null;
	private JSONObject jobjBody = null;
	private JSONArray jaryCustomerMessage = null;
	private JSONObject jobjCustomerMessage = null;
	/**
	 * Each string starts as "", so a getter on a field never set returns "" rather than null. That
	 * holds until a setter is handed null.
	 */
	private String strAddCustomerResponseStatusError = "";
	private String strBillToAddressLine1 = "";
	private String strBillToAddressLine2 = "";
	private String strBillToCityName = "";
	private String strBillToCountryCode = "";
	private String strBillToFirstName = "";
	private String strBillToHomePhone = "";
	private String strBillToLastName = "";
	private String strBillToPostalCode = "";
	/**
	 * The standardized code and message are separate fields, so setting one leaves the other as it
	 * was.
	 */
	private String strBillToStandardizedCode = "";
	private String strBillToStandardizedMessage = "";
	private String strBillToStateCode = "";
	private String strBillToStatusCode = "";
	private String strBillToWorkPhone = "";
	private String strCustomerAcceptedAddresses = "";
	private String strDuplicateAccountCheck = "";
	private String strEmailAddress = "";
	/**
	 * Kept as a string, so leading zeros or letters in a member number survive exactly as given.
	 */
	private String strMemberNumber = "";
	private String strNamePrefix = "";
	private String strResponseCode = "";
	private String strResponseCodeDescription = "";
	private String strSaveContactInfoErrorCode = "";
	private String strServiceStatusCode = "";
	private String strServiceStatusCodeDesc = "";
	private String strSessionId = "";
	private String strShipToAddressLine1 = "";
	private String strShipToAddressLine2 = "";
	private String strShipToCityName = "";
	private String strShipToCountryCode = "";
	private String strShipToFirstName = "";
	private String strShipToLastName = "";
	private String strShipToPostalCode = "";
	/**
	 * A string, not a boolean, so whatever text is set is kept. Setting it copies nothing from the
	 * bill-to fields into the ship-to ones.
	 */
	private String strShipToSameAsBillTo = "";
	private String strShipToStandardizedCode = "";
	private String strShipToStandardizedMessage = "";
	private String strShipToStateCode = "";
	private String strShipToStatusCode = "";
	private String strStatus = "";

	/**
	 * Returns the stored JSONObject itself, so changes made through it show in this instance.
	 */
	public JSONObject getjObject()
		{
		return jObject;
		}

	/**
	 * Replaces only this reference; the other nodes and the strings are not filled from it.
	 */
	public void setjObject(JSONObject jObject)
		{
		this.jObject = jObject;
		}

	public JSONObject getJobjResponse()
		{
		return jobjResponse;
		}

	public void setJobjResponse(JSONObject jobjResponse)
		{
		this.jobjResponse = jobjResponse;
		}

	public JSONArray getJaryBody()
		{
		return jaryBody;
		}

	/**
	 * The body array and the body object are held apart, so setting one does not change the other.
	 */
	public void setJaryBody(JSONArray jaryBody)
		{
		this.jaryBody = jaryBody;
		}

	public JSONObject getJobjBody()
		{
		return jobjBody;
		}

	public void setJobjBody(JSONObject jobjBody)
		{
		this.jobjBody = jobjBody;
		}

	public JSONArray getJaryCustomerMessage()
		{
		return jaryCustomerMessage;
		}

	/**
	 * The customer-message array and object are likewise independent of each other.
	 */
	public void setJaryCustomerMessage(JSONArray jaryCustomerMessage)
		{
		this.jaryCustomerMessage = jaryCustomerMessage;
		}

	public JSONObject getJobjCustomerMessage()
		{
		return jobjCustomerMessage;
		}

	public void setJobjCustomerMessage(JSONObject jobjCustomerMessage)
		{
		this.jobjCustomerMessage = jobjCustomerMessage;
		}

	public void setStrAddCustomerResponseStatusError(String strAddCustomerResponseStatusError)
		{
		this.strAddCustomerResponseStatusError = strAddCustomerResponseStatusError;
		}

	/**
	 * The bill-to getters return the stored String itself. Strings cannot change, so a caller
	 * cannot alter the stored value through them.
	 */
	public String getStrBillToAddressLine1()
		{
		return strBillToAddressLine1;
		}

	public void setStrBillToAddressLine1(String strBillToAddressLine1)
		{
		this.strBillToAddressLine1 = strBillToAddressLine1;
		}

	public String getStrBillToAddressLine2()
		{
		return strBillToAddressLine2;
		}

	public void setStrBillToAddressLine2(String strBillToAddressLine2)
		{
		this.strBillToAddressLine2 = strBillToAddressLine2;
		}

	public String getStrBillToCityName()
		{
		return strBillToCityName;
		}

	public void setStrBillToCityName(String strBillToCityName)
		{
		this.strBillToCityName = strBillToCityName;
		}

	public String getStrBillToCountryCode()
		{
		return strBillToCountryCode;
		}

	public void setStrBillToCountryCode(String strBillToCountryCode)
		{
		this.strBillToCountryCode = strBillToCountryCode;
		}

	public String getStrBillToFirstName()
		{
		return strBillToFirstName;
		}

	public void setStrBillToFirstName(String strBillToFirstName)
		{
		this.strBillToFirstName = strBillToFirstName;
		}

	public String getStrBillToHomePhone()
		{
		return strBillToHomePhone;
		}

	/**
	 * Home and work phone are separate strings, and nothing here checks their format or length.
	 */
	public void setStrBillToHomePhone(String strBillToHomePhone)
		{
		this.strBillToHomePhone = strBillToHomePhone;
		}

	public String getStrBillToLastName()
		{
		return strBillToLastName;
		}

	public void setStrBillToLastName(String strBillToLastName)
		{
		this.strBillToLastName = strBillToLastName;
		}

	public String getStrBillToPostalCode()
		{
		return strBillToPostalCode;
		}

	public void setStrBillToPostalCode(String strBillToPostalCode)
		{
		this.strBillToPostalCode = strBillToPostalCode;
		}

	public String getStrBillToStandardizedCode()
		{
		return strBillToStandardizedCode;
		}

	public void setStrBillToStandardizedCode(String strBillToStandardizedCode)
		{
		this.strBillToStandardizedCode = strBillToStandardizedCode;
		}

	public String getStrBillToStandardizedMessage()
		{
		return strBillToStandardizedMessage;
		}

	public void setStrBillToStandardizedMessage(String strBillToStandardizedMessage)
		{
		this.strBillToStandardizedMessage = strBillToStandardizedMessage;
		}

	public String getStrBillToStateCode()
		{
		return strBillToStateCode;
		}

	public void setStrBillToStateCode(String strBillToStateCode)
		{
		this.strBillToStateCode = strBillToStateCode;
		}

	public String getStrBillToStatusCode()
		{
		return strBillToStatusCode;
		}

	public void setStrBillToStatusCode(String strBillToStatusCode)
		{
		this.strBillToStatusCode = strBillToStatusCode;
		}

	public String getStrBillToWorkPhone()
		{
		return strBillToWorkPhone;
		}

	public void setStrBillToWorkPhone(String strBillToWorkPhone)
		{
		this.strBillToWorkPhone = strBillToWorkPhone;
		}

	public void setStrCustomerAcceptedAddresses(String strCustomerAcceptedAddresses)
		{
		this.strCustomerAcceptedAddresses = strCustomerAcceptedAddresses;
		}

	public void setStrDuplicateAccountCheck(String strDuplicateAccountCheck)
		{
		this.strDuplicateAccountCheck = strDuplicateAccountCheck;
		}

	public String getStrEmailAddress()
		{
		return strEmailAddress;
		}

	/**
	 * The email address is stored as given, with no format check.
	 */
	public void setStrEmailAddress(String strEmailAddress)
		{
		this.strEmailAddress = strEmailAddress;
		}

	public String getStrMemberNumber()
		{
		return strMemberNumber;
		}

	public void setStrMemberNumber(String strMemberNumber)
		{
		this.strMemberNumber = strMemberNumber;
		}

	public String getStrNamePrefix()
		{
		return strNamePrefix;
		}

	public void setStrNamePrefix(String strNamePrefix)
		{
		this.strNamePrefix = strNamePrefix;
		}

	/**
	 * The response code comes back as text, so compare it with equals. A setter may hand in a
	 * different String instance with the same characters.
	 */
	public String getStrResponseCode()
		{
		return strResponseCode;
		}

	public void setStrResponseCode(String strResponseCode)
		{
		this.strResponseCode = strResponseCode;
		}

	public void setStrResponseCodeDescription(String strResponseCodeDescription)
		{
		this.strResponseCodeDescription = strResponseCodeDescription;
		}

	public void setStrSaveContactInfoErrorCode(String strSaveContactInfoErrorCode)
		{
		this.strSaveContactInfoErrorCode = strSaveContactInfoErrorCode;
		}

	public String getStrServiceStatusCode()
		{
		return strServiceStatusCode;
		}

	/**
	 * The service status code and its description are set separately, so changing the code leaves
	 * the description as it was.
	 */
	public void setStrServiceStatusCode(String strServiceStatusCode)
		{
		this.strServiceStatusCode = strServiceStatusCode;
		}

	public void setStrServiceStatusCodeDesc(String strServiceStatusCodeDesc)
		{
		this.strServiceStatusCodeDesc = strServiceStatusCodeDesc;
		}

	/**
	 * Returns the session id last set, or "" if none was set.
	 */
	public String getStrSessionId()
		{
		return strSessionId;
		}

	public void setStrSessionId(String strSessionId)
		{
		this.strSessionId = strSessionId;
		}

	public String getStrShipToAddressLine1()
		{
		return strShipToAddressLine1;
		}

	public void setStrShipToAddressLine1(String strShipToAddressLine1)
		{
		this.strShipToAddressLine1 = strShipToAddressLine1;
		}

	public String getStrShipToAddressLine2()
		{
		return strShipToAddressLine2;
		}

	public void setStrShipToAddressLine2(String strShipToAddressLine2)
		{
		this.strShipToAddressLine2 = strShipToAddressLine2;
		}

	public String getStrShipToCityName()
		{
		return strShipToCityName;
		}

	public void setStrShipToCityName(String strShipToCityName)
		{
		this.strShipToCityName = strShipToCityName;
		}

	public String getStrShipToCountryCode()
		{
		return strShipToCountryCode;
		}

	public void setStrShipToCountryCode(String strShipToCountryCode)
		{
		this.strShipToCountryCode = strShipToCountryCode;
		}

	public String getStrShipToFirstName()
		{
		return strShipToFirstName;
		}

	/**
	 * The ship-to names are kept apart from the bill-to names, and both hold the same person only
	 * if a caller sets both.
	 */
	public void setStrShipToFirstName(String strShipToFirstName)
		{
		this.strShipToFirstName = strShipToFirstName;
		}

	public String getStrShipToLastName()
		{
		return strShipToLastName;
		}

	public void setStrShipToLastName(String strShipToLastName)
		{
		this.strShipToLastName = strShipToLastName;
		}

	public String getStrShipToPostalCode()
		{
		return strShipToPostalCode;
		}

	public void setStrShipToPostalCode(String strShipToPostalCode)
		{
		this.strShipToPostalCode = strShipToPostalCode;
		}

	public String getStrShipToSameAsBillTo()
		{
		return strShipToSameAsBillTo;
		}

	public void setStrShipToSameAsBillTo(String strShipToSameAsBillTo)
		{
		this.strShipToSameAsBillTo = strShipToSameAsBillTo;
		}

	public void setStrShipToStandardizedCode(String strShipToStandardizedCode)
		{
		this.strShipToStandardizedCode = strShipToStandardizedCode;
		}

	public void setStrShipToStandardizedMessage(String strShipToStandardizedMessage)
		{
		this.strShipToStandardizedMessage = strShipToStandardizedMessage;
		}

	public String getStrShipToStateCode()
		{
		return strShipToStateCode;
		}

	public void setStrShipToStateCode(String strShipToStateCode)
		{
		this.strShipToStateCode = strShipToStateCode;
		}

	public void setStrShipToStatusCode(String strShipToStatusCode)
		{
		this.strShipToStatusCode = strShipToStatusCode;
		}

	/**
	 * The status is set on its own, apart from the service status code and the response code.
	 */
	public void setStrStatus(String strStatus)
		{
		this.strStatus = strStatus;
		}
	}
