package com.evtetra.Templates.ListActivity;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * A class used to stabilize rows of the List view as user scrolls up or down.
 */
public class ViewHolder {
	/**
	 * Holds one key giving the row kind: "NextNItems", "NoRecordsFound", or "GroupItem" with
	 * "true" or "false".
	 */
	HashMap<String, String> targetInstructions;
	TextView tvProductNbr = null;
	TextView tvProductShortDesc = null;
	TextView tvQVCLabel = null;
	TextView tvQVCPrice = null;
	TextView tvOTOPriceMessage = null;
	TextView tvOTOPrice = null;
	ImageView ivImage = null;
	TextView tvReviewCount = null;
	ImageView ivStarRating = null;
    int iPosition = 0;

    public HashMap<String, String> getTargetInstructions() {
		return targetInstructions;
	}
}
