package forms;

import product.ProductDetailItem;

/**
 * A line of text heading a checkout form; a header is shown in the header style.
 */
public class TextModule extends ProductDetailItem {
    public final String text;
    public final boolean header;

    public TextModule(String text, boolean header) {
        super("CHECKOUT_COMMON_TEXT_MODULE_IDENTIFIER");
        this.text = text;
        this.header = header;
    }
}
