/*
 * A plain holder for the fields of an add-customer reply, filled by AddCustomerJSON and stored in
 * CustomerManager.
 */
package com.evtetra.OrderFlow;

public class AddCustomerData 
{
	/**
	 * These two fields start as null, while every other String field here starts as "".
	 */
	public String shipToStandardizedCode;
	public String shipToStandardizedDescription;
	public String      serviceStatusCode = "";
	public String 	   memberNumber = "";
	public String      addCustomerResponseMemberNumber = "";
	public String      shipToStatusCode = "";
	public boolean customerAcceptedAddresses = false;
	public String  billToStandardizedDescription = "";
	public String  serviceStatusCodeDesc = "";
	public String  authToken = "";
	public String  sessionId = "";
	public String  service = ""; 			
	public String  emailAddress = ""; 		
	/**
	 * Despite its name, this is a boolean, read with getOptionalBoolean.
	 */
	public boolean pinNumber = false;
	public String  billToStandardizedCode = "";
	public String  billToStatusCode = "";
	public String  billToPrefix = "";
	public String  billToFirstName = "";
	public String  billToLastName = "";
	public String  billToAddressLine1 = "";
	public String  billToAddressLine2 = "";
	public String  billToCityName = "";
	public String  billToRegionCode = "";
	public String  billToPostalCode = "";
	public String  billToCountryCode = "";
	public String  billToHomePhone = ""; 		
	public String  shipToFirstName = "";
	public String  shipToLastName = "";
	public String  shipToAddressLine1 = "";
	public String  shipToAddressLine2 = "";
	public String  shipToCityName = "";
	public String  shipToRegionCode = "";
	public String  shipToPostalCode = "";
	public String  shipToCountryCode = "";
	public boolean shipToSameAsBillTo = false;
	
	/**
	 * Defaults come entirely from the field initializers.
	 */
	public AddCustomerData()
	{}
}
