/*
 * Produces AddressResult values either by building address modules for a shipping address or by
 * handing product detail items to a model provider. Both paths go through applyMappings, which
 * sets a resolved rule map on the shared ModelValidator.
 */
package app.checkout;

import java.util.List;
import java.util.Map;

import app.checkout4.AddressModulesBuilder;
import app.checkout4.AddressResult;
import app.checkout4.ModelValidator;
import app.model.Model;
import model.ModelProvider;
import app.rules.FieldRule;
import app.resolver.ModelDataResolver;
import product.ProductDetailItem;
import dagger.Lazy;
import address.ShippingAddressInput;

public class OrderSourceImpl implements OrderSource {

    private final Lazy<AddressModulesBuilder> cartProvider;
    private final ModelProvider<AddressResult> orderProvider;
    private final ModelValidator priceHelper;
    private final ModelDataResolver mapper;

    OrderSourceImpl(Lazy<AddressModulesBuilder> cartProvider, ModelProvider<AddressResult> orderProvider, ModelValidator priceHelper, ModelDataResolver mapper) {
        this.cartProvider = cartProvider;
        this.orderProvider = orderProvider;
        this.priceHelper = priceHelper;
        this.mapper = mapper;
    }

    /**
     * Side effect only: the result is returned unmodified, but priceHelper receives a map resolved
     * from result.modules. The validator's map is therefore set on every getOrder and getOrdersFor
     * call.
     */
    private AddressResult applyMappings(AddressResult result) {
        Map<Model, FieldRule> map = mapper.resolveAll(result.modules);
        priceHelper.setValidatorMap(map);
        return result;
    }

    @Override
    public AddressResult getOrder(ShippingAddressInput shippingAddress) {
        // The shipping address is added first, then the form module. Mapping runs after build, so
        // it sees the finished module list.
        return applyMappings(cartProvider.get()
                .addShippingAddress(shippingAddress)
                .addFormModule().build());
    }

    @Override
    public AddressResult getOrdersFor(List<ProductDetailItem> list) {
        return applyMappings(orderProvider.c(list));
    }
}
