package com.evtetra.views.giftoptions.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of one gift option in the checkout's gift options list.
 */
public class GiftOptionItemLayout extends LinearLayout {

    public GiftOptionItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
