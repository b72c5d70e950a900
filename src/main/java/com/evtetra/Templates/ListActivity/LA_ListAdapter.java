package com.evtetra.Templates.ListActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.StarRatings;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;

/**
 * Wraps another ListAdapter and builds three kinds of rows: next-N, no-results and product. The
 * kind is chosen by the row's marketing text. Every row made by inflateNewRow is tagged with a
 * ViewHolder whose one map key records its kind.
 */
public class LA_ListAdapter extends LA_AdapterWrapper {

	private Context cntx = null;
	/**
	 * Only read when a recycled view has to be replaced. A brand-new next-N row is always inflated
	 * from the next25 layout.
	 */
	private boolean	bLoadingNextNItems = false;
	public String	strProductNbr = null;

	public LA_ListAdapter(Context ctx, ListAdapter lAdapter) {
		super(lAdapter);
		cntx = ctx;
	}

	public void setLoadingNextNItems(boolean isLoading) {
		bLoadingNextNItems = isLoading;
	}
		
	/**
	* Builds the row for the given position, reusing convertView when its
	* target instructions match the kind of row needed (next N items,
	* no results found, or product row).
	*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding, such as a non-numeric price or review count, skips the rest
		// of the binding. The view is still returned, with its price and rating controls hidden.
		try {
			View				rowView				= null;
			HashMap<String, String> targetInstructions = null;
			ViewHolder			viewHolder			= null;
			LA_Row				row					= (LA_Row) delegate.getItem(position);

			// convertView is null only for first ListView created or if ListView gets rebuilt.
			if (convertView != null) {
				// Reusing views; reuse associated target instructions via the ViewHolder
				viewHolder = (ViewHolder)convertView.getTag();
				if (viewHolder != null) {
					targetInstructions = viewHolder.getTargetInstructions();
				}

				// strMarketingText must be non-null, or the catch below ends the binding.
				if (row.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS)) {
					// Next25 row; creating one if necessary
					if (targetInstructions == null || !targetInstructions.containsKey("NextNItems")) {
						if (bLoadingNextNItems) {
							LayoutInflater inflater = ((LayoutInflater)cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
							// This loading row gets no ViewHolder tag here, so when recycled it
							// has no target instructions and is always replaced.
							rowView = (LinearLayout)inflater.inflate(R.layout.product_list_row_loading, null);
							convertView = rowView;
						} else {
							convertView = inflateNewRow(row.strMarketingText, parent, row.iGroupItem);
						}
					}
				} else if (row.strMarketingText.equals("No results found")) {
					// no records found row; creating one if necessary
					if (targetInstructions == null || !targetInstructions.containsKey("NoRecordsFound")) {
						convertView = inflateNewRow(row.strMarketingText, parent, row.iGroupItem);
						convertView.setClickable(false);
					}
				} else {
					// display product row; creating one if necessary
					if (targetInstructions == null || targetInstructions.containsKey("NextNItems") || targetInstructions.containsKey("NoRecordsFound")) {
						// new product row must be created
						convertView = inflateNewRow(row.strMarketingText, parent, row.iGroupItem);
					}
				}
			} else {
				// this is the case for first ListView created or if ListView gets rebuilt
				convertView = inflateNewRow(row.strMarketingText, parent, row.iGroupItem);
			}

			// process row
			if (!row.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS) &&
				!row.strMarketingText.equals("No results found")) {
				// At this point convertView always carries a product holder, because next-N and
				// no-results views were replaced above.
				viewHolder = (ViewHolder)convertView.getTag();

				// Holds the number of the last product row bound, not of any particular row.
				strProductNbr = row.strProductNbr;

				viewHolder.tvProductNbr.setText(row.strProductNbr);
				viewHolder.tvProductNbr.setVisibility(View.VISIBLE);
				viewHolder.tvProductShortDesc.setText(row.strShortDesc);
				viewHolder.tvProductShortDesc.setVisibility(View.VISIBLE);

				// PRICE (Part I): All pricing labels and controls must be made visible.
				viewHolder.tvQVCLabel.setVisibility(View.VISIBLE);
				viewHolder.tvQVCPrice.setVisibility(View.VISIBLE);
				viewHolder.tvOTOPriceMessage.setVisibility(View.VISIBLE);
				viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);

                // RATING PART I: the following line must be added to unhide rating controls.
                viewHolder.tvReviewCount.setVisibility(View.VISIBLE);
				viewHolder.ivStarRating.setVisibility(View.VISIBLE);

				if (GlobalCommon.isCurrentMarket("UK")) {
					// PRICE (Part II): only filled in when QVCPrice has a value.
					if (!row.strQvcPrice.equals("")) {
						if (row.strSpecialPriceText.equals("")) {
							viewHolder.tvQVCLabel.setText(cntx.getResources().getString(R.string.single_price_label_text));
							viewHolder.tvQVCPrice.setText( UtilityQVC.formatCurrency(Double.parseDouble(row.strQvcPrice)) );
							viewHolder.tvQVCPrice.setTextColor(cntx.getResources().getColor(R.color.orange));
							viewHolder.tvQVCPrice.setTypeface(null, Typeface.BOLD);
							// Clears only the strike-through bit and keeps the other paint flags.
							viewHolder.tvQVCPrice.setPaintFlags( ~Paint.STRIKE_THRU_TEXT_FLAG & viewHolder.tvQVCPrice.getPaintFlags() );
							viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
						} else if (row.strSpecialPriceText.contains("QVC Price")) {
							viewHolder.tvQVCLabel.setText(cntx.getResources().getString(R.string.special_price_label2_text));
							viewHolder.tvQVCPrice.setText( UtilityQVC.formatCurrency(Double.parseDouble(row.strQvcPrice)) );
							viewHolder.tvQVCPrice.setPaintFlags( ~Paint.STRIKE_THRU_TEXT_FLAG & viewHolder.tvQVCPrice.getPaintFlags() );
							viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
						} else {
							viewHolder.tvQVCLabel.setText(cntx.getResources().getString(R.string.special_price_label2_text));
							viewHolder.tvQVCPrice.setText( UtilityQVC.formatCurrency(Double.parseDouble(row.strQvcPrice)) );
							// The regular price is struck through and the special price appears in
							// the message line.
							viewHolder.tvQVCPrice.setPaintFlags( Paint.STRIKE_THRU_TEXT_FLAG | viewHolder.tvQVCPrice.getPaintFlags() );
							viewHolder.tvOTOPriceMessage.setText( row.strSpecialPriceText + ": " + UtilityQVC.formatCurrency(Double.parseDouble(row.strSpecialPrice)) );
						}
					} else {
						viewHolder.tvQVCLabel.setVisibility(View.GONE);
						viewHolder.tvQVCPrice.setVisibility(View.GONE);
						viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
					}
				} else if (GlobalCommon.isCurrentMarket("US")) {
					// PRICE (Part II): QVCPrice, SpecialPriceText, and SpecialPrice 
					if (row.strSpecialPriceText.contains("QVC")) {
						// With a "QVC" special text, the regular price moves into the OTO price
						// slot further down.
						viewHolder.tvQVCLabel.setVisibility(View.GONE);
						viewHolder.tvQVCPrice.setVisibility(View.GONE);
					} else {
						viewHolder.tvQVCLabel.setText(cntx.getResources().getString(R.string.special_price_label2_text));
						// Prices that already contain the currency symbol are shown as they are
						if (row.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)) {
							viewHolder.tvQVCPrice.setText(row.strQvcPrice);
						} else {
							viewHolder.tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(row.strQvcPrice)));
						}
						// This is a string comparison, so only the exact text "0" counts as no
						// special price.
						if (!row.strSpecialPrice.equals("0") && !row.strSpecialPriceText.equals("")) {
							viewHolder.tvQVCPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | viewHolder.tvQVCPrice.getPaintFlags());
						} else {
							// recycled rows may still carry the strike-through
							viewHolder.tvQVCPrice.setPaintFlags(~Paint.STRIKE_THRU_TEXT_FLAG & viewHolder.tvQVCPrice.getPaintFlags());
						}
						viewHolder.tvQVCLabel.setVisibility(View.VISIBLE);
						viewHolder.tvQVCPrice.setVisibility(View.VISIBLE);
					}

					if (!row.strSpecialPriceText.equals("")) {
						viewHolder.tvOTOPriceMessage.setText(row.strSpecialPriceText);
						viewHolder.tvOTOPriceMessage.setVisibility(View.VISIBLE);
					}
					else {
						viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
					}

					if (row.strSpecialPriceText.contains("QVC")) {
						// Prices that already contain the currency symbol are shown as they are
						if (row.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)) {
							viewHolder.tvOTOPrice.setText(row.strQvcPrice);
						} else {
							viewHolder.tvOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(row.strQvcPrice)));
						}
						viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);
					} else if (!row.strSpecialPrice.equals("")) {
						// A "0" special price also hides the message that was made visible just
						// above.
						if (row.strSpecialPrice.equals("0")) {
							viewHolder.tvOTOPrice.setVisibility(View.GONE);
							viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
						} else {
							viewHolder.tvOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(row.strSpecialPrice)));
							viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);
						}
					} else {
						viewHolder.tvOTOPrice.setVisibility(View.GONE);
					}
				}

				// IMAGE: Wrap call to fetchProductImage() in an if-statement to control
				// when images get fetched.
				if (row.bImagesPulled) {
					// The image comes from the cache only, so a row may stay blank until the image
					// is cached.
					fetchProductImage(strProductNbr, viewHolder.ivImage);
				} else {
					// If no resource needs to be specified for the ImageView
					// src property of the product_list_row.xml template within the res directory,
					// then the following two methods are necessary here.
					viewHolder.ivImage.setImageBitmap(null);
					viewHolder.ivImage.setVisibility(View.INVISIBLE);
				}

				// RATING PART II: This has to be placed within an if-statement
				// to hide ratings for products with no reviews.
				if (Integer.parseInt(row.strReviewCount) != 0 &&
					!row.strSpecialPriceText.equals( cntx.getResources().getString(R.string.TSV_special_price_text) )) {
					// Cleared first so that a failed rating fetch leaves no stars from the
					// recycled row. Ratings appear only for a nonzero count and when the special
					// text is not the TSV one.
					viewHolder.ivStarRating.setImageBitmap(null);
					fetchRatingsImage(row.strAvgProductRating, viewHolder.ivStarRating);
					// "1" gives " (1" plus the one-review string. Any other count, "01" included,
					// uses the multiple-reviews string.
					viewHolder.tvReviewCount.setText(" (" + row.strReviewCount + (("1".equals(row.strReviewCount)) ? cntx.getResources().getString(R.string.review_count_text_one_review) : cntx.getResources().getString(R.string.review_count_text_multiple_reviews)));
					viewHolder.tvReviewCount.setGravity(Gravity.LEFT);
					viewHolder.tvReviewCount.setVisibility(View.VISIBLE);
					viewHolder.ivStarRating.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tvReviewCount.setVisibility(View.GONE);
					viewHolder.ivStarRating.setVisibility(View.GONE);
				}
			}
		} catch (Exception ex) {
			Log.e(LA_ListAdapter.class.getSimpleName(), "LA_ListAdapter: == getView ==   " + ex.toString());
			ex.printStackTrace();
			if (convertView != null && convertView.getTag() instanceof ViewHolder) {
				ViewHolder failedHolder = (ViewHolder)convertView.getTag();
				if (failedHolder.tvQVCPrice != null) {
					failedHolder.tvQVCLabel.setVisibility(View.GONE);
					failedHolder.tvQVCPrice.setVisibility(View.GONE);
					failedHolder.tvOTOPriceMessage.setVisibility(View.GONE);
					failedHolder.tvOTOPrice.setVisibility(View.GONE);
					failedHolder.tvReviewCount.setVisibility(View.GONE);
					failedHolder.ivStarRating.setVisibility(View.GONE);
				}
			}
		}
		// Returned even when binding failed part way through.
		return convertView;
	}

    /**
     * Method will inflate new ListView row
     */
	private View inflateNewRow(String marketingText, ViewGroup parent, int groupItem) {
		View				newRow = null;
		ViewHolder			holder = new ViewHolder();
		HashMap<String, String> hmTargetInstructions = new HashMap<String, String>();
		String              targetInstructionKey = "";
		String				targetInstructionValue = "";
		LayoutInflater inflater = ((LayoutInflater)cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		if (marketingText.equals(GlobalCommon.NEXT_N_ITEMS)) {
			// Next N items row
			Log.d(LA_ListAdapter.class.getSimpleName(), "== inflateNewRow == Creating Next N Items row.");
			newRow = inflater.inflate(R.layout.product_list_row_next25, parent, false);
			targetInstructionKey = "NextNItems";
			targetInstructionValue = "NextNItems";
		} else if (marketingText.equals("No results found")) {
			// No results found row
			newRow = inflater.inflate(R.layout.product_list_row_noresultsfound, parent, false);
			targetInstructionKey = "NoRecordsFound";
			targetInstructionValue = "NoRecordsFound";
		} else {
			// Product row
			if (GlobalCommon.isCurrentMarket("UK")) {
				newRow = inflater.inflate(R.layout.product_list_row_uk, parent, false);
			} else if (GlobalCommon.isCurrentMarket("US")) {
				newRow = inflater.inflate(R.layout.product_list_row, parent, false);
			}
			// group items (groupItem == -1) are marked "true"
			targetInstructionKey = "GroupItem";
			// Same as groupItem == -1.
			if (Integer.toString(groupItem).equals(Integer.toString(-1))) {
				targetInstructionValue = "true";
			}
			else {
				targetInstructionValue = "false";
			}

			holder.tvProductNbr = (TextView)newRow.findViewById(R.id.tvProductNumber);
			holder.tvProductShortDesc = (TextView)newRow.findViewById(R.id.tvProductShortDesc);

			// PRICE: fetching references to pricing controls
			holder.tvQVCLabel = (TextView)newRow.findViewById(R.id.tvQVCLabel);
			holder.tvQVCPrice = (TextView)newRow.findViewById(R.id.tvQVCPrice);
			holder.tvOTOPriceMessage = (TextView)newRow.findViewById(R.id.tvOTOPriceMessage);
			holder.tvOTOPrice = (TextView)newRow.findViewById(R.id.tvOTOPrice);

			// IMAGE: fetching reference to image control
			holder.ivImage = (ImageView)newRow.findViewById(R.id.ivImage);

            // RATING: fetching references to ratings controls
            holder.tvReviewCount = (TextView)newRow.findViewById(R.id.tvReviewCount);
            holder.ivStarRating = (ImageView)newRow.findViewById(R.id.ivStarRating);
		}

		hmTargetInstructions.put(targetInstructionKey, targetInstructionValue);
		holder.targetInstructions = hmTargetInstructions;
		newRow.setTag(holder);
		return newRow;
	}

	/**
	* Load the product image into the imageview from cache
	* if there is one or set the image to null.
	*/
	private void fetchProductImage(String strProductNmbr, ImageView imageView) {
		String strImageURL = GlobalCommon.getAppSetting("url-image-path");

		strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(0,1).toLowerCase());
		strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(strProductNmbr.length()-2,strProductNmbr.length()));
		strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.toLowerCase());
		strImageURL = strImageURL.replaceFirst("%@", ".001");
		strImageURL = strImageURL.replaceFirst("%@", "?");
		strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
		
		Bitmap image = ImageCache.getImageForUrlNoDownload(cntx, strImageURL);
		
		imageView.setImageBitmap(image);
		// When the cache has no bitmap, the image is cleared but its visibility is left as it was.
		if (image != null) {
			imageView.setVisibility(View.VISIBLE);
		}
	}

	private void fetchRatingsImage(String avgProductRating, ImageView imageView) {
		try {
			// An unparsable rating is only logged, and the view keeps the empty bitmap set by the
			// caller.
			imageView.setImageBitmap(StarRatings.getStarRating(Double.valueOf(avgProductRating)));
		} catch(Exception e) {
			Log.i(getClass().getSimpleName(), "Error fetching star rating: " + e.toString());
			e.printStackTrace();
		}
	}
}
