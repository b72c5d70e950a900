/*
 * Holds one product's display fields as strings and lets Android pass it between components as a
 * Parcelable. Fields default to empty text, and the review count to "0". writeToParcel and
 * readFromParcel move all eighteen strings and then two ints in one fixed order, and CREATOR
 * rebuilds instances from that stream.
 */
package com.evtetra.ProductList;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListProduct implements Parcelable
{	
	public String 	strShowName 				= "";
	public String	strQvcPrice					= "";
	public String	strItemLimit				= "";
	public String	strItemNumber				= "";
	public String	strMarketingText			= "";
	public String	strMQDAmount				= "";
	public String	strMQDPercent				= "";
	public String	strNodeType					= "";
	public String	strPrimaryClassCode			= "";
	public String	strProductNbr				= "";
	public String	strRetailPrice				= "";
	public String	strShippingHandlingCharge	= "";
	public String	strShortDesc				= "";
	public String	strSpecialPrice				= "";
	public String	strSpecialPriceText			= "";
	public String	strStatusCode				= "";
	public String	strReviewCount				= "0";
	public String	strAvgProductRating			= "";
	/**
	 * -1 marks a group item whose strQvcPrice holds the group price or a price range; the default
	 * is 0.
	 */
	public int iGroupItem = 0;
	public boolean bImagesPulled = false;
	
	public ProductListProduct()
	{
		super();
	}
	
	/**
	 * Used by CREATOR; every field is filled from the parcel.
	 */
	private ProductListProduct(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in exactly the order writeToParcel writes, so adding, removing or reordering a field
	 * in one method without the other shifts every later value. A null string that was written
	 * comes back as null, not as the "" default.
	 */
	public void readFromParcel(Parcel in) {	
		strShowName 				= in.readString( );
		strQvcPrice					= in.readString( );
		strItemLimit				= in.readString( );
		strItemNumber				= in.readString( );
		strMarketingText			= in.readString( );
		strMQDAmount				= in.readString( );
		strMQDPercent				= in.readString( );
		strNodeType					= in.readString( );
		strPrimaryClassCode			= in.readString( );
		strProductNbr				= in.readString( );
		strRetailPrice				= in.readString( );
		strShippingHandlingCharge	= in.readString( );
		strShortDesc				= in.readString( );
		strSpecialPrice				= in.readString( );
		strSpecialPriceText			= in.readString( );
		strStatusCode				= in.readString( );
		strReviewCount				= in.readString( );
		strAvgProductRating			= in.readString( );
		iGroupItem					= in.readInt( );
		// The boolean travels as an int, and any nonzero value reads as true.
		bImagesPulled 				= in.readInt()!=0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags){
		out.writeString( strShowName );		
		out.writeString( strQvcPrice		);
		out.writeString( strItemLimit );	
		out.writeString( strItemNumber );	
		out.writeString( strMarketingText );	
		out.writeString( strMQDAmount );	
		out.writeString( strMQDPercent );	
		out.writeString( strNodeType );	
		out.writeString( strPrimaryClassCode );	
		out.writeString( strProductNbr );	
		out.writeString( strRetailPrice );	
		out.writeString( strShippingHandlingCharge );	
		out.writeString( strShortDesc );	
		out.writeString( strSpecialPrice );	
		out.writeString( strSpecialPriceText );	
		out.writeString( strStatusCode );	
		out.writeString( strReviewCount );	
		out.writeString( strAvgProductRating );
		out.writeInt( iGroupItem );
		// Written as 1 or 0 to match the int read in readFromParcel.
		out.writeInt(	 bImagesPulled ? 1 :0 );
	}
	
	public static final Parcelable.Creator<ProductListProduct> CREATOR = new Parcelable.Creator<ProductListProduct>() {
		@Override
		public ProductListProduct createFromParcel(Parcel in) {
			return new ProductListProduct(in);
		}

		@Override
		public ProductListProduct[] newArray(int size) {
			return new ProductListProduct[size];
		}
	};
	
}
