package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header that opens a section of the cart and checkout lists.
 */
public class CommonHeaderSectionLayout extends LinearLayout {

    public CommonHeaderSectionLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
