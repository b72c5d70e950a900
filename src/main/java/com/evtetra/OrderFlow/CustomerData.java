/*
 * Mutable, all-public holder for a customer's logon result, session, auth token, bill-to address
 * and address book, which parseCustomerLoginResponse fills from a login reply, so any field the
 * reply lacks keeps the default set here.
 */
package com.evtetra.OrderFlow;

import java.util.ArrayList;

public class CustomerData 
{
	public boolean IsAuthTokenValid = true;
	public boolean IsUserLoggedIn;

	public String LogonStatus = "";
	public String LogonResponseCode = "";
	public String LogonResponseCodeText = "";
	public String LogonResponseCodeDescription = "";
	public String LogonTimeStamp = "";
	public String forgotPinResponseCode ="";
	public String forgotPinResponseCodeText="";
	public String forgotPinResponseCodeDescription="";
	public String forgotPinEmailId = "";
	public String forgotPinZipcode = "";
	
	/**
	 * Starts as "-1" rather than empty, so it still reads "-1" after a login reply that carries
	 * neither auth token key.
	 */
	public String AuthToken = "-1";
	public String SessionId = "";
	/**
	 * Created up front so the parser can assign bill-to fields directly without a null check.
	 */
	public ContactAddressData BillToAddress = new ContactAddressData();
	public String MemberNumber;	
	public String LoginId;
	public String LoginPin;
	public String UserName;
	public boolean UseBillingShippingDefaults;
	public boolean UseShippingPaymentDefaults;
	public ArrayList<ContactAddressData> AddressBook = new ArrayList<ContactAddressData>();
}
