/*
 * Builds an order source for a saved shipping address and checks that the form modules it returns
 * register their fields with the shared ModelValidator. The same validator instance is handed to
 * the address builder and to the order source, so clearing a field in a returned module changes
 * what validateAll reports. Both resolver paths share one extractor and one field validator.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import address.ShippingAddressInput;

import app.checkout.modules.ModuleItemsExtractor;
import app.checkout4.AddressBuilderFactory;
import app.checkout4.AddressResult;
import app.checkout4.FieldValidator;
import app.checkout4.FieldValidatorFactory;
import app.checkout4.ModelValidator;
import app.checkout4.OptionItemData;
import app.data.DataSource;
import app.resolver.FlatResolverFactory;
import app.resolver.ModelDataResolver;
import app.resolver.ShippingResolverFactory;

import com.evtetra.views.common.customviews.DropdownProvider;

import forms.FormModule;

import models.ShippingFormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import regex.RegexChecker;
import text.TextResolver;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import utils.ZipCodeFormatter;
import validation.StateChecker;

@RunWith(RobolectricTestRunner.class)
public class OrderSourceTest {

    @Test
    public void orderForASavedAddressHandsItsFieldRulesToTheValidator() {
        Context context = RuntimeEnvironment.getApplication();
        FieldValidator fieldValidator = FieldValidatorFactory.provide(new ValidationRules("US"),
                new RegexChecker(".*", 0), new StateChecker(new String[0], new String[0], new String[0]),
                value -> null, new ZipCodeChecker(), new DropdownProvider(new String[0], new String[0]), context);
        ModuleItemsExtractor extractor = new ModuleItemsExtractor();
        // Both the address builder's provider and the order source's provider return this one
        // instance; that sharing is what lets validateAll see fields of the returned modules.
        ModelValidator validator = new ModelValidator();
        ShippingAddressInput input = new ShippingAddressInput();
        input.title = "Ms";
        input.firstName = "Grace";
        input.lastName = "Hopper";
        input.street = "1200 Wilson Drive";
        // The zip is nine digits with no separator.
        input.zip = "193804262";
        input.city = "West Chester";

        // The address builder resolves through a flat resolver around a shipping resolver, while
        // the order source uses a ModelDataResolver around a second shipping resolver; both use
        // the same extractor. The second provider returns null.
        OrderSource orderSource = OrderSourceImplFactory.create(
                () -> AddressBuilderFactory.create(DataSource::new, OptionItemData::new, () -> validator,
                        FormModule.Builder::new,
                        () -> FlatResolverFactory.newInstance(ShippingResolverFactory.newInstance(fieldValidator, extractor), extractor),
                        ZipCodeFormatter::new, TextResolver::new).get(),
                () -> null, () -> validator,
                () -> new ModelDataResolver(ShippingResolverFactory.newInstance(fieldValidator, extractor), extractor)).get();

        AddressResult result = orderSource.getOrder(input);

        // A fully filled address produces seven modules.
        assertEquals(7, result.modules.size());
        // With every input field filled, validation passes.
        assertTrue(validator.validateAll());
        ((ShippingFormModel) result.modules.get(0)).findField("SHIPPING_TITLE").value = "";
        // Blanking the title field of the first module makes validateAll fail, so validation reads
        // field values when it runs, not when the form was built.
        assertFalse(validator.validateAll());
    }
}
