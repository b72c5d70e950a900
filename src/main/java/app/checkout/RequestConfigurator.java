/*
 * Builds the checkout form's StatusRequest in two ways. buildDefault takes a CheckoutFormBuilder
 * from the provider and chains a fixed sequence of headers, account, billing, email, password,
 * terms and secure sections onto it. buildFor skips the builder and converts product details
 * through a ListConverter. The instance is screen scoped.
 */
package app.checkout;

import com.evtetra.common.di.ScreenScope;

import java.util.List;

import javax.inject.Provider;

import app.checkout4.CheckoutFormBuilder;
import app.checkout4.StatusRequest;

import app.res.ResourceIds;

import product.ProductDetailItem;

import converter.ListConverter;

@ScreenScope
public class RequestConfigurator implements RequestBuilder {
    private final Provider<CheckoutFormBuilder> requestProvider;
    /**
     * Not final, but it is assigned only in the constructor.
     */
    private ListConverter<StatusRequest> fallbackBuilder;

    public RequestConfigurator(Provider<CheckoutFormBuilder> requestProvider, ListConverter<StatusRequest> fallbackBuilder) {
        this.requestProvider = requestProvider;
        this.fallbackBuilder = fallbackBuilder;
    }

    @Override
    public StatusRequest buildDefault() {
        // The builder comes from the provider on each call. Sections appear in the order of the
        // chained calls, so reordering the chain reorders the form.
        CheckoutFormBuilder form = requestProvider.get();
        form.addSpacer(ResourceIds.contactInfoHeader, true)
                .addAccountSection()
                .addBillingAsShippingSwitch(ResourceIds.billingSameAsShipping)
                .addSpacer(ResourceIds.billingAddressHeader, false)
                .addBillingName(false)
                .addBillingStreet(false)
                .addBillingAddress2(false)
                .addBillingCityStateCountry(false)
                .addBillingZipPhone(false)
                .addSpacer(ResourceIds.accountHeader, true)
                .addRequiredEmailField()
                .addDefaultPasswordField()
                .addTermsNotice()
                .addSecureSection();

        // Builds only after the whole chain has run, so every section above is part of the result.
        return form.build();
    }

    @Override
    public StatusRequest buildFor(List<ProductDetailItem> items) {
        return fallbackBuilder.convert(items);
    }
}
