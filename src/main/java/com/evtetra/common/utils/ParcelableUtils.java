package com.evtetra.common.utils;

import android.os.Parcel;

/**
 * Parcel helpers for values that may be null: a presence byte, then the value.
 */
public final class ParcelableUtils {

    private ParcelableUtils() {
    }

    public static void writeNullableString(String value, Parcel dest) {
        dest.writeByte((byte) (value != null ? 1 : 0));
        if (value != null) {
            dest.writeString(value);
        }
    }

    public static String readNullableString(Parcel in) {
        return in.readByte() != 0 ? in.readString() : null;
    }
}
