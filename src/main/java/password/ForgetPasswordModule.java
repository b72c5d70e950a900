package password;

import product.ProductDetailItem;

/**
 * The text that tells a customer how to get a forgotten password, with its link.
 */
public class ForgetPasswordModule extends ProductDetailItem {
    public ForgetPasswordModule() {
        super("CHECKOUT_FORGET_PASSWORD_DESCRIPTION_MODULE_IDENTIFIER");
    }
}
