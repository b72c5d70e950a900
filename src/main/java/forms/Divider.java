package forms;

import product.ProductDetailItem;

/**
 * A line between the parts of a form, with its label.
 */
public class Divider extends ProductDetailItem {
    public final int labelRes;
    public final int size;
    public final int style;

    public Divider(int labelRes, int size, int style) {
        super("CHECKOUT_COMMON_DIVIDER_MODULE_IDENTIFIER");
        this.labelRes = labelRes;
        this.size = size;
        this.style = style;
    }
}
