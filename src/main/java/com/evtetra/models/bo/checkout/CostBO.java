/*
 * Holds a cost line that is parcelled as name then amount and compared by both fields.
 */
package com.evtetra.models.bo.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One cost or discount line of the cart's totals: its name and amount.
 */
public class CostBO implements Parcelable {

    public String name;
    public double amount;

    public CostBO() {
    }

    /**
     * Reads in the order writeToParcel writes, name then amount; changing one side without the
     * other mixes up the fields.
     */
    protected CostBO(Parcel in) {
        name = in.readString();
        amount = in.readDouble();
    }

    public static final Creator<CostBO> CREATOR = new Creator<CostBO>() {
        @Override
        public CostBO createFromParcel(Parcel in) {
            return new CostBO(in);
        }

        @Override
        public CostBO[] newArray(int size) {
            return new CostBO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CostBO costBO = (CostBO) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, so a 0.0 line and
        // a -0.0 line with the same name differ.
        return Double.compare(costBO.amount, amount) == 0 && Objects.equals(name, costBO.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, amount);
    }
}
