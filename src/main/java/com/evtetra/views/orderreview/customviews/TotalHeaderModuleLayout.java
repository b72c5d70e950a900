/*
 * An XML-inflated header whose views are reached through a TotalHeaderBinding built after
 * inflation.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import databinding.TotalHeaderBinding;

/**
 * The header over the order review's items.
 */
public class TotalHeaderModuleLayout extends LinearLayout {

    public TotalHeaderBinding binding;

    public TotalHeaderModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only once children exist; before onFinishInflate the binding field is null.
        binding = new TotalHeaderBinding(this);
    }
}
