/*
 * Carries one recommended product between Android components as a Parcelable: five strings set
 * once in the constructor, written to a Parcel in a fixed order and rebuilt by CREATOR reading
 * them back in that same order.
 */
package product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A related product as the recommendation services give it: its id, name, the title of the
 * recommendation it belongs to, its image and its price text.
 */
public class ConvertedPayload implements Parcelable {

    private final String productId;
    private final String name;
    private final String title;
    private final String imageUrl;
    private final String priceText;

    public ConvertedPayload(String productId, String name, String title, String imageUrl, String priceText) {
        this.productId = productId;
        this.name = name;
        this.title = title;
        this.imageUrl = imageUrl;
        this.priceText = priceText;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPriceText() {
        return priceText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's argument order used in createFromParcel;
        // since all five are strings, swapping two lines here would silently exchange fields
        // instead of failing.
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(priceText);
    }

    public static final Creator<ConvertedPayload> CREATOR = new Creator<ConvertedPayload>() {
        @Override
        public ConvertedPayload createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five readString calls fill productId,
            // name, title, imageUrl and priceText in the order they were written.
            return new ConvertedPayload(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ConvertedPayload[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as newArray is expected
            // to.
            return new ConvertedPayload[size];
        }
    };
}
