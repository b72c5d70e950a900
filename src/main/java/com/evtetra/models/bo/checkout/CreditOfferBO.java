/*
 * Holds a credit offer that travels in a Parcel as its type string followed by one byte for each
 * of its three flags.
 */
package com.evtetra.models.bo.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A credit offer the customer may take for the cart's payment.
 */
public class CreditOfferBO implements Parcelable {
    public String type;
    public boolean eligible;
    public boolean applied;
    public boolean selectable;

    public CreditOfferBO() {
    }

    /**
     * Must read type, eligible, applied and selectable in the order writeToParcel writes them; any
     * flag byte other than 0 reads as true.
     */
    protected CreditOfferBO(Parcel in) {
        type = in.readString();
        eligible = in.readByte() != 0;
        applied = in.readByte() != 0;
        selectable = in.readByte() != 0;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean isApplied() {
        return applied;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Each flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (eligible ? 1 : 0));
        dest.writeByte((byte) (applied ? 1 : 0));
        dest.writeByte((byte) (selectable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditOfferBO> CREATOR = new Creator<CreditOfferBO>() {
        @Override
        public CreditOfferBO createFromParcel(Parcel in) {
            return new CreditOfferBO(in);
        }

        @Override
        public CreditOfferBO[] newArray(int size) {
            return new CreditOfferBO[size];
        }
    };
}
