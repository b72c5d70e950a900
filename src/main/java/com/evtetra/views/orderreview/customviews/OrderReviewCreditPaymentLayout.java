/*
 * Finds the amount text after inflation, sets it from a string, and runs a delegate when the row
 * is tapped.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * The order's payment with store credit; tapping it opens its details.
 */
public class OrderReviewCreditPaymentLayout extends LinearLayout {

    private TextView amountView;

    public OrderReviewCreditPaymentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        amountView = findViewById(ViewIds.credit_amount_text);
    }

    public void setAmount(String amount) {
        amountView.setText(amount);
    }

    public void setClickDelegate(Runnable delegate) {
        // The listener is on the whole layout. The delegate must not be null, since it runs
        // without a check.
        setOnClickListener(v -> delegate.run());
    }
}
