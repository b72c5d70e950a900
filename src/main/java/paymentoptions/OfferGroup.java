/*
 * A parcelable payment option that holds an id, a code and its credit offers; getCreditOffer picks
 * out the offer marked as applied.
 */
package paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetra.models.bo.checkout.CreditOfferBO;

import java.util.ArrayList;
import java.util.List;

/**
 * A payment option of a line: its code and id, and the credit offers it comes with.
 */
public class OfferGroup implements Parcelable {
    public final int id;
    public final String code;
    public final List<CreditOfferBO> offers;

    public OfferGroup(int id, String code, List<CreditOfferBO> offers) {
        this.id = id;
        this.code = code;
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here.
        this.offers = offers;
    }

    protected OfferGroup(Parcel in) {
        id = in.readInt();
        code = in.readString();
        // Fills a fresh list from the parcel, reading in the same order the fields were written:
        // id, code, then offers.
        offers = new ArrayList<>();
        in.readTypedList(offers, CreditOfferBO.CREATOR);
    }

    /**
     * The offer applied to the line, or null when none is.
     */
    public CreditOfferBO getCreditOffer() {
        // Returns the first applied offer in list order; offers must not be null.
        for (CreditOfferBO offer : offers) {
            if (offer.isApplied()) {
                return offer;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeTypedList(offers);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<OfferGroup> CREATOR = new Creator<OfferGroup>() {
        @Override
        public OfferGroup createFromParcel(Parcel in) {
            return new OfferGroup(in);
        }

        @Override
        public OfferGroup[] newArray(int size) {
            return new OfferGroup[size];
        }
    };
}
