/*
 * Holds one order's summary fields and, for records built from an order line, that line's item,
 * price and status fields, all as strings. It is Parcelable so that OrderList can pass a list of
 * them to OrderStatus in an intent; writeToParcel and readFromParcel handle the same fields in the
 * same sequence, and CREATOR rebuilds instances through the private Parcel constructor.
 */
package com.evtetra.OrderFlow.OrderStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListOrder implements Parcelable
{
	public String strOrderDate, strOrderNumber, strOrderTotal, strNoRecordsFound;
	public String strColor, strColorSizeDescription, strDescription, strGroupInd, strInstl, strItemType, strLineNbr, strProductId, strQty, strSize, strSknId, strSrcCd, strStatus, strStatusDate, strStatusDesc, strTotAmt, strUnitPriceAmt;
	public String strPayMethod, strPayMethodDesc, strShh, strShipMethod, strTax;
	public String ShippingLegalNoticeDesc;
	
	/**
	 * Every string starts empty except strNoRecordsFound, which starts as "0", and
	 * ShippingLegalNoticeDesc, which stays null.
	 */
	public OrderListOrder()
	{
		strOrderDate = "";
		strOrderNumber = "";
		strOrderTotal = "";
		strNoRecordsFound = "0";
		
		strColor = "";
		strColorSizeDescription = "";
		strDescription = "";
		strGroupInd = "";
		strInstl = "";
		strItemType = "";
		strLineNbr = "";
		strProductId = "";
		strQty = "";
		strSize = "";
		strSknId = "";
		strSrcCd = "";
		strStatus = "";
		strStatusDate = "";
		strStatusDesc = "";
		strTotAmt = "";
		strUnitPriceAmt = "";
		
		strPayMethod = "";
		strPayMethodDesc = "";
		strShh = "";
		strShipMethod = "";
		strTax = "";
	}

	// Parcelling part
	private OrderListOrder(Parcel in) 
	{
		readFromParcel(in);
	}

	public int describeContents() 
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Reads must follow the exact write sequence of writeToParcel; adding, removing or reordering
	 * a field in one without the other shifts every later value.
	 */
	public void readFromParcel(Parcel in) 
	{		
		strOrderDate = in.readString();
		strOrderNumber = in.readString();
		strOrderTotal = in.readString();
		strNoRecordsFound = in.readString();
		
		strColor = in.readString();
		strColorSizeDescription = in.readString();
		strDescription = in.readString();
		strGroupInd = in.readString();
		strInstl = in.readString();
		strItemType = in.readString();
		strLineNbr = in.readString();
		strProductId = in.readString();
		strQty = in.readString();
		strSize = in.readString();
		strSknId = in.readString();
		strSrcCd = in.readString();
		strStatus = in.readString();
		strStatusDate = in.readString();
		strStatusDesc = in.readString();
		strTotAmt = in.readString();
		strUnitPriceAmt = in.readString();
		
		strPayMethod = in.readString();
		strPayMethodDesc = in.readString();
		strShh = in.readString();
		strShipMethod = in.readString();
		strTax = in.readString();
		
		ShippingLegalNoticeDesc = in.readString();
	}

	public void writeToParcel(Parcel out, int flags) 
	{
		// writeString accepts null, so a null ShippingLegalNoticeDesc comes back as null after
		// reading.
		out.writeString(strOrderDate);
		out.writeString(strOrderNumber);
		out.writeString(strOrderTotal);
		out.writeString(strNoRecordsFound);
		
		out.writeString(strColor);
		out.writeString(strColorSizeDescription);
		out.writeString(strDescription);
		out.writeString(strGroupInd);
		out.writeString(strInstl);
		out.writeString(strItemType);
		out.writeString(strLineNbr);
		out.writeString(strProductId);
		out.writeString(strQty);
		out.writeString(strSize);
		out.writeString(strSknId);
		out.writeString(strSrcCd);
		out.writeString(strStatus);
		out.writeString(strStatusDate);
		out.writeString(strStatusDesc);
		out.writeString(strTotAmt);
		out.writeString(strUnitPriceAmt);
		
		out.writeString(strPayMethod);
		out.writeString(strPayMethodDesc);
		out.writeString(strShh);
		out.writeString(strShipMethod);
		out.writeString(strTax);
		
		out.writeString(ShippingLegalNoticeDesc);
	}

    /**
     * The framework looks up this static field by name to rebuild records, for example when the
     * parcelable list extra is read back.
     */
    public static final Parcelable.Creator<OrderListOrder> CREATOR
            = new Parcelable.Creator<OrderListOrder>() 
            {

                public OrderListOrder createFromParcel(Parcel in) 
                {
                    return new OrderListOrder(in);
                }

                public OrderListOrder[] newArray(int size) 
                {
                
                    // Returns an array of nulls for the framework to fill.
                    return new OrderListOrder[size];
                }
    };	
}
