/*
 * Finds its header, shipping-cost and bottom-divider views once inflation finishes. The list then
 * sets the header's text, style and alignment, a shipping cost, and a top padding taken from the
 * model. The setters rely on onFinishInflate having run, because the view fields are null before
 * it.
 */
package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checkout.models.HeaderSectionModel;
import app.res.ViewIds;

/**
 * The header that opens a section of the cart and checkout lists.
 */
public class CommonHeaderSectionLayout extends LinearLayout {

    public TextView headerView;
    public TextView shippingCostView;
    public View trackingView;
    public View bottomView;

    public CommonHeaderSectionLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(ViewIds.header_text);
        shippingCostView = findViewById(ViewIds.shipping_cost_text);
        bottomView = findViewById(ViewIds.bottom_divider);
        // trackingView is the header text view itself, not a separate view.
        trackingView = headerView;
    }

    public void setupOffsetIfItNeeds(HeaderSectionModel model) {
        // Changes only the top padding: topOffset 16 gives a top padding of 16 pixels and keeps
        // the other three sides as they were.
        setPadding(getPaddingLeft(), model.topOffset, getPaddingRight(), getPaddingBottom());
    }

    public void setHeader(String header, int style, int alignment) {
        headerView.setText(header);
        // A style of 0 keeps the current text appearance. Gravity is applied on every call.
        if (style != 0) {
            headerView.setTextAppearance(style);
        }
        headerView.setGravity(alignment);
    }

    public void setShippingCost(String shippingCost) {
        // Every call shows the view, even with an empty string, and nothing in this class hides it
        // again.
        shippingCostView.setText(shippingCost);
        shippingCostView.setVisibility(VISIBLE);
    }
}
