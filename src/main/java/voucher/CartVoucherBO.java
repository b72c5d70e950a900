/*
 * A mutable voucher holder that can pass between Android components as a Parcelable and compares
 * by value over its two public fields.
 */
package voucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The voucher applied to the cart: its code and the message shown with it.
 */
public class CartVoucherBO implements Parcelable {

    public String code;
    public String infoMessage;

    public CartVoucherBO() {
    }

    /**
     * Reads in the order writeToParcel writes, code then infoMessage; changing one order without
     * the other swaps the fields.
     */
    protected CartVoucherBO(Parcel in) {
        code = in.readString();
        infoMessage = in.readString();
    }

    public static final Creator<CartVoucherBO> CREATOR = new Creator<CartVoucherBO>() {
        @Override
        public CartVoucherBO createFromParcel(Parcel in) {
            return new CartVoucherBO(in);
        }

        @Override
        public CartVoucherBO[] newArray(int size) {
            return new CartVoucherBO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(infoMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartVoucherBO that = (CartVoucherBO) o;
        return Objects.equals(code, that.code) && Objects.equals(infoMessage, that.infoMessage);
    }

    @Override
    public int hashCode() {
        // Both fields are public and mutable, so changing one after the object goes into a hash
        // set or map makes it unfindable there.
        return Objects.hash(code, infoMessage);
    }
}
