package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A single line of text in the cart and checkout lists.
 */
public class CommonSingleTextViewModuleLayout extends LinearLayout {

    /**
     * The id of the module last bound to this view.
     */
    public String boundModuleId;

    public CommonSingleTextViewModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
