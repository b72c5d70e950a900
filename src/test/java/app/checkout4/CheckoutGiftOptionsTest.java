/*
 * Builds a gift-options checkout form under Robolectric, checks its item count, a field limit and
 * its validation, then rebuilds a second state from the first one's item list. Each call to
 * giftOptions yields a fresh builder. The test chains the add calls ending in build and reads the
 * public fields of the resulting CheckoutState. The rebuilt state must hand back the very same
 * objects. It must also list the submit button's id in its own ids, even though it was built with
 * a different DataSource.
 */
package app.checkout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.DataSource;
import app.items.SubmitButtonItem;
import app.resolver.GiftOptionResolver;
import app.resolver.OrderItemResolver;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.models.bo.checkout.GiftOptionBO;
import com.evtetra.views.common.customviews.DropdownProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import regex.RegexChecker;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

@RunWith(RobolectricTestRunner.class)
public class CheckoutGiftOptionsTest {

    /**
     * Returns a new builder on every call, so the two calls in the test share no state. The same
     * fieldValidator instance goes both to the factory and into the GiftOptionResolver, so
     * validation and item resolution use one validator.
     */
    private static GiftOptionsBuilder giftOptions() {
        Context context = RuntimeEnvironment.getApplication();
        FieldValidator fieldValidator = FieldValidatorFactory.provide(new ValidationRules("US"),
                new RegexChecker(".*", 0), new StateChecker(new String[0], new String[0], new String[0]),
                value -> null, new ZipCodeChecker(), new DropdownProvider(new String[0], new String[0]), context);
        // The ids provider always returns this one DataSource, so a built state's ids come from
        // the instance made in the same giftOptions call.
        DataSource ids = new DataSource();
        return CheckoutScreenFactory.create(() -> context, () -> fieldValidator, SettingsRegistry::new,
                () -> new OrderItemResolver(new GiftOptionResolver(fieldValidator)), () -> ids,
                ModelValidator::new, SubmitButtonItem.Builder::new).get();
    }

    @Test
    public void giftFormValidatesItsFieldsAndComesBackFromItsModules() {
        GiftOptionBO wrap = new GiftOptionBO();
        wrap.name = "Gift wrap";
        wrap.giftWrapFlag = true;
        wrap.giftWrapCost = 4.95;
        CheckoutState state = giftOptions().addLabel()
                .addGiftOption(wrap, true)
                .addToField()
                .addMessageField()
                .addFromField()
                .addCircleImage()
                .addSubmitButton()
                .build();

        // Seven items, one per add call from addLabel to addSubmitButton.
        assertEquals(7, state.items.size());
        assertEquals("Gift options", state.primaryItem.name);
        // The field held in coupon has a 60-character limit.
        assertEquals(60, state.coupon.maxLength);
        // A fresh form fails while its fields are still empty.
        assertFalse(state.validator.validateAll());
        state.shippingOption.value = "Grace";
        state.taxOption.value = "Ada & Bob";
        state.coupon.value = "Happy birthday!";
        // This text still fails, although it is only 15 characters and well under the limit of 60.
        // The next value removes just the exclamation mark and passes, so that character is what
        // the rule rejects.
        assertFalse(state.validator.validateAll());
        state.coupon.value = "Happy birthday";
        assertTrue(state.validator.validateAll());
        // validateModel checks only this one field, so the failure comes from its new 21-character
        // value while the other fields stay as they passed.
        state.shippingOption.value = "Grace Brewster Hopper";
        assertFalse(state.validator.validateModel(state.shippingOption));

        // The second giftOptions call builds with a new DataSource and rebuilds from the first
        // state's items instead of adding new ones.
        CheckoutState restored = giftOptions().buildFromModules(state.items);
        // assertSame shows that rebuilding reuses the item objects rather than copying them.
        assertSame(state.taxOption, restored.taxOption);
        assertSame(state.discount, restored.discount);
        assertSame(state.primaryItem, restored.primaryItem);
        // Item 6 is the submit button added last. Its id must show up in the rebuilt state's ids,
        // which come from the second DataSource.
        assertTrue(restored.ids.contains(((SubmitButtonItem) state.items.get(6)).buttonId));
    }
}
