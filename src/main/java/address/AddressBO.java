/*
 * Carries one address line across a Parcel and compares addresses by that line alone, so two
 * instances with equal lines, or both null, are equal and hash alike.
 */
package address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A billing or shipping address of the cart.
 */
public class AddressBO implements Parcelable {

    public String addressLine;

    public AddressBO() {
    }

    protected AddressBO(Parcel in) {
        // Reads fields in the order writeToParcel writes them, so a new field must be added at the
        // same place in both.
        addressLine = in.readString();
    }

    public static final Creator<AddressBO> CREATOR = new Creator<AddressBO>() {
        @Override
        public AddressBO createFromParcel(Parcel in) {
            return new AddressBO(in);
        }

        @Override
        public AddressBO[] newArray(int size) {
            return new AddressBO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This compares exact classes, so an instance of a subclass never equals an AddressBO.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(addressLine, ((AddressBO) o).addressLine);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(addressLine);
    }
}
