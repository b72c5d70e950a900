/*
 * Builds the default status request from a real checkout form builder and checks the fields and
 * validated items it carries. The legal notice depends on global app settings, which the test
 * fills with a JSON array of key-value pairs and clears after each test. The expected request
 * starts with a spacer, holds six form sections and six validated billing rows, has an empty
 * required email field, and ends with a notice, a non-sticky section and the saved ids object.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import accountforms.SavedIds;
import app.checkout4.CheckoutFormBuilder;
import app.checkout4.ModelValidator;
import app.checkout4.StatusRequest;
import app.checkout4.SummaryFactory;
import checkout.CheckoutRepository;
import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;
import checkoutstate.CheckoutState;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.support.GlobalCommon;
import formrules.FormRules;
import forms.FormSection;
import forms.NoticeField;
import forms.SpacerField;
import models.ShippingFormModel;
import session.SessionState;
import styles.StyleProvider;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import product.ProductDetailItem;

@RunWith(RobolectricTestRunner.class)
public class RequestConfiguratorTest {

    /**
     * The settings field is static and outlives a single test, so it is reset to null after each
     * one to keep these entries from reaching other tests.
     */
    @After
    public void clearSettings() {
        GlobalCommon.jaryAppSettings = null;
    }

    @Test
    public void defaultRequestIsTheBillingFormWithItsTrackedSections() throws Exception {
        // Two entries give the link targets and two give the link titles used by the notice.
        GlobalCommon.jaryAppSettings = new JSONArray("[{\"key\":\"general-terms\",\"value\":\"https://shop.example/terms\"},"
                + "{\"key\":\"url-privacy-policy\",\"value\":\"https://shop.example/privacy\"},"
                + "{\"key\":\"policy.general.terms.title\",\"value\":\"Terms\"},"
                + "{\"key\":\"policy.privacy.title\",\"value\":\"Privacy\"}]");
        Context context = RuntimeEnvironment.getApplication();
        SessionIdGenerator ids = new SessionIdGenerator();
        LabelProvider labels = new LabelProvider(context.getResources());
        // The same id generator feeds the form builder and the summary factory; the null argument
        // and the provider answering false are passed as they stand.
        CheckoutFormBuilder form = new CheckoutFormBuilder(ids, () -> null,
                () -> SummaryFactory.newSummary(ids, labels, context.getResources()), new ModelValidator(),
                FormSection.Builder::new, labels, new SettingsRegistry(), context, new StyleProvider(), new FormRules(),
                null, () -> false, new SessionState(), new CheckoutState(), new CheckoutRepository());

        // The factory's providers return the single form builder and the request constructor;
        // buildDefault assembles the request.
        StatusRequest request = RequestConfiguratorFactory.create(() -> form, () -> StatusRequest::new).get().buildDefault();

        List<ProductDetailItem> items = request.fields;
        assertTrue(items.get(0) instanceof SpacerField);
        // the five account summary sections and the secure section
        assertEquals(6, items.stream().filter(item -> item instanceof FormSection).count());
        // the spacer, name, street, second line, city and zip-phone rows of the billing address
        assertEquals(6, request.validatedItems.size());
        // Index 1 of the validated items is the name row, whose second field is the billing first
        // name.
        assertEquals("BILLING_FIRST_NAME", ((ShippingFormModel) request.validatedItems.get(1)).fields.get(1).searchIdentifier);
        assertEquals("", request.emailField.value);
        assertTrue(request.emailField.requiredEmail);
        // The notice is third from the end; its text is expected to hold an anchor made from the
        // privacy link setting and title, and its links array lists the titles in order.
        NoticeField notice = (NoticeField) items.get(items.size() - 3);
        assertTrue(notice.text.contains("https://shop.example/privacy\">Privacy</a>"));
        assertEquals(Arrays.asList("Terms", "Privacy"), Arrays.asList(notice.links));
        assertFalse(((FormSection) items.get(items.size() - 2)).sticky);
        // The last field is the same object as request.savedIds, and it holds the ids 1 to 6.
        assertSame(request.savedIds, items.get(items.size() - 1));
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6)), ((SavedIds) items.get(items.size() - 1)).ids);
    }
}
