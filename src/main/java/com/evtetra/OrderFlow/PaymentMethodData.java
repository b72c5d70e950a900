/*
 * Carries one payment method's code, description and last digits between Android components as a
 * Parcelable; writeToParcel and the private Parcel constructor must keep the same field order,
 * because the parcel stores the three strings without names.
 */
package com.evtetra.OrderFlow;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodData implements Parcelable
{
	String code;
	String description;
	String lastDigits;

	
	/**
	 * Android calls this to rebuild objects from a parcel or to size an array of them.
	 */
	public static final Parcelable.Creator<PaymentMethodData> CREATOR
    = new Parcelable.Creator<PaymentMethodData>() {
        public PaymentMethodData createFromParcel(Parcel in) {
            return new PaymentMethodData(in); 
        }

        public PaymentMethodData[] newArray(int size) {
            return new PaymentMethodData[size];
        }
    };
    
	public PaymentMethodData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(code);
		out.writeString(description);
		out.writeString(lastDigits);
	}

	private PaymentMethodData(Parcel in) {
		code = in.readString();
		description = in.readString();
		lastDigits = in.readString();
	}
}
