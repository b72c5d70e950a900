package com.evtetra.views.reservation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A cart line that sold out before it could be reserved.
 */
public class OmsItemReservationSoldOutModuleLayout extends LinearLayout {

    public OmsItemReservationSoldOutModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
