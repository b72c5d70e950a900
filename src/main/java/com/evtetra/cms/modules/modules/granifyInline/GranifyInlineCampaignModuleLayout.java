/*
 * A LinearLayout that only passes its Context and XML attributes to the parent, so it can be
 * inflated from a layout file.
 */
package com.evtetra.cms.modules.modules.granifyInline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A campaign shown inline in the cart.
 */
public class GranifyInlineCampaignModuleLayout extends LinearLayout {

    public GranifyInlineCampaignModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
