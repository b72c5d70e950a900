package inputs;

import product.ProductDetailItem;

/**
 * An item of a sign-in form the user fills in or ticks.
 */
public abstract class FormItem extends ProductDetailItem {
    protected FormItem(String moduleId) {
        super(moduleId);
    }
}
