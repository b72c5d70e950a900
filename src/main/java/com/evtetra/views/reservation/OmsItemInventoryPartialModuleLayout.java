package com.evtetra.views.reservation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A cart line of which only part of the quantity could be reserved.
 */
public class OmsItemInventoryPartialModuleLayout extends LinearLayout {

    public OmsItemInventoryPartialModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
