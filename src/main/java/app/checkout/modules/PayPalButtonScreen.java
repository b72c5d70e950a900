/*
 * Renders a PayPal checkout button module: bindView subscribes to the layout's button clicks, and
 * each click marks the model as clicked and posts a PayPalCheckoutEvent with the model's buttonId
 * on the EventBus. The screen also registers itself as the PaymentButtonCallback.
 */
package app.checkout.modules;

import android.widget.Button;

import app.res.StringIds;

import base.BaseModule;

import callbacks.PaymentButtonCallback;

import com.evtetra.views.common.customviews.PayPalCheckoutButtonLayout;

import core.AccessibilityHelper;

import events.PayPalCheckoutEvent;

import models.PayPalButtonModel;

public class PayPalButtonScreen extends BaseModule<PayPalCheckoutButtonLayout, PayPalButtonModel> implements PaymentButtonCallback {

    private final org.greenrobot.eventbus.EventBus eventBus;
    private final AccessibilityHelper analyticsTracker;

    public PayPalButtonScreen(org.greenrobot.eventbus.EventBus eventBus, AccessibilityHelper analyticsTracker) {
        this.eventBus = eventBus;
        this.analyticsTracker = analyticsTracker;
        // Done in the constructor, so the callback is in registry before any bind.
        registry.register(PaymentButtonCallback.class, this);
    }

    private void onButtonClicked(Object o) throws Exception {
        submitPayment();
    }

    private void submitPayment() {
        // Set before posting, so subscribers that read the model while the event is delivered
        // already see it as clicked.
        model.clicked = true;
        eventBus.post(new PayPalCheckoutEvent(model.buttonId));
    }

    @Override
    public int getSpanSize() {
        // Example: fullWidth true gives 4; false gives 1.
        return model.fullWidth ? 4 : 1;
    }

    @Override
    public void bindView(PayPalCheckoutButtonLayout container, int position, long itemId) {
        super.bindView(container, position, itemId);
        // super.bindView runs first; the click subscription is then handed to addDisposable rather
        // than kept in a field here.
        addDisposable(container.buttonClicks.subscribe(o -> onButtonClicked(o)));
        container.setVisibility(model.visibility);
        // Reports the button's accessibility class name as android.widget.Button.
        analyticsTracker.setAccessibilityClassName(container.getButton(), Button.class.getCanonicalName());
    }

    @Override
    public int getLayoutId() {
        return StringIds.PAYPAL_CHECKOUT_BUTTON;
    }

    public static class PayPalButtonHolder extends BaseModule.Holder<PayPalButtonScreen, PayPalButtonModel> {

        public PayPalButtonHolder(PayPalButtonScreen screen) {
            super(screen);
        }
    }
}
