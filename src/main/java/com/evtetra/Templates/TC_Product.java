/*
 * Builds a product tile from the template_product layout. For each entry of the product array it
 * fills the same inflated container's views, so later products overwrite earlier ones, and it
 * records an overlay image URL and a product image URL for that product. After the loop, two
 * FetchImagesTask instances load the overlay and product images in the background and set them on
 * their recorded views, scaling the overlay to the display width. fillReviewData starts one thread
 * per product. Its result, posted to the UI thread, either fills the rating views or opens the
 * error screen on a network failure. Taps hand the container's tag map to TargetHandler.
 */
package com.evtetra.Templates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.ProductDetail.ReviewsData;
import com.evtetra.ProductDetail.ReviewsJSON;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.StarRatings;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TC_Product extends View implements TCI_Control {
	private Context cntx = null;
	private ReviewsData pr = null;
	/**
	 * Index most recently passed to fillReviewData; a review reply is applied only if its index
	 * still matches.
	 */
	private int iReviewProduct = -1;
	private Display display = null;

	private ImageView ivImage = null;
	/**
	 * Reassigned to the container's background view on each loop pass; FetchImagesTask compares
	 * views against it to decide which bitmaps to scale.
	 */
	private ImageView ivImageBG = null;
	private T_Data td = null;
	private String strControlHeight = "180";
	private String strHeight = "";
	/**
	 * Set to "true" when the product's iGroupItem is -1 and to "false" otherwise; sent to
	 * TargetHandler as GroupItem.
	 */
	private String strGroupItem = "false";
	private RelativeLayout rlProductContainer = null;
	/**
	 * Sized to the product count; a slot is filled only when that product's review reply is
	 * applied.
	 */
	private ImageView[] ratingsImageViews = null;
	
	public TC_Product(Context cntx) {
		super(cntx);
		this.cntx = cntx;
	}

	@Override
	public RelativeLayout buildYourself(JSONObject jobjBuildInstructions, Display display) {		
		Log.d(TC_Product.class.getSimpleName(), "== buildYourself == ");
		try {
			// One map is reused for every product and set as the container's tag, so after the
			// loop it holds the values of the last product that got that far.
			HashMap<String, String> hmTargetInstructions = new HashMap<String, String>();
			
			LayoutInflater inflater = ((Activity)cntx).getLayoutInflater();
			// Inflated once, so each findViewById below returns the same views for every product.
			rlProductContainer = (RelativeLayout)inflater.inflate(R.layout.template_product, null);
			this.display = display;

			// Extract Target Data
			T_JSON tj = new T_JSON();
			td = tj.getDataFromJSONObject(jobjBuildInstructions);
			strHeight = td.strHeight;

			// Heights that are not one to three digits fall back to "180".
			if (!Pattern.matches("[0-9]{1,3}", strHeight)) {
				strHeight = strControlHeight;
			}

			// A missing product array throws here. The outer catch logs it, and the bare inflated
			// container is returned without starting any image loading.
			int productCount = td.jaryProduct.length();
			String[] backgroundImageUrls = new String[productCount];
			ImageView[] backgroundImageViews = new ImageView[productCount];
			String[] foregroundImageUrls = new String[productCount];
			ImageView[] foregroundImageViews = new ImageView[productCount];
			ratingsImageViews = new ImageView[productCount];
			
			for (int i = 0; i < productCount; i++) {
				try {					
					// Any exception skips only the rest of this product, leaving its unset URL
					// slots null.
					JSONObject jobjProduct = td.jaryProduct.getJSONObject(i);					
					
					T_JSON tjProduct = new T_JSON();
					DetailData pd = tjProduct.getProductData(jobjProduct);
					
					// The value is discarded, but getString throws if BaseImageURL is missing, so
					// that product is skipped from here on.
					jobjProduct.getString("BaseImageURL");
					
					strGroupItem = Integer.toString(pd.iGroupItem).equals(Integer.toString(-1)) ? "true" : "false";
					String strImageURL = "";

					ivImageBG = (ImageView)rlProductContainer.findViewById(R.id.ivBackground);
					// The overlay is chosen by the first of TSV, OTO or IOA found in the control
					// id, checked in that order; an id with none of them gets the transparent
					// pixel.
					if (td.strId.contains("TSV")) {
						strImageURL = GlobalCommon.getAppSetting("slider-tsv-overlay-image");
					} else if (td.strId.contains("OTO")) {
						strImageURL = GlobalCommon.getAppSetting("slider-oto-overlay-image");				
					} else if (td.strId.contains("IOA")) {
						strImageURL = GlobalCommon.getAppSetting("slider-ioa-overlay-image");					
					} else {
						strImageURL = GlobalCommon.getAppSetting("transparent-pixel");			
					}

					backgroundImageViews[i] = ivImageBG;
					backgroundImageUrls[i] = strImageURL;
					
					// Build the image URL
					strImageURL = GlobalCommon.getAppSetting("url-image-path");
					// The template's %@ markers are filled in order: product number "A12345" gives
					// "a", "45", "a12345", ".001" and "?", then the img-large setting is appended.
					// A product number shorter than two characters makes substring throw, which
					// skips the product.
					strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(0, 1).toLowerCase());
					strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(pd.strProductNbr.length() - 2));
					strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.toLowerCase());
					strImageURL = strImageURL.replaceFirst("%@", ".001");
					strImageURL = strImageURL.replaceFirst("%@", "?");
					strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-large"));

					ivImage = (ImageView)rlProductContainer.findViewById(R.id.ivProductImage);
					ivImage.setBackgroundColor(getResources().getColor(android.R.color.transparent));
					foregroundImageViews[i] = ivImage;
					foregroundImageUrls[i] = strImageURL;
					
					//Product #
					TextView tvProductNbr = (TextView)rlProductContainer.findViewById(R.id.tvProductNbr);
					tvProductNbr.setText(pd.strProductNbr);
					
					//Short Desc
					TextView tvShortDesc = (TextView)rlProductContainer.findViewById(R.id.tvShortDesc);
					tvShortDesc.setText(pd.strShortDesc);

					// Hide the QVC price when the special price text already names it
					TextView tvQVCLabel = (TextView)rlProductContainer.findViewById(R.id.tvQVCLabel);
					TextView tvQVCPrice = (TextView)rlProductContainer.findViewById(R.id.tvQVCPrice);
					// When the special price text has no "QVC", the regular price is shown. It is
					// formatted unless it already contains the currency symbol, and it is struck
					// through only when the special price is not "0" and the special price text is
					// not empty.
					if(pd.strSpecialPriceText.contains("QVC")){
						tvQVCLabel.setVisibility(View.GONE);
						tvQVCPrice.setVisibility(View.GONE);
					}
					else{
						tvQVCLabel.setVisibility(View.VISIBLE);
						tvQVCPrice.setVisibility(View.VISIBLE);
						// The strike-through is cleared first because the views are shared across
						// products and may still carry it from an earlier pass.
						tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
						tvQVCLabel.setText(getResources().getString(R.string.special_price_label2_text));
						if(pd.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)){
							tvQVCPrice.setText(pd.strQvcPrice);	
						}else{
							// A price without the symbol must parse as a double; otherwise the
							// exception skips the rest of this product.
							tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(pd.strQvcPrice)));	
						}						
						
						if (!pd.strSpecialPrice.equals("0") && !pd.strSpecialPriceText.equals("")) {							
							tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
						} 
					}
										
					
					//OTO
					TextView tvOTOPriceMessage = (TextView)rlProductContainer.findViewById(R.id.tvOTOPriceMessage);
					tvOTOPriceMessage.setText(pd.strSpecialPriceText);

					TextView tvOTOPrice = (TextView)rlProductContainer.findViewById(R.id.tvOTOPrice);
					tvOTOPrice.setVisibility(View.VISIBLE);

					// A special price of "0" shows the regular price only when the text contains
					// "QVC" and hides the line otherwise. A non-zero price gets the featured_price
					// prefix when the text is empty, or the text plus ": " when it is not.
					if (pd.strSpecialPrice.equals("0")) {
						if(pd.strSpecialPriceText.contains("QVC")){
							if(pd.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)){
								tvOTOPrice.setText(pd.strQvcPrice);
							}
							else{
								tvOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(pd.strQvcPrice)));
							}
						}else{
							tvOTOPrice.setVisibility(View.GONE);
						}
					} else if (pd.strSpecialPriceText.equals("")) {
						tvOTOPrice.setText(getResources().getString(R.string.featured_price) + UtilityQVC.formatCurrency(Double.parseDouble(pd.strSpecialPrice)));
					} else {
						tvOTOPrice.setText(pd.strSpecialPriceText + ": " + UtilityQVC.formatCurrency(Double.parseDouble(pd.strSpecialPrice)));				
					}

					tvOTOPrice.setTextColor(getResources().getColor(R.color.orange));

					TextView tvPayments = (TextView)rlProductContainer.findViewById(R.id.tvPayments);
					// The installment line is hidden when the credit terms text is empty.
					if (pd.strCreditTermsText.equals("")) {
						tvPayments.setVisibility(View.GONE);
					} else {
						tvPayments.setVisibility(View.VISIBLE);
						tvPayments.setText(pd.strCreditTermsText);
					}						

					// Each product starts its own review thread with its own review data.
					fillReviewData(pd.strProductNbr, i);
					
					// Set the Click Listener Info
					hmTargetInstructions.put("Action", td.strAction);
					hmTargetInstructions.put("TargetKeyValue", td.strTargetKeyValue);
					hmTargetInstructions.put("Headline", td.strDisplayText);
					hmTargetInstructions.put("GroupItem", strGroupItem);
					hmTargetInstructions.put("TargetKeyName", td.strTargetKeyName);
					hmTargetInstructions.put("TargetURL", td.strTargetURL);
					hmTargetInstructions.put("TargetType", td.strTargetType);
					hmTargetInstructions.put("ProductNbr", pd.strProductNbr);
					rlProductContainer.setTag(hmTargetInstructions);
					// The listener reads the tag when tapped, so it sends whatever the shared map
					// holds at that moment.
					rlProductContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick( View v ) {
							// User Tapped Image
							try {
								// Use TargetHandler to handle the Click Event
								TargetHandler thTargetHandler = new TargetHandler();
								thTargetHandler.followTargetInstructions(cntx, (HashMap<String, String>)v.getTag());
							}
							catch(Exception e) {
								Log.e(TC_Product.class.getSimpleName(), "== rlProductTemplateContainer.setOnClickListener ==", e);
								e.printStackTrace();
							}					
						}
					});
				} catch (Exception e) {
					Log.e(TC_Product.class.getSimpleName(), "== buildYourself ==", e);
				}
			}
			
			// Slot i of each URL array pairs with slot i of its view array. A skipped product
			// leaves both slots null, and null URLs are never loaded, so a null view is never
			// touched.
			FetchImagesTask backgroundImagesTask = new FetchImagesTask(backgroundImageViews);
			FetchImagesTask foregroundImagesTask = new FetchImagesTask(foregroundImageViews);
			backgroundImagesTask.execute(backgroundImageUrls);
			foregroundImagesTask.execute(foregroundImageUrls);

		} catch (Exception e) {
			Log.e(TC_Product.class.getSimpleName(), "== buildYourself ==", e);
		}

		return rlProductContainer;
	}	
	
	private void fillReviewData(final String strProductNmbr, final int i) {
		// Thread to retrieve Review Data
		try {
			// Only the last product's reviews fill the shared rating views.
			iReviewProduct = i;
			Thread t = new Thread() {
				@Override
				public void run() {
					ReviewsJSON pj = new ReviewsJSON();					
					final ReviewsData pr = pj.downloadDataFromProductNumber(strProductNmbr);
					((Activity)cntx).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {																
								// The network error check runs for every reply, whatever its
								// index. Unless the activity is already finishing, it opens the
								// Error screen with the product number and then finishes the
								// current activity.
								if (GlobalCommon.bNetworkError) {
									if (((Activity)cntx).isFinishing()) {
										return;
									}
									// Show the network error screen
									Intent errorIntent = new Intent();
									errorIntent.setClass(cntx, com.evtetra.support.Error.class);
									errorIntent.putExtra("PRODUCT_NBR", strProductNmbr);
									errorIntent.putExtra("Error Title", "No Network Connection");
									errorIntent.putExtra("Error Header", "No Network Connection");
									errorIntent.putExtra("Error Response", "Sorry, there is no network connection at this time.");
									((Activity)cntx).startActivity(errorIntent);
									((Activity)cntx).finish();
								} else if (i == iReviewProduct) {
									// Review data should be back, fill in with data...						
									LinearLayout llRating = (LinearLayout)rlProductContainer.findViewById(R.id.llRating);
									ImageView ivStarRating = (ImageView)rlProductContainer.findViewById(R.id.ivStarRating);
									TextView tvNumberOfReviews = (TextView)rlProductContainer.findViewById(R.id.tvNumberOfReviews);

									ratingsImageViews[i] = ivStarRating;

									// The rating row is hidden when there is no data, no first
									// statistics entry or a total count of 0. A non-numeric count
									// throws and is logged, and the row stays as it was.
									if (pr == null || pr.jaryReviewStatistics.isNull(0) || Integer.parseInt(pr.strTotalReviewCount) == 0) {

										llRating.setVisibility(View.GONE);

									} else {										
										JSONObject jobjReviewStatistics = pr.jaryReviewStatistics.getJSONObject(0);										
										// AverageOverallRating is read as a string and parsed, so
										// "4.5" becomes 4.5, before being turned into a star
										// bitmap.
										double dStarRating = Double.valueOf(jobjReviewStatistics.getString("AverageOverallRating")).doubleValue();
										ivStarRating.setImageBitmap(StarRatings.getStarRating(dStarRating));
										// The count text opens with "(" and the rest of it comes
										// from the review_count_text_multiple_reviews resource.
										tvNumberOfReviews.setText("(" + jobjReviewStatistics.getString("TotalReviewCount") + getResources().getString(R.string.review_count_text_multiple_reviews));
										tvNumberOfReviews.setGravity(Gravity.LEFT);
										llRating.setVisibility(View.VISIBLE);
									}
								}
							} catch (Exception e) {
								Log.e(TC_Product.class.getSimpleName(), "== fillReviewData ==", e);
							}
						}
					});
				}					
			};
			t.start();

		} catch (Exception e) {
			Log.e(TC_Product.class.getSimpleName(), "== fillReviewData ==", e);
		}
	}
	
	/**
	 * Loads one bitmap per URL in the background and sets each one on the view at the same index.
	 */
	private class FetchImagesTask extends AsyncTask<String, Void, Bitmap[]> {
		private ImageView[] imageViews = null;
		
		private FetchImagesTask(ImageView[] imageViews) {
			this.imageViews = imageViews;
		}

		@Override
		protected Bitmap[] doInBackground(String... urls) {
			Bitmap[] result = null;
			
			if (urls != null && urls.length > 0) {
				result = new Bitmap[urls.length];
				for (int i = 0; i < urls.length; ++i) {
					Log.d("URL", String.valueOf(urls[i]));
					// A null or empty URL leaves a null bitmap, which onPostExecute skips.
					if(urls[i] != null && !"".equals(urls[i])){
						result[i] = ImageCache.getImageForUrl(cntx, urls[i], false);
					}
				}
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(Bitmap[] bitmaps) {	
			// Bitmaps are applied only when the counts match, which holds here because both arrays
			// are sized to the product count.
			if (bitmaps != null && imageViews != null && bitmaps.length == imageViews.length) {
				for (int i = 0; i < bitmaps.length; ++i) {
					if (bitmaps[i] != null) {
						imageViews[i].setImageBitmap(bitmaps[i]);
						// Only overlay views are resized. Each slot holds the container's single
						// background view, so a later bitmap replaces an earlier one.
						if (imageViews[i].equals(ivImageBG)) {
							ImageView iv = imageViews[i];
							if (display != null) {
								// Height becomes the bitmap height times display width over bitmap
								// width: a 1080-wide display and a 540x100 overlay give a ratio of
								// 2.0 and a height of 200 pixels; a zero display width falls back
								// to a ratio of 1.125.
								double viewWidthToBitmapWidthRatio = (double)display.getWidth() / bitmaps[i].getWidth();
								if (viewWidthToBitmapWidthRatio == 0) {
									viewWidthToBitmapWidthRatio = Math.max(viewWidthToBitmapWidthRatio, 1.125);
								}						

								iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
								iv.getLayoutParams().height = (int)(bitmaps[i].getHeight() * viewWidthToBitmapWidthRatio);
								iv.setImageBitmap(bitmaps[i]);	
							}
						}
					}
				}
			}
		}
	}
}
