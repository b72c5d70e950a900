package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The submit button of the cart and checkout lists.
 */
public class CommonSubmitButtonLayout extends LinearLayout {

    public CommonSubmitButtonLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
