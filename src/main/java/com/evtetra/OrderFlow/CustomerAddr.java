/*
 * Carries a customer's account details, security questions and answers, and bill-to and ship-to
 * address lines between activities as a Parcelable. A Parcel is read back by position, so
 * writeToParcel and readFromParcel must handle the same fields in the same order. CREATOR builds
 * new instances through the private Parcel constructor, which calls readFromParcel. Every string
 * starts empty, and the single int, iAddressValidationAttempts, starts at -1.
 */
package com.evtetra.OrderFlow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Customer account details with bill-to and ship-to addresses.
 */
public class CustomerAddr implements Parcelable
{
   public String	strCAA = "";
   public String	strDAC = "";
   /**
    * The only non-string field. It is written with writeInt between strDAC and strQID1, so its
    * position must match in both parcel methods.
    */
   public int		iAddressValidationAttempts = -1;
   public String	strEmailAddress = "";
   public String	strPIN = "";
   public String	strQID1 = "";
   public String	strQID2 = "";
   public String	strQID3 = "";
   public String	strAns1 = "";
   public String	strAns2 = "";
   public String	strAns3 = "";
   public String	strBillToStatusCode = "";
   public String	strBillToStandardizedCode = "";
   public String	strBillToStandardizedMessage = "";
   public String	strNamePrefix = "";
   public String	strBillToFirstName = "";
   public String	strBillToLastName = "";
   public String	strBillToAddressLine1 = "";
   public String	strBillToAddressLine2 = "";
   public String	strBillToCityName = "";
   public String	strBillToPostalCode = "";
   public String	strBillToStateCode = "";
   public String	strBillToCountryCode = "";
   public String	strBillToHomePhone = "";
   public String	strBillToWorkPhone = "";
   /**
    * Held as a string, not a boolean, so it carries whatever text the code that fills it stores.
    */
   public String	strShipToSameAsBillTo = "";
   public String	strShipToFirstName = "";
   public String	strShipToLastName = "";
   public String	strShipToAddressLine1 = "";
   public String	strShipToAddressLine2 = "";
   public String	strShipToCityName = "";
   public String	strShipToStateCode = "";
   public String	strShipToPostalCode = "";
   public String	strShipToCountryCode = "";


   /**
    * Sets the same starting values as the field declarations: empty strings and -1.
    */
   public CustomerAddr()
   {
	   this.strCAA = "";
	   this.strDAC = "";
       this.iAddressValidationAttempts = -1;
       this.strEmailAddress = "";
       this.strPIN = "";
	   this.strQID1 = "";
	   this.strQID2 = "";
	   this.strQID3 = "";
	   this.strAns1 = "";
	   this.strAns2 = "";
	   this.strAns3 = "";
       this.strBillToStatusCode = "";
       this.strBillToStandardizedCode = "";
       this.strBillToStandardizedMessage = "";
       this.strNamePrefix = "";
       this.strBillToFirstName = "";
       this.strBillToLastName = "";
       this.strBillToAddressLine1 = "";
       this.strBillToAddressLine2 = "";
       this.strBillToCityName = "";
       this.strBillToPostalCode = "";
       this.strBillToStateCode = "";
       this.strBillToCountryCode = "";
       this.strBillToHomePhone = "";
       this.strBillToWorkPhone = "";
       this.strShipToSameAsBillTo = "";
       this.strShipToFirstName = "";
       this.strShipToLastName = "";
       this.strShipToAddressLine1 = "";
       this.strShipToAddressLine2 = "";
       this.strShipToCityName = "";
       this.strShipToStateCode = "";
       this.strShipToPostalCode = "";
       this.strShipToCountryCode = "";
   }

	/**
	 * This method creates a new instance of your Parcelable object as an object
	 * of that type, which you then use to read the data from the Parcel
	 */
	private CustomerAddr(Parcel in) {
		// Used only by CREATOR, and every field is filled from the parcel.
		this.readFromParcel(in);
	}

	/**
	 * Reads the fields in the same order that writeToParcel() writes them.
	 */

	public void readFromParcel(Parcel in) {

		// Public, so it can also refill an existing object, overwriting every field. The order
		// must stay in step with writeToParcel. Swapping two string reads would silently put each
		// value in the other's field, and reading the int out of place would shift every later
		// field.
		strCAA = in.readString();
		strDAC = in.readString();
		iAddressValidationAttempts = in.readInt();
		strQID1 = in.readString();
		strQID2 = in.readString();
		strQID3 = in.readString();
		strAns1 = in.readString();
		strAns2 = in.readString();
		strAns3 = in.readString();
		// Email and PIN come after the answers here and in writeToParcel, not in their declaration
		// order.
		strEmailAddress = in.readString();
		strPIN = in.readString();
	       strBillToStatusCode = in.readString();
	       strBillToStandardizedCode = in.readString();
	       strBillToStandardizedMessage = in.readString();
	       strNamePrefix = in.readString();
	       strBillToFirstName = in.readString();
	       strBillToLastName = in.readString();
	       strBillToAddressLine1 = in.readString();
	       strBillToAddressLine2 = in.readString();
	       strBillToCityName = in.readString();
	       strBillToPostalCode = in.readString();
	       strBillToStateCode = in.readString();
	       strBillToCountryCode = in.readString();
	       strBillToHomePhone = in.readString();
	       strBillToWorkPhone = in.readString();
	       strShipToSameAsBillTo = in.readString();
	       strShipToFirstName = in.readString();
	       strShipToLastName = in.readString();
	       strShipToAddressLine1 = in.readString();
	       strShipToAddressLine2 = in.readString();
	       strShipToCityName = in.readString();
	       strShipToStateCode = in.readString();
	       strShipToPostalCode = in.readString();
	       strShipToCountryCode = in.readString();
	}

	/**
	 * Any new field must be added here and at the same position in readFromParcel.
	 */
	@Override
	/** all writes to the Parcel are done here */
	public void writeToParcel(Parcel out, int flags) {

		out.writeString(strCAA);
		out.writeString(strDAC);
		// Written as an int, so the starting value -1 survives the round trip.
		out.writeInt(iAddressValidationAttempts);
		out.writeString(strQID1);
		out.writeString(strQID2);
		out.writeString(strQID3);
		out.writeString(strAns1);
		out.writeString(strAns2);
		out.writeString(strAns3);
		out.writeString(strEmailAddress);
		out.writeString(strPIN);
	       out.writeString(strBillToStatusCode);
	       out.writeString(strBillToStandardizedCode);
	       out.writeString(strBillToStandardizedMessage);
	       out.writeString(strNamePrefix);
	       out.writeString(strBillToFirstName);
	       out.writeString(strBillToLastName);
	       out.writeString(strBillToAddressLine1);
	       out.writeString(strBillToAddressLine2);
	       out.writeString(strBillToCityName);
	       out.writeString(strBillToPostalCode);
	       out.writeString(strBillToStateCode);
	       out.writeString(strBillToCountryCode);
	       out.writeString(strBillToHomePhone);
	       out.writeString(strBillToWorkPhone);
	       out.writeString(strShipToSameAsBillTo);
	       out.writeString(strShipToFirstName);
	       out.writeString(strShipToLastName);
	       out.writeString(strShipToAddressLine1);
	       out.writeString(strShipToAddressLine2);
	       out.writeString(strShipToCityName);
	       out.writeString(strShipToStateCode);
	       out.writeString(strShipToPostalCode);
	       out.writeString(strShipToCountryCode);
	}

	/**
	 * Returns 0 because only strings and an int are written, with no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Static field used to regenerate object, individually or as arrays This
	 * field is required of Parcelable objects.
	 */
	public static final Parcelable.Creator<CustomerAddr> CREATOR = new Parcelable.Creator<CustomerAddr>() {
		// Delegates to the private constructor, which reads fields in writeToParcel order.
		public CustomerAddr createFromParcel(Parcel pc) {
			return new CustomerAddr(pc);
		}

		// Returns an array of nulls of the requested size, as the Parcelable array contract
		// expects.
		public CustomerAddr[] newArray(int size) {
			return new CustomerAddr[size];
		}
	};

}
