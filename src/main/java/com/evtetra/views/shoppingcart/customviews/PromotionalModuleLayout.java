/*
 * A plain LinearLayout subclass whose only behaviour is the inflation constructor, giving the
 * promotion line its own type.
 */
package com.evtetra.views.shoppingcart.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A promotion line of the cart.
 */
public class PromotionalModuleLayout extends LinearLayout {

    public PromotionalModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
