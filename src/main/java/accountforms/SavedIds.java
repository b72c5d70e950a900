package accountforms;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import product.ProductDetailItem;

/**
 * The ids of the sections a form tracks, carried as the form's last item.
 */
public class SavedIds extends ProductDetailItem {
    public final Set<Integer> ids;

    public SavedIds(Set<Integer> ids) {
        super("CHECKOUT_SAVED_IDS_MODULE_IDENTIFIER");
        this.ids = Collections.unmodifiableSet(new LinkedHashSet<>(ids));
    }
}
