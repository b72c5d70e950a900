/*
 * Builds the shipping item source, checks the add-address form it returns, then writes a picked
 * contact into that form. The form has ten modules: header text first, a submit form module with
 * prices hidden at index 8, and a coupon module that refers to the submit module by its id.
 * Writing a contact with the default writer is expected to fill the last name, street and zip
 * fields, each in its own form model.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.checkout.modules.ModuleItemsExtractor;
import app.checkout.shipping.DefaultFactory;
import app.checkout4.AddShippingAddressDataSource;
import app.checkout4.CheckoutBuilderFactory;
import app.checkout4.FieldValidator;
import app.checkout4.FieldValidatorFactory;
import app.checkout4.ModelValidator;
import app.checkout4.OptionItemData;
import app.data.DataSource;
import app.resolver.ResolverFactory;
import app.resolver.ShippingResolverFactory;

import com.evtetra.common.utils.ContactBuilderHelper;
import com.evtetra.views.common.customviews.DropdownProvider;

import coupon.CouponModule;
import forms.FormModule;
import forms.TextModule;
import models.ShippingFormModel;
import pricing.PricingProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import regex.RegexChecker;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

@RunWith(RobolectricTestRunner.class)
public class ShippingSourceTest {

    @Test
    public void shippingFormTakesAPickedContact() {
        Context context = RuntimeEnvironment.getApplication();
        // The same permissive validator as in the other checkout tests: any text matches and the
        // state and dropdown lists are empty.
        FieldValidator fieldValidator = FieldValidatorFactory.provide(new ValidationRules("US"),
                new RegexChecker(".*", 0), new StateChecker(new String[0], new String[0], new String[0]),
                value -> null, new ZipCodeChecker(), new DropdownProvider(new String[0], new String[0]), context);
        ModuleItemsExtractor extractor = new ModuleItemsExtractor();
        ModelValidator validator = new ModelValidator();
        // The builder gets an anonymous PricingProvider with no overrides, and the second provider
        // yields a mapper that returns null for any items.
        ItemSource source = ShippingSourceImplFactory.create(
                () -> CheckoutBuilderFactory.create(() -> context, OptionItemData::new, DataSource::new,
                        () -> ResolverFactory.newInstance(ShippingResolverFactory.newInstance(fieldValidator, extractor), extractor),
                        () -> validator, FormModule.Builder::new, () -> new PricingProvider() {
                        }).get(),
                () -> items -> null).get();

        AddShippingAddressDataSource form = source.getItems();

        assertEquals(10, form.modules.size());
        assertTrue(((TextModule) form.modules.get(0)).header);
        // The email form model is separate from the module list; its first field is the email
        // field.
        assertEquals("EMAIL", form.emailFormModel.fields.get(0).searchIdentifier);
        FormModule submit = (FormModule) form.modules.get(8);
        assertTrue(submit.hidePrices);
        // The coupon module is tied to the submit module through the submit's id.
        assertTrue(((CouponModule) form.modules.get(9)).moduleIds.contains(submit.id));

        ContactBuilderHelper.Contact contact = new ContactBuilderHelper.Contact();
        contact.givenName = "Grace";
        contact.familyName = "Hopper";
        contact.street = "1200 Wilson Drive";
        contact.zipcode = "19380";
        // Only given name, family name, street and zip are set on the contact; every other contact
        // field keeps its default.
        DefaultFactory.create().write(contact, form);

        assertEquals("Hopper", form.shippingFormModel.findField("SHIPPING_LASTNAME").value);
        // The street field lives in streetFormItem, cast to a form model, not in
        // shippingFormModel.
        assertEquals("1200 Wilson Drive", ((ShippingFormModel) form.streetFormItem).findField("SHIPPING_STREET_NAME").value);
        assertEquals("19380", form.zipFormModel.findField("SHIPPING_ZIP").value);
    }
}
