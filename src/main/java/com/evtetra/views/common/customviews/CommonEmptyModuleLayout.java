package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty row of the cart and checkout lists.
 */
public class CommonEmptyModuleLayout extends FrameLayout {

    public CommonEmptyModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
