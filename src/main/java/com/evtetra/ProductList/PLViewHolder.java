/*
 * Caches a list row's child views as the row's tag so reused rows skip view lookups; the adapter
 * fills only the fields for that row's kind and checks which are non-null before reusing a row.
 */
package com.evtetra.ProductList;

import android.widget.ImageView;
import android.widget.TextView;

public class PLViewHolder {
    public PLViewHolder() {
    }
    
	TextView tvOTOPrice = null;
	TextView tvProductNumber = null;
	TextView tvProductShortDesc = null;
	TextView tvQVCLabel = null;
	TextView tvQVCPrice = null;
	TextView tvOTOPriceMessage = null;
	ImageView ivImage = null;
	TextView tvReviewCount = null;
	ImageView ivStarRating = null;
	TextView txtNextNItems = null;
	TextView txtNoResultsFound = null;
}
