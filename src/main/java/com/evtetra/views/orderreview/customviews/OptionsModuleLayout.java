/*
 * Finds its title and edit button after inflation and uses the title as trackingView. The list
 * sets the title from a string resource, the edit button's visibility and its click delegate.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * The order's options (gift and shipping choices), with a button to edit them.
 */
public class OptionsModuleLayout extends LinearLayout {

    public View trackingView;
    private TextView titleView;
    private View editButton;

    public OptionsModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(ViewIds.options_title);
        editButton = findViewById(ViewIds.edit_button);
        trackingView = titleView;
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setClickDelegate(Runnable delegate) {
        // The delegate runs without a null check, so callers pass a non-null Runnable.
        editButton.setOnClickListener(v -> delegate.run());
    }

    public void setEditBtnVisibility(int visibility) {
        // Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
        editButton.setVisibility(visibility);
    }
}
