/*
 * Holds the credit offers offered at checkout together with the current choice among them. Several
 * queries scan the offer entries, looking at each group's offers and their applied, selectable or
 * type flags. The selection lives in a shared StateHolder that select writes and the getters read.
 * SelectedOffer pairs a payment option with one of its offers and can be written to and read back
 * from a Parcel.
 */
package app.checkout4;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetra.common.utils.SearchUtils;
import com.evtetra.models.bo.checkout.CreditOfferBO;

import forms.StateHolder;
import offerkeys.OfferKey;
import app.offers.PaymentOfferItem;
import product.ProductDetailItem;
import paymentoptions.OfferGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CreditOfferState {

    private final List<ProductDetailItem> items;
    public final Map<String, Integer> positions;
    private final int totalCount;
    private final boolean enabled;
    private final List<PaymentOfferItem> entries;
    /**
     * Shared holder of the chosen option and offer; select replaces its value and the two
     * selection getters read it.
     */
    final StateHolder<SelectedOffer> selection;
    private final boolean locked;
    private final boolean addLocked;

    public CreditOfferState(List<ProductDetailItem> items,
                            List<PaymentOfferItem> offers,
                            Map<String, Integer> positions,
                            int count,
                            boolean enabled,
                            StateHolder<SelectedOffer> selection,
                            boolean creditLocked,
                            boolean addLocked) {
        this.items = items;
        this.entries = offers;
        this.positions = positions;
        this.totalCount = count;
        this.enabled = enabled;
        this.selection = selection;
        this.locked = creditLocked;
        this.addLocked = addLocked;
    }

    /**
     * Flattens every entry's offers and keeps those marked applied, preserving entry order and
     * then offer order. Returns an empty list when there are no entries.
     */
    private List<CreditOfferBO> collectOffers() {
        final List<CreditOfferBO> result = new ArrayList<>();

        for (PaymentOfferItem entry : entries) {
            for (CreditOfferBO offer : entry.group.offers) {
                if (offer.isApplied()) {
                    result.add(offer);
                }
            }
        }

        return result;
    }

    /**
     * True when at least one applied offer is also selectable; false when there are no entries.
     */
    public boolean hasSelectableOffer() {
        for (CreditOfferBO offer : collectOffers()) {
            if (offer.isSelectable()) {
                return true;
            }
        }
        return false;
    }

    public int getCount() {
        return totalCount;
    }

    /**
     * Matches on the group's id, not on a list index, with null passed to findFirst as the
     * fallback.
     */
    public PaymentOfferItem findEntry(final int position) {
        return SearchUtils.findFirst(entry -> entry.group.id == position, entries, null);
    }

    public List<ProductDetailItem> getItems() {
        return items;
    }

    /**
     * For each offer that is both applied and selectable, adds a key built from its group's code
     * and id, so a group contributes keys only through such offers.
     */
    public Set<OfferKey> collectAccounts() {
        final Set<OfferKey> result = new androidx.collection.ArraySet<>();

        for (PaymentOfferItem entry : entries) {
            for (CreditOfferBO offer : entry.group.offers) {
                if (offer.isApplied() && offer.isSelectable()) {
                    final OfferGroup paymentOption = entry.group;
                    result.add(OfferKey.of(paymentOption.code, paymentOption.id));
                }
            }
        }

        return result;
    }

    /**
     * Reads the current selection directly, so selection must hold a SelectedOffer before either
     * getter is called.
     */
    public CreditOfferBO getSelectedOffer() {
        return this.selection.get().offer;
    }

    public OfferGroup getSelectedMethod() {
        return this.selection.get().paymentOption;
    }

    /**
     * Returns true as soon as an applied offer has type FP. Comparing from the literal keeps a
     * null type from throwing.
     */
    public boolean hasFpOffer() {
        for (PaymentOfferItem entry : entries) {
            for (CreditOfferBO offer : entry.group.offers) {
                if (offer.isApplied() && "FP".equals(offer.type)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isReadOnly() {
        return addLocked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void select(final OfferGroup paymentOption, final CreditOfferBO offer) {
        this.selection.set(new SelectedOffer(paymentOption, offer));
    }

    /**
     * True when some entry has no applied offer, and an entry with an empty offers list counts as
     * such. For example, entries with offers [applied, not applied] and [not applied, not applied]
     * give true because of the second entry. No entries gives false.
     */
    public boolean hasEntryWithoutAppliedOffer() {
        for (PaymentOfferItem entry : entries) {
            boolean applied = false;
            for (CreditOfferBO offer : entry.group.offers) {
                // Accumulates with OR instead of breaking early, so every offer of the entry is
                // visited.
                applied |= offer.isApplied();
            }

            if (!applied) {
                return true;
            }
        }

        return false;
    }

    public static class SelectedOffer implements Parcelable {

        OfferGroup paymentOption;
        CreditOfferBO offer;

        public SelectedOffer(final OfferGroup paymentOption, final CreditOfferBO offer) {
            this.paymentOption = paymentOption;
            this.offer = offer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Write order is paymentOption then offer. The Parcel constructor reads them back in
            // the same order, so the two must stay in step.
            dest.writeParcelable(this.paymentOption, flags);
            dest.writeParcelable(this.offer, flags);
        }

        protected SelectedOffer(final Parcel in) {
            // Each read uses the class loader of its own type to rebuild the Parcelable.
            this.paymentOption = in.readParcelable(OfferGroup.class.getClassLoader());
            this.offer = in.readParcelable(CreditOfferBO.class.getClassLoader());
        }

        public static final Parcelable.Creator<SelectedOffer> CREATOR = new Parcelable.Creator<SelectedOffer>() {
            @Override
            public SelectedOffer createFromParcel(final Parcel source) {
                return new SelectedOffer(source);
            }

            @Override
            public SelectedOffer[] newArray(final int size) {
                return new SelectedOffer[size];
            }
        };
    }
}
