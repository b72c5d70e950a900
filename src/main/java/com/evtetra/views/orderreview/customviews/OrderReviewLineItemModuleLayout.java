package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * A line of the order review: the item, and below it the easy-payments line with its divider.
 */
public class OrderReviewLineItemModuleLayout extends LinearLayout {

    public TextView paymentsView;
    public View easyPayDividerView;

    public OrderReviewLineItemModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paymentsView = findViewById(ViewIds.payments_text);
        easyPayDividerView = findViewById(ViewIds.easy_pay_divider);
    }
}
