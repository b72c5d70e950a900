/*
 * Builds a gift option source from a real field validator and a checkout screen factory, lays out
 * two gift options and checks the resulting checkout state. The validator gets permissive or empty
 * inputs, so no validation rule interferes with the layout. The test expects eight items for two
 * options, with the first option at index 1 enabled, matching it being the selected one, and the
 * second option at index 2 not enabled.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.checkout4.CheckoutScreenFactory;
import app.checkout4.CheckoutState;
import app.checkout4.FieldValidator;
import app.checkout4.FieldValidatorFactory;
import app.checkout4.ModelValidator;
import app.data.DataSource;
import app.gift.GiftOptionEntry;
import app.items.SubmitButtonItem;
import app.resolver.GiftOptionResolver;
import app.resolver.OrderItemResolver;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.models.bo.checkout.GiftOptionBO;
import com.evtetra.views.common.customviews.DropdownProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import regex.RegexChecker;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

@RunWith(RobolectricTestRunner.class)
public class GiftOptionSourceTest {

    @Test
    public void giftOptionsLayOutEveryOptionWithTheFirstOneSelected() {
        Context context = RuntimeEnvironment.getApplication();
        // ".*" accepts any text, the empty arrays give the state checker and dropdown provider no
        // entries, and the lambda returns null for every value.
        FieldValidator fieldValidator = FieldValidatorFactory.provide(new ValidationRules("US"),
                new RegexChecker(".*", 0), new StateChecker(new String[0], new String[0], new String[0]),
                value -> null, new ZipCodeChecker(), new DropdownProvider(new String[0], new String[0]), context);
        DataSource ids = new DataSource();
        // The inner lambda builds a new screen factory each time it is called; get() on the outer
        // factory then yields the gift option source.
        GiftOptionSource giftOptionSource = GiftOptionSourceImplFactory.create(
                () -> CheckoutScreenFactory.create(() -> context, () -> fieldValidator, SettingsRegistry::new,
                        () -> new OrderItemResolver(new GiftOptionResolver(fieldValidator)), () -> ids,
                        ModelValidator::new, SubmitButtonItem.Builder::new).get()).get();
        GiftOptionBO none = new GiftOptionBO();
        none.name = "No gift wrap";
        GiftOptionBO wrap = new GiftOptionBO();
        wrap.name = "Gift wrap";
        // Only the second option sets the gift-wrap flag; the first keeps its default.
        wrap.giftWrapFlag = true;

        CheckoutState state = giftOptionSource.getGiftOptions(Arrays.asList(none, wrap));

        // Two options give eight items, and the options sit at indexes 1 and 2, so other entries
        // surround them.
        assertEquals(8, state.items.size());
        assertTrue(((GiftOptionEntry) state.items.get(1)).enabled);
        assertEquals("Gift wrap", ((GiftOptionEntry) state.items.get(2)).name);
        assertFalse(((GiftOptionEntry) state.items.get(2)).enabled);
    }
}
