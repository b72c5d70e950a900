package com.evtetra.ProductList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evtetra.QVCTV.Video;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.StarRatings;
import com.evtetra.support.UtilityQVC;

/**
 * Wraps a delegate ListAdapter whose items are ProductListProduct. It builds three row kinds:
 * next-N-items, no-results and regular product rows.
 */
public class ProductListAdapter extends QVCListAdapterWrapper {
	private Context cntx = null;
	
	private boolean bLoadingNextNItems = false;
	private boolean bIsQVCTV = false;
	
	public String strProductNbr = null;
	
	public ProductListAdapter(Context context, ListAdapter adapter) {
		super(adapter);
		cntx = context;
	}

	public ProductListAdapter(Context context, ListAdapter adapter, boolean isQVCTV) {
		super(adapter);
		cntx = context;
		bIsQVCTV = isQVCTV;
	}
	
	public void setLoadingNextNItems(boolean bIsLoading) {
		bLoadingNextNItems = bIsLoading;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
    	
		try {
			ProductListProduct plprod = (ProductListProduct)delegate.getItem(position);
			PLViewHolder viewHolder = null;
			
			if(rowView != null) {
				//check if the row is supposed to be "next n items" or "no results found"
				//and create a new inflated row if convertView is from a 
				//regular plist row to prevent getting the regular plist row that reuses
				//at the bottom of the screen
				viewHolder = (PLViewHolder)rowView.getTag();
				// The row kind comes only from strMarketingText, so it must be non-null. Otherwise
				// the exception is logged and convertView is returned unbound.
				if(plprod.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS)) {
					//always rebuilt so the row matches the current loading state
					rowView = inflateNewRow(plprod.strMarketingText, parent, plprod.iGroupItem);
				} else if (plprod.strMarketingText.equals("No results found")) {
					if(viewHolder.txtNoResultsFound == null) {
						rowView = inflateNewRow(plprod.strMarketingText, parent, plprod.iGroupItem);
					}
				} else if (viewHolder.txtNextNItems != null || viewHolder.txtNoResultsFound != null) {
					//this is an odd case where we end up with a convertView that has the look of the
					//next n items row or no results row, but it needs to be a regular plist row,
					//so create a new one
					rowView = inflateNewRow(plprod.strMarketingText, parent, plprod.iGroupItem);
				}
			} else {
				//if there's no convertView, then create a new one
				rowView = inflateNewRow(plprod.strMarketingText, parent, plprod.iGroupItem);
			}
			
			// Special rows are fully set up in inflateNewRow, so only product rows are bound
			// below. The holder is read again because rowView may have been replaced above.
			if(!plprod.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS) && 
					!plprod.strMarketingText.equals("No results found")) {
				viewHolder = (PLViewHolder)rowView.getTag();
				
				// Resetting to the placeholder first stops a recycled row from showing the
				// previous product's image.
				viewHolder.ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.qvc_image_placeholder));
				
				// This is a field, so after a pass it holds the product number of the last row
				// bound.
				strProductNbr = plprod.strProductNbr;
				viewHolder.tvProductNumber.setText(strProductNbr);
				viewHolder.tvProductNumber.setVisibility(View.VISIBLE);
				viewHolder.tvProductShortDesc.setText(UtilityQVC.getReadableStringFromHtml(plprod.strShortDesc));
				viewHolder.tvProductShortDesc.setVisibility(View.VISIBLE);
				
				// This runs for every bound row, so the last row bound sets the show info.
				if(bIsQVCTV) {
					Video.setShowInfo(plprod.strShowName);
				}
				
				// Everything is made visible first because a recycled row may still carry GONE
				// from an earlier bind.
				if(GlobalCommon.isCurrentMarket("UK")) {
					viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);
					viewHolder.tvQVCLabel.setVisibility(View.VISIBLE);
					viewHolder.tvQVCPrice.setVisibility(View.VISIBLE);
					viewHolder.tvOTOPriceMessage.setVisibility(View.VISIBLE);
					viewHolder.tvReviewCount.setVisibility(View.VISIBLE);
					viewHolder.ivStarRating.setVisibility(View.VISIBLE);

					if(!plprod.strQvcPrice.equals("")) {
						// With no special text the price is orange and bold. Text containing "QVC
						// Price" gives a normal-weight price. Any other text is split pricing: the
						// QVC price is struck through and the special price goes in the message.
						if (plprod.strSpecialPriceText.equals("")) {
							viewHolder.tvQVCLabel.setText(cntx.getString(R.string.single_price_label_text));
							viewHolder.tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(plprod.strQvcPrice)));
							viewHolder.tvQVCPrice.setTextColor(cntx.getResources().getColor(R.color.orange));
							viewHolder.tvQVCPrice.setTypeface(null, Typeface.BOLD);
							// Strike-through is cleared explicitly because a reused row may still
							// carry it from split pricing.
							viewHolder.tvQVCPrice.setPaintFlags(viewHolder.tvQVCPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
							viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);								
						} else if (plprod.strSpecialPriceText.contains("QVC Price")) {
							viewHolder.tvQVCLabel.setText(cntx.getString(R.string.special_price_label2_text) + " ");
							viewHolder.tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(plprod.strQvcPrice)));
							viewHolder.tvQVCPrice.setTypeface(null, Typeface.NORMAL);
							viewHolder.tvQVCPrice.setPaintFlags(viewHolder.tvQVCPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

							viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);						
						} else {
							//split pricing
							viewHolder.tvQVCLabel.setText(cntx.getString(R.string.special_price_label2_text) + " ");
							viewHolder.tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(plprod.strQvcPrice)));
							viewHolder.tvQVCPrice.setTypeface(null, Typeface.NORMAL);
							viewHolder.tvQVCPrice.setPaintFlags(viewHolder.tvQVCPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

							// Builds the special text, ": " and the formatted special price.
							// Prices without a currency symbol must parse as doubles, or the rest
							// of the row is skipped.
							viewHolder.tvOTOPriceMessage.setText(plprod.strSpecialPriceText + ": " + UtilityQVC.formatCurrency(Double.parseDouble(plprod.strSpecialPrice)));
						}
					} 


				} else if(GlobalCommon.isCurrentMarket("US")) {
					// Special text naming QVC moves the QVC price to the top field below and hides
					// the label and price pair.
					if (plprod.strSpecialPriceText.contains("QVC")) {
						//QVC price text: hide both the label and the price
						viewHolder.tvQVCLabel.setVisibility(View.GONE);
						viewHolder.tvQVCPrice.setVisibility(View.GONE);
						
					} else {
						viewHolder.tvQVCLabel.setText(cntx.getString(R.string.special_price_label2_text) + " ");
					
						//the qvc price sometimes has the currency embedded in the qvcPrice field
						if (plprod.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)) {
							viewHolder.tvQVCPrice.setText(plprod.strQvcPrice);
						} else {
							//it wasn't there, so format the value with it
							if(plprod.strQvcPrice != null && !plprod.strQvcPrice.trim().equals("")) {
								viewHolder.tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(plprod.strQvcPrice)));
							}
						}

						//when a special price with text applies, strike-thru the qvc price
						if(plprod.strSpecialPrice != null && !plprod.strSpecialPrice.equals("0")) {
							if(plprod.strSpecialPriceText != null && !plprod.strSpecialPriceText.trim().equals("")) {
								viewHolder.tvQVCPrice.setPaintFlags(viewHolder.tvQVCPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							} else {
								viewHolder.tvQVCPrice.setPaintFlags(viewHolder.tvQVCPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
							}
						} else {
							viewHolder.tvQVCPrice.setPaintFlags(viewHolder.tvQVCPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
						}
						
						viewHolder.tvQVCLabel.setVisibility(View.VISIBLE);
						viewHolder.tvQVCPrice.setVisibility(View.VISIBLE);							 
					}
				
					//Show the special pricing message.
					if(!plprod.strSpecialPriceText.equals("")) {
						viewHolder.tvOTOPriceMessage.setText(plprod.strSpecialPriceText);
						viewHolder.tvOTOPriceMessage.setVisibility(View.VISIBLE);
					} else {
						viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
					}
	
					if (plprod.strSpecialPriceText.contains("QVC")) {
						//show the qvc price in the top price field
						if (plprod.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)) {
							viewHolder.tvOTOPrice.setText(plprod.strQvcPrice);
						} else {
							//it wasn't there, so format the value with it
							viewHolder.tvOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(plprod.strQvcPrice)));
						}
						viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);
					} else {
					
						//Normal Onetime only If pricing is provided, otherwise hide the top (OTOPrice)
						if(!plprod.strSpecialPrice.equals("")) {
							if (plprod.strSpecialPrice.equals("0")) {
								viewHolder.tvOTOPrice.setVisibility(View.GONE);
								//hide the message, too :)
								viewHolder.tvOTOPriceMessage.setVisibility(View.GONE);
							} else {
								if (plprod.strSpecialPrice.contains(GlobalCommon.CURRENCY_SYMBOL)) {
									viewHolder.tvOTOPrice.setText(plprod.strSpecialPrice); 
									viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);								
								} else {
									viewHolder.tvOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(plprod.strSpecialPrice)));
									viewHolder.tvOTOPrice.setVisibility(View.VISIBLE);								
								}
							}
						} else {
							viewHolder.tvOTOPrice.setVisibility(View.GONE);
						}
					}
				}
				
				//See if the image for this row has already been added
				if(plprod.bImagesPulled) {
					fetchProductImage(strProductNbr, viewHolder.ivImage);
				} else {
					//the images for this row have not been added yet, so set to placeholder
					viewHolder.ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.qvc_image_placeholder));
				}
				
				// strReviewCount must be an integer string. Today's Special Value rows hide
				// ratings even when they have reviews.
				if (Integer.parseInt(plprod.strReviewCount) == 0 || plprod.strSpecialPriceText.equals("Today's Special Value")) {
					//When the product has no reviews, hide this field.
					viewHolder.tvReviewCount.setVisibility(View.GONE);
					viewHolder.ivStarRating.setVisibility(View.GONE);					
				} else {
					//show the star ratings image for this row
					fetchRatingsImage(plprod.strAvgProductRating, viewHolder.ivStarRating);
					viewHolder.ivStarRating.setPadding(0, 3, 0, 0); //left,top,right,bottom
					
					// For example, a count of "12" yields " (12", then the reviews string, then
					// ")".
					viewHolder.tvReviewCount.setText(" (" + plprod.strReviewCount + cntx.getString(R.string.reviews) + ")");
					viewHolder.tvReviewCount.setGravity(Gravity.LEFT);
					viewHolder.tvReviewCount.setPadding(2, 0, 0, 0); //left,top,right,bottom
					viewHolder.tvReviewCount.setVisibility(View.VISIBLE);
					viewHolder.ivStarRating.setVisibility(View.VISIBLE);
				}
			}
		} catch(Exception e) {
			Log.e(this.getClass().getSimpleName(), "== getView ==", e);
		}
		
		return rowView;
	}
	
	//inflate a new row, determine if it should be next n items or no results
	//or a regular item as well as wiring up the corresponding tag
	private View inflateNewRow(String strMarketingText, ViewGroup parent, int iGroupItem) {
		View rowView = null;
		//assign the layout tag for the scrapper
		//this will cache the controls in the row so we can
		//do the pattern object reusing to show scrolling without
		//having to scroll through rows of controls inside controls inside controls
		PLViewHolder viewHolder = new PLViewHolder();
		
		LayoutInflater inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//initiate the row according to the type of item for the adapter
		if(strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS)) {
			Log.d(getClass().getSimpleName(), "== inflateNewRow == Creating Next N Items row.");
			if(bLoadingNextNItems) {
				// Inflating without a parent means the root's layout params from XML are not
				// applied.
				rowView = (LinearLayout) inflater.inflate(R.layout.product_list_row_loading, null);
			} else {
				rowView = inflater.inflate(R.layout.product_list_row_next25, parent, false);
			}
			
			viewHolder.txtNextNItems = (TextView) rowView.findViewById(R.id.tvNextNItems);
			viewHolder.txtNextNItems.setText(GlobalCommon.NEXT_N_ITEMS);
			
			// A "Next 0 Items" row still occupies its list position, so it is hidden and given a
			// height of 1 pixel.
			if(((String)viewHolder.txtNextNItems.getText()).equals("Next 0 Items")) {
				rowView.setVisibility(View.GONE);
				rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
			}
		} else if (strMarketingText.equals("No results found")) {
			rowView = inflater.inflate(R.layout.product_list_row_noresultsfound, parent, false);
			viewHolder.txtNoResultsFound = (TextView) rowView.findViewById(R.id.tvNoResultsFound);
		} else {
			// Regular rows use a market-specific layout, and the same view ids are looked up in
			// either one.
			if(GlobalCommon.isCurrentMarket("UK")) {
				rowView = inflater.inflate(R.layout.product_list_row_uk, parent, false);
			} else if(GlobalCommon.isCurrentMarket("US")) {
				rowView = inflater.inflate(R.layout.product_list_row, parent, false);
			}
			
			//assign all the controls in the layout to the viewholder
			viewHolder.tvOTOPrice = (TextView)rowView.findViewById(R.id.tvOTOPrice);
			viewHolder.tvProductNumber = (TextView)rowView.findViewById(R.id.tvProductNumber);
			viewHolder.tvProductShortDesc = (TextView)rowView.findViewById(R.id.tvProductShortDesc);
			viewHolder.tvQVCLabel = (TextView)rowView.findViewById(R.id.tvQVCLabel);
			viewHolder.tvQVCPrice = (TextView)rowView.findViewById(R.id.tvQVCPrice);
			viewHolder.tvOTOPriceMessage = (TextView)rowView.findViewById(R.id.tvOTOPriceMessage);
			viewHolder.ivImage = (ImageView)rowView.findViewById(R.id.ivImage);
			viewHolder.tvReviewCount = (TextView)rowView.findViewById(R.id.tvReviewCount);
			viewHolder.ivStarRating = (ImageView)rowView.findViewById(R.id.ivStarRating);
		}
		
		//Set the tag of the view (holder)
		rowView.setTag(viewHolder);

		return (rowView);
	}
	
	//can only be called from the getView method -- called on the GUI thread
	private void fetchProductImage(String strProductNmbr, ImageView ivImage) {
		//shows the cached small image for a product, or the placeholder
		//if the image is not in the cache

		//get the image url from the settings
		String strImageURL = GlobalCommon.getAppSetting("url-image-path");
		strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(0,1).toLowerCase());
		strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(strProductNmbr.length() - 2));
		strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.toLowerCase());
		strImageURL = strImageURL.replaceFirst("%@", ".001").replaceFirst("%@", "?"); //first image

		strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
		
		Bitmap bmpProdImage = ImageCache.getImageForUrlNoDownload(cntx, strImageURL);
		// A null from the cache shows the placeholder instead.
		if(bmpProdImage != null) {
			ivImage.setImageBitmap(bmpProdImage);
		} else {
			//set to placeholder
			ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.qvc_image_placeholder));
		}
		ivImage.setVisibility(View.VISIBLE);
	}
	
	//can only be called from the getView method -- called on the GUI thread
	private void fetchRatingsImage(String avgProductRating, ImageView ivImage){
		try {
			// The rating must parse as a double. On any failure the error is logged and the image
			// keeps its previous content.
			ivImage.setImageBitmap(StarRatings.getStarRating(Double.valueOf(avgProductRating)));
		} catch (Exception ex) {
			Log.i(getClass().getSimpleName(), "Error fetching star rating", ex);
		}
	}
}
