/*
 * Checks that a submit button module with extra content shows a terms line with two clickable
 * links, and that each click both posts a tracking event and opens its page. TermsAndPrivacyBinder
 * gets a controller that records title and URL, settings that answer from a fixed map, and a bus
 * that records posted events. The module, built through SubmitButtonFactory, is bound to an
 * inflated button layout.
 */
package app.cart2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.CheckoutController;
import app.checkout.models.CommonSubmitButtonModel;
import app.checkout.modules.CommonSubmitButtonModule;
import app.checkout.modules.SubmitButtonFactory;
import app.eventbus.AppEventBus;
import app.events.PrivacyPolicyClickEvent;
import app.events.TermsClickEvent;
import app.res.StringIds;

import com.evtetra.views.common.customviews.CommonSubmitButtonLayout;

import core.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TermsAndPrivacyBinderTest {

    @Test
    public void submitButtonShowsTermsAndPrivacyLinksThatReportAndOpenTheirPages() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        List<Object> posted = new ArrayList<>();
        // Records each opened page as title then URL, in click order.
        CheckoutController navigator = (url, title) -> opened.add(title + " " + url);
        // The two settings keys the binder reads for its link targets; any other key falls back to
        // its default.
        Map<String, String> served = Map.of("general-terms", "https://www.shop.example/terms",
                "url-privacy-policy", "https://www.shop.example/privacy");
        AppSettings settings = new AppSettings() {
            @Override
            public String getString(String key, String defaultValue) {
                return served.getOrDefault(key, defaultValue);
            }
        };
        AppEventBus eventBus = new AppEventBus() {
            @Override
            public void post(Object event) {
                posted.add(event);
            }
        };
        TermsAndPrivacyBinder binder = new TermsAndPrivacyBinder(navigator, context, settings, eventBus);
        CommonSubmitButtonModel model = new CommonSubmitButtonModel();
        // With extra content set, binding shows the terms line, as the visibility assertion
        // checks.
        model.hasExtraContent = true;
        // This tracking value is expected on both click events.
        model.trackingData = "cart";
        CommonSubmitButtonModule module = new CommonSubmitButtonModule.CommonSubmitButtonCreator(
                SubmitButtonFactory.newInstance(org.greenrobot.eventbus.EventBus.getDefault(), (l, m) -> { }, binder, (l, m) -> { })).create(model);
        CommonSubmitButtonLayout view = (CommonSubmitButtonLayout) LayoutInflater.from(context)
                .inflate(StringIds.common_submit_button_module, null);

        module.bind(view, 0, 0);

        assertEquals(View.VISIBLE, view.termsTextView.getVisibility());
        Spanned text = (Spanned) view.termsTextView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links: terms first, then privacy.
        assertEquals(2, links.length);
        assertEquals("Terms of Use", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Each click records an opened page and posts an event, so both lists line up by index.
        links[0].onClick(view.termsTextView);
        links[1].onClick(view.termsTextView);
        assertEquals(List.of("Terms of Use https://www.shop.example/terms", "Privacy Policy https://www.shop.example/privacy"), opened);
        assertEquals("cart", ((TermsClickEvent) posted.get(0)).trackingData);
        assertEquals("cart", ((PrivacyPolicyClickEvent) posted.get(1)).trackingData);
    }
}
