/*
 * Holds one contact address's fields as plain public data, with no behavior of its own.
 */
package com.evtetra.OrderFlow;

/**
 * Class would contain the contact address details
 */
public class ContactAddressData {
	public int ContactAddressId;
	/**
	 * The only field given a starting value. The other strings start as null, the id as 0 and both
	 * flags as false.
	 */
	public String AddressType = "";
	public String StatusCode;
	public String Prefix;
	public String FirstName;
	public String LastName;
	public String Address1;
	public String Address2;
	public String Address3;
	public String County;
	public String City;
	public String State;
	public String Country;
	public String ZipCode;
	public String ZipCodeExtension;
	public String HomePhone;
	public String WorkPhone;
	public String DisplayName;
	public boolean IsPermShipToAddress;
	public boolean IsBillToAddress;
	public String NickName;
}
