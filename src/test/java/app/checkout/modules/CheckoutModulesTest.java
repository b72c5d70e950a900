/*
 * Binds checkout modules to layouts inflated under Robolectric and checks what each does with its
 * model and with the event bus. Each module is built by its factory and wrapped by its creator or
 * holder around a model. It is then bound to a real view and driven through view callbacks or
 * clicks. RecordingBus captures posts instead of delivering them, so assertions read events in
 * posting order from bus.posted. The cases cover the web view bridge, per-view unbinding, the
 * submit button's binder choice and flags, the switch, and the checkout button's behaviour after
 * its view is recycled.
 */
package app.checkout.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.checkout.InputSourceResolver;
import app.checkout.events.InvokeJavascriptEvent;
import app.checkout.events.SubmitClickEvent;
import app.checkout.events.WebViewActionEvent;
import app.checkout.flow.CheckoutStep;
import app.checkout.models.CommonSubmitButtonModel;
import app.checkout.models.WebViewModel;
import app.common.ViewBinder;
import app.factory.wrapper.MobileAppUrlSanitizer;
import app.res.StringIds;
import app.support.WebContentLoader;

import com.evtetra.common.utils.HtmlTextConverter;
import com.evtetra.views.common.customviews.CommonSubmitButtonLayout;
import com.evtetra.views.common.customviews.CommonSwitchModuleLayout;
import com.evtetra.views.common.customviews.CommonWebViewModuleLayout;
import com.evtetra.views.common.customviews.PayPalCheckoutButtonLayout;

import events.PayPalCheckoutEvent;
import events.SwitchChangedEvent;
import models.PayPalButtonModel;
import models.SwitchModuleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import repository.DefaultInputSource;

@RunWith(RobolectricTestRunner.class)
public class CheckoutModulesTest {

    /**
     * Robolectric's application context, used for every inflation in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One bus per test instance, shared by every module a test builds, so an index into posted
     * counts events across all of that test's actions.
     */
    private final RecordingBus bus = new RecordingBus();

    /**
     * The cast is unchecked: the caller's target type must match the layout's root view class, or
     * a ClassCastException surfaces where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V inflate(int layoutId) {
        // With a null parent the root's XML layout params are not applied; the tests only need the
        // view tree and its children.
        return (V) LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Builds a fresh WebViewModule with a real URL sanitizer and content loader, then passes the
     * model through WebViewCreator.create to get the module the tests bind.
     */
    private WebViewModule webViewModule(WebViewModel model) {
        WebViewModule module = WebViewModuleFactory.newInstance(bus, new InputSourceResolver(DefaultInputSource::new),
                MobileAppUrlSanitizer.create(), new WebContentLoader());
        return new WebViewModule.WebViewCreator(module).create(model);
    }

    @Test
    public void webViewModuleLoadsTheSecuredPageAndBridgesItsEvents() {
        WebViewModel model = new WebViewModel();
        model.url = "https://www.shop.example/checkout";
        model.inputSourceId = 1;
        model.eventPayload = "payment";
        WebViewModule module = webViewModule(model);
        CommonWebViewModuleLayout view = inflate(StringIds.common_web_view_module);

        module.bind(view, 0, 0);

        // Binding loads the model URL with isMobileApp=true appended as its first query parameter.
        assertEquals("https://www.shop.example/checkout?isMobileApp=true", shadowOf(view.webView).getLastLoadedUrl());
        // Running the view's web-event callback posts a WebViewActionEvent that carries the
        // model's eventPayload.
        view.onWebEvent.run();
        assertEquals("payment", ((WebViewActionEvent) bus.posted.get(0)).payload);
        // The argument is wrapped in single quotes and its inner quotes are backslash-escaped:
        // card 'A' is evaluated as submitPayment('card \'A\'').
        module.onInvokeJavascriptMethod(new InvokeJavascriptEvent("submitPayment", "card 'A'"));
        assertEquals("submitPayment('card \\'A\\'')", shadowOf(view.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void unbindingAWebViewClearsOnlyThatViewsCallbacks() {
        WebViewModule module = webViewModule(new WebViewModel());
        CommonWebViewModuleLayout first = inflate(StringIds.common_web_view_module);
        CommonWebViewModuleLayout second = inflate(StringIds.common_web_view_module);
        module.bind(first, 0, 0);
        module.bind(second, 1, 1);

        // Two views are bound to one module; unbinding the first must null its onWebEvent and
        // onRefresh callbacks and leave the second view's callback set.
        module.unbind(first);

        assertNull(first.onWebEvent);
        assertNull(first.onRefresh);
        assertNotNull(second.onWebEvent);
    }

    @Test
    public void submitButtonPostsItsPayloadAndHandsTheCartsGooglePayToItsDelegate() {
        List<String> bound = new ArrayList<>();
        // Each binder only records its name, so bound shows which binders ran and in what order.
        ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> pay = (l, m) -> bound.add("pay");
        ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> content = (l, m) -> bound.add("content");
        ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> googlePay = (l, m) -> bound.add("googlePay");
        CommonSubmitButtonModel model = new CommonSubmitButtonModel();
        model.payload = "cart-1";
        model.submitText = "Check out";
        CommonSubmitButtonModule module = new CommonSubmitButtonModule.CommonSubmitButtonCreator(
                SubmitButtonFactory.newInstance(bus, pay, content, googlePay)).create(model);
        CommonSubmitButtonLayout view = inflate(StringIds.common_submit_button_module);

        // With googlePayEnabled still false, only the submit container is visible. The click posts
        // a SubmitClickEvent carrying the model payload, and getFlags returns 1.
        module.bind(view, 0, 0);
        view.submitButton.performClick();

        assertEquals("Check out", view.submitButton.getText().toString());
        assertEquals(View.VISIBLE, view.binding.submitContainer.getVisibility());
        assertEquals(View.GONE, view.binding.googlePayContainer.getVisibility());
        assertEquals("cart-1", ((SubmitClickEvent) bus.posted.get(0)).payload);
        assertEquals(1, module.getFlags());

        // After enabling the wallet option in the SHOPPING_CART step with delegated, extra content
        // and sticky all set, rebinding runs the googlePay binder and then the content binder, and
        // getFlags becomes 4. The pay binder ran in neither bind.
        model.googlePayEnabled = true;
        model.step = CheckoutStep.SHOPPING_CART;
        model.delegated = true;
        model.hasExtraContent = true;
        model.sticky = true;
        module.bind(view, 0, 0);
        assertEquals(List.of("googlePay", "content"), bound);
        assertEquals(4, module.getFlags());
    }

    @Test
    public void switchPostsTheUsersChoiceButNotTheRestoredState() {
        SwitchModuleModel model = new SwitchModuleModel();
        model.switchId = "billingAsShipping";
        model.text = "Bill to my <a href=\"https://www.shop.example/terms\">shipping address</a>";
        model.htmlText = true;
        model.checked = true;
        SwitchModuleScreen screen = new SwitchModuleScreen.SwitchModuleHolder(
                SwitchModuleFactory.newInstance(bus, new text.DateFormats(), new HtmlTextConverter())).create(model);
        CommonSwitchModuleLayout view = inflate(StringIds.SWITCH_MODULE);

        // Binding applies the model's checked state without posting, so restoring a view adds
        // nothing to bus.posted. The visible HTML text keeps the link's words but not its tags.
        screen.bindView(view, 0, 0);
        assertTrue(view.switchView.isChecked());
        assertTrue(bus.posted.isEmpty());
        assertEquals("Bill to my shipping address", view.descriptionView.getText().toString());

        // A user click flips model.checked to false and posts one SwitchChangedEvent with the
        // switch id and the new state.
        view.switchView.performClick();
        assertFalse(model.checked);
        SwitchChangedEvent event = (SwitchChangedEvent) bus.posted.get(0);
        assertEquals("billingAsShipping", event.switchId);
        assertFalse(event.checked);
    }

    @Test
    public void payPalButtonPostsUntilItsViewIsRecycled() {
        PayPalButtonModel model = new PayPalButtonModel();
        model.buttonId = "paypal";
        List<String> announced = new ArrayList<>();
        // Records each class name the screen assigns for accessibility; track does nothing and
        // accessibility is reported as off.
        core.AccessibilityHelper accessibility = new core.AccessibilityHelper() {
            @Override
            public void setAccessibilityClassName(View view, String className) {
                announced.add(className);
            }

            @Override
            public void track(View view) {
            }

            @Override
            public boolean isAccessibilityEnabled() {
                return false;
            }
        };
        PayPalButtonScreen screen = new PayPalButtonScreen.PayPalButtonHolder(
                PayPalButtonFactory.newInstance(bus, accessibility)).create(model);
        PayPalCheckoutButtonLayout view = inflate(StringIds.PAYPAL_CHECKOUT_BUTTON);

        screen.bindView(view, 0, 0);
        view.getButton().performClick();
        assertTrue(model.clicked);
        assertEquals("paypal", ((PayPalCheckoutEvent) bus.posted.get(0)).buttonId);
        // Binding and one click leave exactly one recorded class name, android.widget.Button.
        assertEquals(List.of("android.widget.Button"), announced);

        // After recycleView the click posts nothing, so the count stays at the single earlier
        // event.
        screen.recycleView(view);
        view.getButton().performClick();
        assertEquals(1, bus.posted.size());
    }

    /**
     * An EventBus whose post only appends to posted, so no subscriber runs and events stay in call
     * order.
     */
    static class RecordingBus extends org.greenrobot.eventbus.EventBus {
        final List<Object> posted = new ArrayList<>();

        @Override
        public void post(Object event) {
            posted.add(event);
        }
    }
}
