/*
 * Finds its button after inflation and exposes its taps as an RxBinding Observable. buttonClicks
 * is null until onFinishInflate has run.
 */
package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import app.res.ViewIds;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * The PayPal checkout button; buttonClicks emits each tap.
 */
public class PayPalCheckoutButtonLayout extends FrameLayout {

    private Button button;
    public Observable<Object> buttonClicks;

    public PayPalCheckoutButtonLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = findViewById(ViewIds.paypal_button);
        // RxView.clicks installs the button's click listener only when subscribed, one listener
        // per subscription.
        buttonClicks = RxView.clicks(button);
    }

    public Button getButton() {
        return button;
    }
}
