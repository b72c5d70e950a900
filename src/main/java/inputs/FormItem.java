package inputs;

import product.ProductDetailItem;

/**
 * An item of a sign-in or checkout form the user fills in or ticks; a hidden item is shown
 * collapsed.
 */
public abstract class FormItem extends ProductDetailItem {
    public boolean hidden;

    protected FormItem(String moduleId) {
        super(moduleId);
    }
}
