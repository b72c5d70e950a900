package app.checkout4;

import java.util.List;

import product.ProductDetailItem;

/**
 * The modules of an address form.
 */
public class AddressResult {
    public final List<ProductDetailItem> modules;

    public AddressResult(List<ProductDetailItem> modules) {
        this.modules = modules;
    }
}
