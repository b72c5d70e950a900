/*
 * Builds the gift-options CheckoutState in one of two ways: step by step from gift option records,
 * or by handing product detail items to the builder's buildFromModules.
 */
package app.checkout;

import com.evtetra.common.utils.SearchUtils;
import com.evtetra.models.bo.checkout.GiftOptionBO;

import java.util.List;

import app.checkout4.CheckoutState;
import app.checkout4.GiftOptionsBuilder;
import product.ProductDetailItem;
import dagger.Lazy;

public class GiftOptionSourceImpl implements GiftOptionSource {

    private final Lazy<GiftOptionsBuilder> giftProvider;

    public GiftOptionSourceImpl(Lazy<GiftOptionsBuilder> giftProvider) {
        this.giftProvider = giftProvider;
    }

    @Override
    public CheckoutState getGiftOptions(List<GiftOptionBO> options) {
        GiftOptionsBuilder giftBuilder = giftProvider.get();
        giftBuilder.addLabel();

        // options.indexOf returns the index of the first equal element, so two equal records
        // receive the same position. An empty list goes straight from the label to the fields
        // below.
        for (GiftOptionBO bo : options) {
            giftBuilder.addGiftOption(bo, SearchUtils.d(options, options.indexOf(bo)));
        }

        // The trailing fields and submit button are added after the options whatever the list
        // size, including zero.
        giftBuilder.addToField()
                .addMessageField()
                .addFromField()
                .addCircleImage()
                .addSubmitButton();
        return giftBuilder.build();
    }

    @Override
    public CheckoutState getGiftOptionsFor(List<ProductDetailItem> items) {
        return giftProvider.get().buildFromModules(items);
    }
}
