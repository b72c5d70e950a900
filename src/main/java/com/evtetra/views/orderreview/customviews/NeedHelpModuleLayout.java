/*
 * Looks up its call and edit buttons each time a delegate is set and wires each button to a
 * Runnable. A delegate must not be null, because the listener runs it without a check.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res.ViewIds;

/**
 * Help with an order line: call the shop, or edit the line.
 */
public class NeedHelpModuleLayout extends LinearLayout {

    public NeedHelpModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setCallButtonDelegate(Runnable delegate) {
        findViewById(ViewIds.call_button).setOnClickListener(v -> delegate.run());
    }

    public void setEditButtonDelegate(Runnable delegate) {
        findViewById(ViewIds.edit_button).setOnClickListener(v -> delegate.run());
    }
}
