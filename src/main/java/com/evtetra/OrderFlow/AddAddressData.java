package com.evtetra.OrderFlow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The reply to an add-address request and the state of the new-address form: the address typed
 * in, the address last added and the server's field errors.
 */
public class AddAddressData
	{
	public String responseCode = "";
	public String responseCodeText = "";
	public String responseCodeDescription = "";
	public boolean standardizationReq;
	public String fromPage = "";
	public String addressId = "";
	public String suggestedCity = "";
	public String suggestedState = "";
	public ArrayList<String> erroneousFields = new ArrayList<String>();
	public ContactAddressData returnedAddress;
	public ContactAddressData formAddress;
	public ContactAddressData lastAddedAddress;
	public ArrayList<ContactAddressData> newAddresses = new ArrayList<ContactAddressData>();
	public HashMap<String, AddAddressValidationData> validationData = new HashMap<String, AddAddressValidationData>();
	}
