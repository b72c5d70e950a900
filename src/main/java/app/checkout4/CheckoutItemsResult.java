/*
 * Carries the outcome of building the checkout item list: the items, three sets of item ids, label
 * pairs keyed by id, pricing and three integer codes. Callers check the codes with exact-match
 * tests and can fetch the first SummaryItem in the list. equals and hashCode cover every field
 * except flags.
 */
package app.checkout4;

import android.util.SparseArray;

import com.evtetra.common.utils.Optional;

import java.util.List;
import java.util.Set;

import items.ProductDetailItem;
import app.util.pool.d_2;
import pricing.Pricing;
import viewitems.SummaryItem;

public class CheckoutItemsResult {
    private final List<ProductDetailItem> items;
    /**
     * These sets are the caller's own objects, stored without copying and exposed publicly, so
     * changes made through them show up in equals and hashCode.
     */
    public final Set<Integer> selectedIds;
    public final Set<Integer> pendingIds;
    public final Set<Integer> removedIds;
    private final int type;
    private final int subtype;
    private final int flags;
    private final SparseArray<d_2<String, Integer>> labelsById;
    private final Pricing pricing;

    public CheckoutItemsResult(List<ProductDetailItem> items, int type, int subtype, int flags, SparseArray<d_2<String, Integer>> labelsById, Set<Integer> selectedIds, Set<Integer> pendingIds, Set<Integer> removedIds, Pricing pricing) {
        this.items = items;
        this.type = type;
        this.subtype = subtype;
        this.flags = flags;
        this.labelsById = labelsById;
        this.selectedIds = selectedIds;
        this.pendingIds = pendingIds;
        this.removedIds = removedIds;
        this.pricing = pricing;
    }

    public SparseArray<d_2<String, Integer>> getLabelsById() {
        return labelsById;
    }

    public List<ProductDetailItem> getItems() {
        return items;
    }

    public Optional<SummaryItem> findFirstRecord() {
        // Scans in list order and returns the first SummaryItem found. Like isEmpty, this needs a
        // non-null items list.
        for (ProductDetailItem item : items) {
            if (item instanceof SummaryItem) {
                return Optional.of((SummaryItem) item);
            }
        }
        return Optional.empty();
    }

    public Pricing getPricing() {
        return pricing;
    }

    public boolean hasType(int flag) {
        // Exact equality, not a bit test: with type 3, hasType(1) returns false.
        return type == flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an object of a subclass never equals a plain
        // CheckoutItemsResult.
        if (o == null || getClass() != o.getClass()) return false;

        CheckoutItemsResult that = (CheckoutItemsResult) o;

        if (type != that.type) return false;
        if (subtype != that.subtype) return false;
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (labelsById != null ? !labelsById.equals(that.labelsById) : that.labelsById != null)
            return false;
        if (selectedIds != null ? !selectedIds.equals(that.selectedIds) : that.selectedIds != null)
            return false;
        if (pendingIds != null ? !pendingIds.equals(that.pendingIds) : that.pendingIds != null)
            return false;
        if (removedIds != null ? !removedIds.equals(that.removedIds) : that.removedIds != null)
            return false;
        return pricing != null ? pricing.equals(that.pricing) : that.pricing == null;
    }

    /**
     * @return true if empty
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, leaving out flags in both, so equal
        // results always hash alike.
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (labelsById != null ? labelsById.hashCode() : 0);
        result = 31 * result + (selectedIds != null ? selectedIds.hashCode() : 0);
        result = 31 * result + (pendingIds != null ? pendingIds.hashCode() : 0);
        result = 31 * result + (removedIds != null ? removedIds.hashCode() : 0);
        result = 31 * result + (pricing != null ? pricing.hashCode() : 0);
        result = 31 * result + subtype;
        return result;
    }

    public boolean hasFlag(int flag) {
        // Compares the whole value: with flags 3, hasFlag(1) returns false even though that bit is
        // set.
        return flags == flag;
    }

    public boolean hasSubtype(int type) {
        return subtype == type;
    }
}
