/*
 * Parcelable product-detail item for the product-list header, tagged with a fixed module type and
 * id. Both constructors set these tags, so an instance rebuilt from a parcel has them again;
 * writeToParcel writes only what the superclass writes.
 */
package breadcrumb;

import android.os.Parcel;
import android.os.Parcelable;

import product.ProductDetailItem;

public class HeaderModule extends ProductDetailItem implements Parcelable {

    public static final Parcelable.Creator<HeaderModule> CREATOR = new Parcelable.Creator<HeaderModule>() {
        @Override
        public HeaderModule createFromParcel(Parcel p) {
            return new HeaderModule(p);
        }

        @Override
        public HeaderModule[] newArray(int size) {
            return new HeaderModule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public HeaderModule() {
        moduleType = "plp-header";
        moduleId = "plp-header";
    }

    private HeaderModule(Parcel p) {
        super(p);
        // Set after super(p), so the fixed values win over anything the superclass constructor
        // assigned.
        moduleType = "plp-header";
        moduleId = "plp-header";
    }

}
