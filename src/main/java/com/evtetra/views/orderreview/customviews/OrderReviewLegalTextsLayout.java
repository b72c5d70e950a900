/*
 * An XML-inflated row whose two legal text views are reached through a binding.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import databinding.LegalTextsBinding;

/**
 * The legal texts under the order review.
 */
public class OrderReviewLegalTextsLayout extends LinearLayout {

    public LegalTextsBinding binding;

    public OrderReviewLegalTextsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so binding stays null until onFinishInflate runs.
        binding = new LegalTextsBinding(this);
    }
}
