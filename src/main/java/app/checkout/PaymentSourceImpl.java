/*
 * Builds payment ModuleListState values in one of two ways: by chaining calls on a lazily obtained
 * CheckoutModules, or by handing product items to a model provider.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.List;

import app.checkout4.CheckoutModules;
import app.checkout4.ModuleListState;
import model.ModelProvider;
import product.ProductDetailItem;
import dagger.Lazy;
import state.CartState;
import cart.CartLine;

public class PaymentSourceImpl implements PaymentSource {

    private final Lazy<CheckoutModules> paymentProvider;
    private final ModelProvider<ModuleListState> listProvider;

    public PaymentSourceImpl(Lazy<CheckoutModules> paymentProvider, ModelProvider<ModuleListState> listProvider) {
        this.paymentProvider = paymentProvider;
        this.listProvider = listProvider;
    }

    @Override
    public ModuleListState buildPayment(CartState<List<CartLine>> lines, CartState<CartBO> cartState) {
        // The CheckoutModules is resolved only when first needed. lines.b() and lines.c() go to f
        // first and third, with cartState between them, and e(), c() and g() then run on the
        // result in that order.
        return paymentProvider.get()
                .f(lines.b(), cartState, lines.c())
                .e().c().g();
    }

    @Override
    public ModuleListState buildPaymentFor(List<ProductDetailItem> items) {
        return listProvider.c(items);
    }
}
