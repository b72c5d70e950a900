/*
 * Holds a shipping group that is parcelled as its name, its lines in LineItemBO's own parcel
 * format, and its merchandise total, and compares groups on all three.
 */
package com.evtetra.models.bo.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One shipping group of the cart (InStock, Waitlist, ...) and its lines.
 */
public class ShippingBO implements Parcelable {

    public String shippingName = "";
    /**
     * Defaults to an immutable empty list; a ShippingBO read from a Parcel holds the list that
     * createTypedArrayList built instead.
     */
    public List<LineItemBO> items = Collections.emptyList();
    public double merchTotal;

    public ShippingBO() {
    }

    protected ShippingBO(Parcel in) {
        shippingName = in.readString();
        // Each line is rebuilt through LineItemBO.CREATOR, so this read relies on LineItemBO's
        // write and read orders matching.
        items = in.createTypedArrayList(LineItemBO.CREATOR);
        merchTotal = in.readDouble();
    }

    public static final Creator<ShippingBO> CREATOR = new Creator<ShippingBO>() {
        @Override
        public ShippingBO createFromParcel(Parcel in) {
            return new ShippingBO(in);
        }

        @Override
        public ShippingBO[] newArray(int size) {
            return new ShippingBO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shippingName);
        dest.writeTypedList(items);
        dest.writeDouble(merchTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShippingBO that = (ShippingBO) o;
        // items are compared element by element, in order, with LineItemBO.equals.
        return Objects.equals(shippingName, that.shippingName) && Objects.equals(items, that.items)
                && Double.compare(merchTotal, that.merchTotal) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(shippingName, items, merchTotal);
    }
}
