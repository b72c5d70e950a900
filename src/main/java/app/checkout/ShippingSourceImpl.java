/*
 * Implements ItemSource, producing AddShippingAddressDataSource values in one of two ways: from a
 * lazily obtained module builder, or by handing product items to a model provider.
 */
package app.checkout;

import java.util.List;

import app.checkout4.AddShippingAddressDataSource;
import app.checkout4.CheckoutModulesBuilder;
import model.ModelProvider;
import product.ProductDetailItem;
import dagger.Lazy;

public class ShippingSourceImpl implements ItemSource {

    private final Lazy<CheckoutModulesBuilder> shippingProvider;
    private final ModelProvider<AddShippingAddressDataSource> listProvider;

    ShippingSourceImpl(Lazy<CheckoutModulesBuilder> shippingProvider, ModelProvider<AddShippingAddressDataSource> listProvider) {
        this.shippingProvider = shippingProvider;
        this.listProvider = listProvider;
    }

    @Override
    public AddShippingAddressDataSource getItems() {
        // When built by ShippingSourceImplFactory.get, the Lazy memoizes, so every call chains
        // these four modules onto the same CheckoutModulesBuilder instance.
        return shippingProvider.get()
                .addTextModule()
                .addSummaryModule()
                .addDefaultModule()
                .addCouponModule()
                .build();
    }

    @Override
    public AddShippingAddressDataSource getItemsFor(List<ProductDetailItem> items) {
        return listProvider.c(items);
    }
}
