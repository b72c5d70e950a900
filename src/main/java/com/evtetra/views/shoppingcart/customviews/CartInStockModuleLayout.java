package com.evtetra.views.shoppingcart.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A cart line whose items are in stock.
 */
public class CartInStockModuleLayout extends LinearLayout {

    public CartInStockModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
