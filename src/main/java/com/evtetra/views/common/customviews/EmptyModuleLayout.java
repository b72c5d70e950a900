package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty row of the checkout lists.
 */
public class EmptyModuleLayout extends FrameLayout {

    public EmptyModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
