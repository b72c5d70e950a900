/*
 * Checks form field validation built from pluggable checkers: shipping fields resolved to rules,
 * unknown fields rejected, a state selection checked in a fixed order, and two fields that must
 * show the same dropdown entry. setUp wires the validator factory with a supplier for each
 * checker, so every test works from one validator built on fixed lists. Form fields are changed
 * after their rules are resolved, which shows that the rules read values at check time.
 */
package app.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.checkout.modules.ModuleItemsExtractor;
import app.checkout4.FieldValidator;
import app.checkout4.FieldValidatorFactory;
import app.checkout4.ModelValidator;
import app.fields.ModelDataField;
import app.rules.FieldRule;

import com.evtetra.views.common.customviews.DropdownProvider;

import forms.FormField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import product.ProductDetailItem;
import regex.RegexChecker;
import state.StateField;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

@RunWith(RobolectricTestRunner.class)
public class FieldValidationTest {

    /**
     * Error id handed to the regex checker; the state test expects it back as errorRes when the
     * pattern fails.
     */
    private static final int INVALID_CHARACTERS = 17;

    private FieldValidator fieldValidator;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The three state arrays nest: NY and PA are in all three, AK is missing from the third,
        // ON from the second and third, and TX from all. This selects the state, country or region
        // error in the selection test. The dropdown arrays pair NY and New York with the label New
        // York, and PA with Pennsylvania.
        fieldValidator = FieldValidatorFactory.create(
                () -> new ValidationRules("US", "CA"),
                () -> new RegexChecker("[A-Z]{2}", INVALID_CHARACTERS),
                () -> new StateChecker(new String[]{"NY", "PA", "AK", "ON"}, new String[]{"NY", "PA", "AK"}, new String[]{"NY", "PA"}),
                () -> value -> null,
                ZipCodeChecker::new,
                () -> new DropdownProvider(new String[]{"NY", "New York", "PA"}, new String[]{"New York", "New York", "Pennsylvania"}),
                () -> context).get();
    }

    /**
     * Every field is required, so an empty value fails.
     */
    private static FormField field(String searchIdentifier, String value, int expectedLength) {
        FormField field = new FormField();
        field.searchIdentifier = searchIdentifier;
        field.value = value;
        field.required = true;
        field.expectedLength = expectedLength;
        return field;
    }

    @Test
    public void shippingFormValidatesThroughItsResolvedRules() {
        // The empty required title and an 8-digit phone where 10 digits are expected make the
        // whole form fail at first.
        FormField title = field("SHIPPING_TITLE", "", 0);
        FormField phone = field("SHIPPING_PHONE", "61055512", 10);
        List<ProductDetailItem> form = Arrays.asList(title, phone);
        ModelDataResolver resolver = ResolverFactory.newInstance(
                ShippingResolverFactory.newInstance(fieldValidator, new ModuleItemsExtractor()), new ModuleItemsExtractor());
        ModelValidator validator = new ModelValidator();
        validator.setValidatorMap(resolver.resolveAll(form));

        assertFalse(validator.validateAll());
        title.value = "Ms";
        // With the title filled in, the phone alone still fails; at 10 digits every rule passes.
        assertFalse(validator.validateModel(phone));
        phone.value = "6105551234";
        assertTrue(validator.validateAll());
    }

    @Test
    public void unknownFieldHasNoRule() {
        ShippingBillingResolver resolver = ShippingResolverFactory.newInstance(fieldValidator, new ModuleItemsExtractor());
        // The shipping resolver rejects both a name it has no rule for and a billing field.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.resolve("SHIPPING_NICKNAME", Collections.emptyList()));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.resolve("BILLING_STATE", Collections.emptyList()));
    }

    @Test
    public void stateSelectionNamesTheFirstErrorThatApplies() {
        FieldRule<FormField> rule = fieldValidator.selectionRule();
        StateField state = new StateField();
        state.value = "ny";
        // Checks run in order. The lowercase ny fails the two-capital pattern before any list is
        // consulted, TX is in no list, ON only in the first, and AK in the first two.
        assertFalse(rule.check(state));
        assertEquals(INVALID_CHARACTERS, state.errorRes);
        state.value = "TX";
        assertFalse(rule.check(state));
        assertEquals(res.R.string.error_invalid_state, state.errorRes);
        state.value = "ON";
        assertFalse(rule.check(state));
        assertEquals(res.R.string.error_invalid_country, state.errorRes);
        state.value = "AK";
        assertFalse(rule.check(state));
        assertEquals(res.R.string.error_invalid_region, state.errorRes);
        state.value = "PA";
        state.confirmValue = "NY";
        // PA passes every list, so only the confirm mismatch remains, failing with errorRes 0; a
        // matching confirm passes.
        assertFalse(rule.check(state));
        assertEquals(0, state.errorRes);
        state.confirmValue = "PA";
        assertTrue(rule.check(state));
    }

    @Test
    public void wiredFieldsMustShowTheSameDropdownEntry() {
        ModelDataField country = new ModelDataField();
        country.value = "New York";
        ModelDataField confirm = new ModelDataField();
        confirm.required = true;
        confirm.value = "NY";
        // The confirm value NY maps through the dropdown to New York, matching the country's text,
        // and the rule records that label as resolvedValue. Once the country reads PA, they no
        // longer match.
        assertTrue(fieldValidator.sameValueRule(country).check(confirm));
        assertEquals("New York", confirm.resolvedValue);
        country.value = "PA";
        assertFalse(fieldValidator.sameValueRule(country).check(confirm));
    }
}
