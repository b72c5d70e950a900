/*
 * A LinearLayout with no behaviour of its own. Its one constructor takes an attribute set, so it
 * is created by layout inflation.
 */
package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A description under its own header.
 */
public class CommonDescriptionWithHeaderModuleLayout extends LinearLayout {

    public CommonDescriptionWithHeaderModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
