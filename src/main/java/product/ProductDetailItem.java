package product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The model of one module of a product, cart or checkout list, named by its module id.
 */
public abstract class ProductDetailItem implements Parcelable {

    public String moduleId;
    public String moduleType;

    protected ProductDetailItem() {
        this("");
    }

    protected ProductDetailItem(String moduleId) {
        this.moduleId = moduleId;
    }

    protected ProductDetailItem(Parcel in) {
        this(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleId);
    }
}
