/*
 * Carries product and order details as strings so they can pass between Android components through
 * a Parcel. writeToParcel writes every field in a fixed order, and readFromParcel reads them back
 * in the same order. The private Parcel constructor and CREATOR connect the two when the system
 * rebuilds an instance. The parcel holds bare strings with no keys, so the write and read
 * sequences must match field for field.
 */
package com.evtetra.OrderFlow;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProduct implements Parcelable
{
	public String strItemNumber = "";
	public String strProductNbr = "";
	public String strProductShortDesc = "";
	public String strQty = "";
	public String strSwatch = "";
	public String strSwatchDesc = "";
	public String strSize = "";
	public String strSizeDesc = "";
	public String strCreditTermsText = "";
	public String strAvailInd = "";
	public String strSessionId = "";
	public String strSellPrice = "";
	
	public String strOrderNumber = "";
	public String strOrderTotal = "";
	public String strShippingAmount = "";
	public String strCustomerNumber = "";
	public String strEmail = "";
	public String strPIN = "";
	public String strTotalTaxAmount = "";
	public String strPaymentMethodDesc = "";
	public String strEstimatedDeliveryDate = "";
	public String strNumberOfPayments = "";
	public String strCVVInvalid = "";
	public String strAdPrompt = "";
	public String strCreditOptionDesc = "";   
	public String strCreditOptionCount = "";  
	public String strCreditOptionAmount = ""; 
	
	////////////////////////////////////////////////////////////
	// INIT
	////////////////////////////////////////////////////////////
	
	public OrderProduct()
	{
		super();
	}
	/**
	 * Called only by CREATOR; it delegates to readFromParcel so the field order is defined in one
	 * place.
	 */
	private OrderProduct(Parcel in) 
	{
        readFromParcel(in);
    }
	
	////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	////////////////////////////////////////////////////////////
	
	@Override
	public int describeContents() 
	{
		// Zero, because the parcel holds only strings and no file descriptors.
		return 0;
	}

	/**
	 * Public, so an existing instance can be refilled from a parcel. Reads must follow exactly the
	 * order writeToParcel uses. The parcel has no field names, so swapping two lines swaps their
	 * values without error, and a missing read shifts every later field. A null written by
	 * writeString comes back as null, not as the empty default.
	 */
	public void readFromParcel(Parcel in) 
	{
		strItemNumber = in.readString();
		strProductNbr = in.readString();
		strProductShortDesc = in.readString(); 
		
		strQty = in.readString();
		strSwatch = in.readString();
		strSwatchDesc = in.readString();
		strSize = in.readString();
		
		strSizeDesc = in.readString();
		strCreditTermsText = in.readString();
		strAvailInd = in.readString();
		strSessionId = in.readString();
		strSellPrice = in.readString();

		strOrderNumber = in.readString();
		strOrderTotal = in.readString();
		strShippingAmount = in.readString();
		strCustomerNumber = in.readString();
		
		strEmail = in.readString();
		strPIN = in.readString(); 
		strTotalTaxAmount = in.readString();
		strPaymentMethodDesc = in.readString();
		
		strEstimatedDeliveryDate = in.readString(); 
		strNumberOfPayments = in.readString();
		strCVVInvalid = in.readString();
		strAdPrompt = in.readString();
		
		strCreditOptionDesc = in.readString(); 
		strCreditOptionCount = in.readString(); 
		strCreditOptionAmount = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This order is the parcel layout; any new field must be added at the same position in
		// readFromParcel. flags is not used because every field is a string.
		out.writeString(strItemNumber);
		out.writeString(strProductNbr);
		out.writeString(strProductShortDesc); 
		
		out.writeString(strQty);
		out.writeString(strSwatch);
		out.writeString(strSwatchDesc);
		out.writeString(strSize);
		
		out.writeString(strSizeDesc);
		out.writeString(strCreditTermsText);
		out.writeString(strAvailInd);
		out.writeString(strSessionId);
		out.writeString(strSellPrice);
		
		out.writeString(strOrderNumber);
		out.writeString(strOrderTotal);
		out.writeString(strShippingAmount);
		out.writeString(strCustomerNumber);
		out.writeString(strEmail);
		out.writeString(strPIN); 
		out.writeString(strTotalTaxAmount);
		out.writeString(strPaymentMethodDesc);
		
		out.writeString(strEstimatedDeliveryDate); 
		out.writeString(strNumberOfPayments);
		out.writeString(strCVVInvalid);
		out.writeString(strAdPrompt);
		
		out.writeString(strCreditOptionDesc); 
		out.writeString(strCreditOptionCount); 
		out.writeString(strCreditOptionAmount);
	}	
	
	////////////////////////////////////////////////////////////
	// CREATOR
	////////////////////////////////////////////////////////////
	
	public static final Parcelable.Creator<OrderProduct> CREATOR = new Parcelable.Creator<OrderProduct>() 
	{
		@Override
		public OrderProduct createFromParcel(Parcel in) 
		{
            // Required by Parcelable so the system can rebuild an OrderProduct; each call builds a
            // new instance through the private constructor.
            return new OrderProduct(in);
        }

        @Override
        public OrderProduct[] newArray(int size) 
        {
            // Returns an array of the requested size filled with nulls, for typed array
            // unparceling.
            return new OrderProduct[size];
        }
    };	
}
