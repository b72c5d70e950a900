/*
 * Shows a product's more-information screen. onCreate reads the product number, description and
 * JSON from the launching intent and picks a UK or US layout. fillData parses the JSON into the pd
 * field and fills in the name, prices, shipping, credit terms and description. It then appends
 * rows to the llMoreInfoTabs list in this order: the collapsible description row, the delivery
 * estimate row, an optional special-price row, the JSON info tabs (PDF tabs go to a separate list)
 * and, when a worker thread finishes, the PDI rows. The product image is loaded by an AsyncTask,
 * and clicking a row opens a web view, the gallery or the delivery estimate screen.
 */
package com.evtetra.ProductDetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtetra.DeliveryDateEstimate.DeliveryDateEstimate;
import com.evtetra.PDIncludes.PDINavItem;
import com.evtetra.PDIncludes.PDIUriHandler;
import com.evtetra.PDIncludes.PDIncludesJSON;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCWebView;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Desc extends QVCActivity {
	
	/**
	 * Set when the activity is constructed, so the anonymous listeners can use the activity as the
	 * Intent context.
	 */
	private Context cntx = this;
	/**
	 * Filled from the JSON extra. If that extra is absent it stays empty, the JSONObject
	 * constructor in fillData throws, and the catch there logs the error, leaving the views
	 * unfilled.
	 */
	private String strJSON = "";
	private String pstrHeadline = "";
	/**
	 * Built only for the US market, from the bullet HTML. In the UK it stays empty, so
	 * displayProductDescription shows no bullets.
	 */
	private String productDescBullets = "";
	private LayoutInflater mInflater;
	/**
	 * Parsed product data. fillData sets it, and click handlers read it later for the video flag,
	 * the delivery estimate and the special-price URL.
	 */
	private DetailData pd;
	private String mProductNmbr = "";
	private String mProductDesc = "";
	/**
	 * Written on the worker thread in displayMoreInfoTabs and read on the UI thread by the
	 * runnable that thread posts afterwards.
	 */
	private List<PDINavItem> mPDINavItems = null; 

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only request code 1 closes this screen, reporting RESULT_OK to its caller. Every launch
	    // in this class passes 0, so returning from those screens leaves this one open.
	    if (requestCode == 1) {
	    	setResult(RESULT_OK);
	    	finish();
	    }
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			Log.d(this.getLocalClassName(), "== onCreate ==");
			mInflater = getLayoutInflater();
			// The layout depends on the market, and only UK and US are handled.
			if (GlobalCommon.isCurrentMarket("UK")) {
				setContentView(R.layout.product_desc_uk);
			} else if (GlobalCommon.isCurrentMarket("US")) {
				setContentView(R.layout.product_desc);
			}
			
			Intent productIntent = getIntent();
			Bundle extras = productIntent.getExtras();
			// Without a PRODUCT_NBR extra, the else branch shows the Error screen and finishes
			// this activity.
			if (extras != null && extras.containsKey("PRODUCT_NBR")) {
				mProductNmbr = extras.getString("PRODUCT_NBR");	
				if (extras.containsKey("ProductDesc")) {
					mProductDesc = extras.getString("ProductDesc");
				}
				CoreMetrics.submitPageView("PRODUCT: " + mProductNmbr + " - " + mProductDesc + " - MORE INFORMATION");
				
				if(GlobalCommon.isCurrentMarket("US")) {

					RelativeLayout alProductImageLayout  = (RelativeLayout) findViewById(R.id.ProductImageLayout);
					// The tag carries the product number to the click handler, which opens the
					// gallery only when the number is non-empty.
					alProductImageLayout.setTag(mProductNmbr);
					alProductImageLayout.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							try {
								String strProductNbr = (String) v.getTag();
								if (!strProductNbr.equals("")){
									Intent i = new Intent(cntx, ProductGallery.class);
									i.putExtra("PRODUCT_NBR", strProductNbr);
									// SHOW_VIDEOS is true only when fillData has already set pd
									// and the parsed data reports videos.
									if (pd != null && pd.bHasVideos) {
										i.putExtra("SHOW_VIDEOS", true);
									} else {
										i.putExtra("SHOW_VIDEOS", false);
									}
									startActivity(i);	
								}
							} catch (Exception e) {
								Log.e(getLocalClassName(), "== alProductImageLayout.setOnClickListener ==", e);
							}
						}	    	
			    	});
				}
				if (extras != null && extras.containsKey("JSON")) {
					strJSON = extras.getString("JSON");			
				}
				
				if (extras != null && extras.containsKey("strHeadline")) {
					pstrHeadline = extras.getString("strHeadline");
				} else {
					// This default headline is used when the caller supplies none.
					pstrHeadline = getString(R.string.headline);
				}
				// Must run after strJSON is read, because fillData parses it.
				fillData(pstrHeadline);
				LinearLayout llScreenLayout = (LinearLayout) findViewById(R.id.llScreenLayout);
				// A layout that is GONE stays hidden.
				if (llScreenLayout.getVisibility() == View.INVISIBLE) {
					llScreenLayout.setVisibility(View.VISIBLE);	
				}
			} else {
				Intent i = new Intent(cntx, com.evtetra.support.Error.class);
				i.putExtra("Error Title", "No Network Connection");
				i.putExtra("Error Header", "No Network Connection");
				i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
				startActivity(i);		
				
				// finish removes this screen, so going back from the error screen skips it.
				finish();
			}
		} catch (Exception e) {
			Log.e(this.getLocalClassName(), "== onCreate ==", e);
		}
		
	}

	
	private void fillData(String strHeadline) {	
		try {
			ProductDetailJSON pdjson = new ProductDetailJSON();
			// A malformed or empty JSON string throws JSONException here, and nothing below runs.
			pd = pdjson.getProductDataFromJSON(new JSONObject(strJSON));
			
			Product product = pd.getProduct();
			if (product != null) {
				//PRODUCT_NBR
				String strProductShortDesc = product.getShortDescription();
				String strProductNmbr = product.getProductNumber();

				// Store Product Details for CoreMetrics to use
				HashMap<String, String> hmParams = new HashMap<String, String>();
		    	hmParams.put("pr", strProductNmbr);
		    	hmParams.put("9pd", strProductShortDesc);
		    	CoreMetrics.talkToCoreMetrics(8, hmParams);

				//PRODUCT NAME
				TextView txtProductNbr = (TextView) findViewById(R.id.txtProductNbr);
				txtProductNbr.setText(strProductNmbr);
				TextView txtProductName = (TextView) findViewById(R.id.txtProductName);
				txtProductName.setText(UtilityQVC.getReadableStringFromHtml(strProductShortDesc));
				
				TextView tvQVCLabel = (TextView) findViewById(R.id.tvQVCLabel);
				TextView tvQVCPrice = (TextView) findViewById(R.id.tvQVCPrice);
				TextView txtOTOPriceMessage = (TextView) findViewById(R.id.txtOTOPriceMessage);
				TextView txtOTOPrice = (TextView) findViewById(R.id.txtOTOPrice);
				TextView txtSHPrice = (TextView) findViewById(R.id.txtSHPrice);
				TextView txtPayments = (TextView) findViewById(R.id.txtPayments);
				
				
				if (GlobalCommon.isCurrentMarket("UK")) {

					// UK: the price views change only when the getQvcPrice value is present and
					// non-zero. Otherwise the layout's defaults stay.
					if (product.getQvcPrice() != null	&& product.getQvcPrice().floatValue() != 0) {
						// Empty special text, or text passing this contains check, shows only the
						// base price in the OTO field and hides the message. Any other text shows
						// the base price struck through, beside the special text and special price
						// in bold orange, and turns the shipping line orange too.
						if (product.getSpecialPriceText().equals("") || product.getSpecialPriceText().contains("QVC Price")) {
							tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");					
							txtOTOPriceMessage.setVisibility(View.GONE);
							txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice().floatValue()));	
							
						} else {
							tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
							tvQVCPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice().floatValue()));								
							tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	
							
							txtOTOPriceMessage.setText(product.getSpecialPriceText());
							txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getSpecialPrice().floatValue()));
							txtOTOPrice.setTextColor(cntx.getResources().getColor(R.color.orange));
							txtOTOPrice.setTypeface(null, Typeface.BOLD);
							txtSHPrice.setTextColor(cntx.getResources().getColor(R.color.orange));
						}					
					}
				} else if (GlobalCommon.isCurrentMarket("US")) {

					// US worked cases. Text passing this contains check with a special price of 0
					// hides this line and puts the base price in the OTO field. Text "Easy Pay"
					// with a special price of 19.99 shows the base price struck through and 19.99
					// in the OTO field. Empty text falls through to the block further down.
					if (product.getSpecialPriceText().contains("QVC")) {
						tvQVCPrice.setVisibility(View.GONE);
						
					}else {
						
						tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
						tvQVCPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice().floatValue()));								 
						// The base price is struck through only when a special price is non-zero
						// and its text is non-empty.
						if(product.getSpecialPrice().floatValue() == 0 || product.getSpecialPriceText().equals(""))
							;
						else
							tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	
					}
					
					txtOTOPriceMessage.setText(product.getSpecialPriceText());
					// A zero special price keeps the base price in the OTO field when the text
					// passes the contains check and hides the field otherwise. The block below may
					// show the field again.
					if (product.getSpecialPrice().floatValue() == 0.0){
						if (product.getSpecialPriceText().contains("QVC")) {							
							txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice().floatValue()));
						} else {
							txtOTOPrice.setVisibility(View.GONE);
						}
					}
					else{
						txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getSpecialPrice().floatValue()));
					}
				
						// With no special text, or no special price for a text that does not name
						// QVC, the QVC price is shown alone in the OTO field, the message and QVC
						// price line are hidden, and the label turns bold orange.
						if (product.getSpecialPriceText().equals("") || (product.getSpecialPrice().floatValue() == 0 && !product.getSpecialPriceText().contains("QVC"))){
							txtOTOPriceMessage.setVisibility(View.GONE);							
							txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice().floatValue()));
							txtOTOPrice.setVisibility(View.VISIBLE);
							tvQVCPrice.setVisibility(View.GONE);
							tvQVCLabel.setTextColor(getResources().getColor(R.color.orange));
							tvQVCLabel.setTypeface(null, Typeface.BOLD);
						} 									
				}				
				
				// Zero shipping hides the line. Otherwise Html.fromHtml turns the label resource
				// into styled text, string concatenation flattens it to plain characters, and the
				// formatted amount follows.
				if (product.getShippingHandlingCharge().floatValue() == 0.0) {
					txtSHPrice.setVisibility(View.GONE);
				} else {
					txtSHPrice.setText(" + " + Html.fromHtml(getString(R.string.shippingandhandling).trim()) + ": "	+ UtilityQVC.formatCurrency(product.getShippingHandlingCharge().floatValue()));
				}
				
				// Empty credit terms hide the payments line.
				if (product.getCreditTermsText().equals("")) {
					txtPayments.setVisibility(View.GONE);
				} else { 
					txtPayments.setText(product.getCreditTermsText());
				}
					

				//Product Bullet Description				
				TextView tvBulletDesc = (TextView) findViewById(R.id.tvProductBullets);
				
				if (GlobalCommon.isCurrentMarket("UK")) {
					//For the UK we render the description as HTML
					RelativeLayout rlDesc = (RelativeLayout) findViewById(R.id.ProductDescLayout);
					// UK: the description is rendered as HTML in a WebView created here and added
					// to ProductDescLayout, rather than in the bullet TextView.
					WebView wvDesc = new WebView(this);
					StringBuilder sbDesc = new StringBuilder();
					sbDesc.append("<html><head><style type=\"text/css\">");
					sbDesc.append("body {font-size:0.9em;}");
					sbDesc.append("</style></head><body>");
					
					sbDesc.append("<p>" + product.getInternetSellingDescription() + "</p>");
					// A length over 12 guarantees that substring(9, length - 3) keeps at least one
					// character; a 13-character string keeps only index 9. The first nine and last
					// three characters are dropped before the rest is appended.
					if (product.getMoreInfoHTML().length() > 12) {
						String trimmed = product.getMoreInfoHTML();
						trimmed = trimmed.substring(9, trimmed.length()-3);
						sbDesc.append(trimmed);		
					}
					
					sbDesc.append("</body></html>");
					
					// The HTML is loaded inline as UTF-8 with a null base URL.
					wvDesc.loadDataWithBaseURL(null, sbDesc.toString(), "text/html", "utf-8", null);
					rlDesc.addView(wvDesc);
				} else if (GlobalCommon.isCurrentMarket("US")) {
					tvBulletDesc.setTextAppearance(this, R.style.BulletDesc);
					if (product.getBulletText().length() > 0) {
						// Splitting on <li> puts any text before the first item at index 0, so the
						// loop starts at 1. For example, "<ul><li>Soft<li>Warm</ul>" splits into
						// "<ul>", "Soft" and "Warm</ul>", which gives two lines. Each line starts
						// with the bulleted string, has its newlines removed and its HTML made
						// readable, and ends with a newline.
						String[] saryBullets = product.getBulletText().split("<li>");
						StringBuilder strTotal = new StringBuilder();
						for(int i=1;i<saryBullets.length;i++) {
							strTotal.append(getResources().getString(R.string.bulleted)).append(" ");
							String strDesc = saryBullets[i].trim().replaceAll("\n", "");
							strDesc = UtilityQVC.getReadableStringFromHtml(strDesc);
							strTotal.append(strDesc).append("\n");
						}
						productDescBullets = strTotal.toString();
					}				
				}
				
				// These calls fix the row order in llMoreInfoTabs: the description row, then the
				// delivery estimate, then the info tabs, then the PDI rows. The description row's
				// toggle acts on every child after the first.
				displayProductDescription();
				displayShippingEstimate();
				displayMoreInfoTabs(pd.strJSON);
				
			}

			//Product Image
			if (product != null) {
				// Fetched off the UI thread. The task's onPostExecute sets the bitmap on the image
				// view.
				new FetchImageTask().execute(new String[] {product.getProductNumber()});
			}
		} catch (Exception e) {
			Log.e(this.getLocalClassName(), "== fillData ==", e);
		}
	}

	/**
	 * Loads the product image in the background. It expects exactly one argument, the product
	 * number, and returns null for any other count.
	 */
	private class FetchImageTask extends AsyncTask<String, Void, Bitmap> {
		protected Bitmap doInBackground(String... strings) {
			Bitmap result = null;
			
			if (strings.length == 1) {
				String strImageURL = GlobalCommon.getAppSetting("url-image-path");
				String strProductNmbr = strings[0];
				
				// The image-path setting holds %@ placeholders that are filled in order. For
				// product "A12345" they become the first letter "a", the last two characters "45",
				// the lowercased number "a12345", then ".001" and "?". The img-small setting is
				// appended at the end.
				strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(0,1).toLowerCase());
				strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(strProductNmbr.length()-2));
				strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.toLowerCase());
				strImageURL = strImageURL.replaceFirst("%@", ".001");
				strImageURL = strImageURL.replaceFirst("%@", "?");
				strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
				
				result = ImageCache.getImageForUrl(Desc.this, strImageURL, false);
			}
			
			return result;
		}
		
		protected void onPostExecute(Bitmap bitmap) {
			// onPostExecute runs on the UI thread, so the view can be updated here.
			ImageView ivImage = (ImageView) findViewById(R.id.imgProduct);
			ivImage.setImageBitmap(bitmap);
		}
	}
	
	private void displayProductDescription() {
		
		// Inflated without a parent, so the row gets its layout params only when it is added to
		// llMoreInfoTabs at the end.
		LinearLayout llDescRow = (LinearLayout) mInflater.inflate(R.layout.product_desc_row, null);
		TextView tvName = (TextView) llDescRow.findViewById(R.id.tvName);
		tvName.setText(getResources().getString(R.string.description_more_info));
		
		TextView tvInternetDesc = (TextView) findViewById(R.id.tvInternetSellingDescription);
		// The text comes from pd, so fillData must have set pd before this runs.
		tvInternetDesc.setText(Html.fromHtml(pd.strInternetSellingDescription));
		
		TextView tvBulletDesc = (TextView) findViewById(R.id.tvProductBullets);
		tvBulletDesc.setText(productDescBullets);
		
		ImageView ivArrow = (ImageView) llDescRow.findViewById(R.id.ivArrow);
		ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.global_arrow_down));
		// Tag 1 means expanded, with the down arrow showing. The click handler switches the tag
		// between 1 and 0.
		ivArrow.setTag(1);
		
		LinearLayout llMoreInfoTabs = (LinearLayout) findViewById(R.id.llMoreInfoTabs);
		
		llDescRow.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ImageView ivArrow = (ImageView) llDescRow.findViewById(R.id.ivArrow);
				if (ivArrow.getTag().equals(1)) { //showing arrow_down
					ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.global_arrow));
					ivArrow.setTag(0);
					
					// Collapsing hides every child after index 0, and expanding shows them again,
					// with each child cast to LinearLayout. Rows added after a collapse are not
					// hidden.
					for (int i = 1; i < llMoreInfoTabs.getChildCount(); i++) {
						LinearLayout llTab = (LinearLayout)llMoreInfoTabs.getChildAt(i);
						llTab.setVisibility(View.GONE);
					}	
				} else {
					ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.global_arrow_down));
					ivArrow.setTag(1);
					
					for (int i = 1; i < llMoreInfoTabs.getChildCount(); i++) {
						LinearLayout llTab = (LinearLayout)llMoreInfoTabs.getChildAt(i);
						llTab.setVisibility(View.VISIBLE);
					}
				}
			}
    	});

		llMoreInfoTabs.addView(llDescRow);
		
		
	}
	
	private void displayShippingEstimate() {
		
		// Uses the same row layout as the description row and is added after it.
		LinearLayout llDescRow = (LinearLayout) mInflater.inflate(R.layout.product_desc_row, null);
		
		TextView tvName = (TextView) llDescRow.findViewById(R.id.tvName);
		tvName.setText(getResources().getString(R.string.delivery_date_estimate));
		
		llDescRow.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				
				CoreMetrics.submitPageView("PRODUCTINFO>DELIVERYESTIMATE: " + mProductNmbr + " - " + mProductDesc);
				// The product data is read from pd at click time. Request code 0 leaves this
				// screen open when the estimate screen returns.
				String strProductShortDesc = pd.getProduct().getShortDescription();
				String strProductNmbr = pd.getProduct().getProductNumber();
				
				Intent i = new Intent(Desc.this, DeliveryDateEstimate.class);
				i.putExtra("PRODUCT_NBR", strProductNmbr);
				i.putExtra("ProductDesc", strProductShortDesc);
				startActivityForResult(i, 0);
			}
    	});

		LinearLayout llMoreInfoTabs = (LinearLayout) findViewById(R.id.llMoreInfoTabs);
		llMoreInfoTabs.addView(llDescRow);
		
	}
	
	private void displayMoreInfoTabs(String json) {
		try {
			LinearLayout llMoreInfoTabs = (LinearLayout) findViewById(R.id.llMoreInfoTabs);
			LinearLayout llPdfTabs = (LinearLayout) findViewById(R.id.llPdfTabs);
			final String rowText;
			
			// The special-price row appears only when the setting exists, the product has a code,
			// and the setting contains the lowercased code as a substring.
			String codes = GlobalCommon.getAppSetting("SpecialPriceInclude");
			if (codes != null) {
				//check for additional specials
				if (pd.strSpecialPriceCode.equals("") == false && codes.contains(pd.strSpecialPriceCode.toLowerCase())) {
					// rowText is final so the click listener can capture it.
					rowText = "About " + pd.strSpecialPriceText;
					LinearLayout llDescRow = (LinearLayout) mInflater.inflate(R.layout.product_desc_row, null);
					TextView tvName = (TextView) llDescRow.findViewById(R.id.tvName);
					tvName.setText(rowText);
					llDescRow.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent i = new Intent(cntx, QVCWebView.class);
							i.putExtra("TITLE", rowText);
							i.putExtra("RIGHT_TEXT", "");
							String url;
							url = GlobalCommon.getAppSetting("url-SpecialPriceInclude");
							// Every %@ in the URL setting is replaced with the code exactly as it
							// appears in pd, not lowercased.
							url = url.replace("%@", pd.strSpecialPriceCode);
							i.putExtra("URL", url);
							i.putExtra("PDIVIEW", true);
							i.putExtra("PDIVIEW_ITEMCONTROL", "");
							startActivityForResult(i, 0);
						}
			    	});
					llMoreInfoTabs.addView(llDescRow);
				}
			}
	    	
			// Regular tabs come before PDF tabs. Either list may be null, and a null list is
			// skipped.
			List<DescInfoTab> allTabs = new ArrayList<DescInfoTab>();
			if (pd.moreInfoTabs != null) {
				allTabs.addAll(pd.moreInfoTabs);	
			} 	
			if (pd.moreInfoPdfTabs != null) {
				allTabs.addAll(pd.moreInfoPdfTabs);
			}
			
			for (int i = 0; i < allTabs.size(); i++) {
				final DescInfoTab tab = allTabs.get(i);
				// A tab with a null or empty name gets no row.
				if (tab.name != null && tab.name.length() > 0) {
					LinearLayout llDescRow = (LinearLayout) mInflater.inflate(R.layout.product_desc_row, null);
					TextView tvName = (TextView) llDescRow.findViewById(R.id.tvName);
					tvName.setText(tab.name);
					llDescRow.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent i = new Intent(cntx, QVCWebView.class);
							i.putExtra("TITLE", tab.name);
							i.putExtra("RIGHT_TEXT", "");
							String url;
							// PDFs open through the doc-viewer prefix from settings, falling back
							// to the fixed viewer. tab.value is URL encoded before being appended.
							if (tab.isPDF) {
								String googleviewer = GlobalCommon.getAppSetting("url-google-doc-viewer");
								if (googleviewer != null && googleviewer.length() > 0) {
									url = googleviewer + Uri.encode(tab.value);
								} else {
									url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(tab.value);
								}
							} else {
								// Only non-PDF tabs get WRAP_HTML, and their value is used as the
								// URL unchanged.
								i.putExtra("WRAP_HTML", true);
								url = tab.value;
							}
							i.putExtra("URL", url);
							CoreMetrics.submitPageView("PRODUCTINFO>"+tab.name+": " + mProductNmbr +"-"+mProductDesc);
							startActivityForResult(i, 0);
						}
			    	});
					
					// PDF rows go to their own list and make the bottom divider visible. All other
					// rows join llMoreInfoTabs after the rows added earlier.
					if (tab.isPDF) {
						llPdfTabs.addView(llDescRow);
						findViewById(R.id.divPdfBottom).setVisibility(View.VISIBLE);
					} else {
						llMoreInfoTabs.addView(llDescRow);
					}
				}
			}
			
			//On separate thread, access PDI Web Services
			Thread t = new Thread() {
				   // Runs off the UI thread so the download does not block it. Views are touched
				   // only inside the posted runnable.
				   public void run() {
					   //reuse the cached nav items when they belong to this product
					   if (PDIncludesJSON.LastProductCached.equals(mProductNmbr) && PDIncludesJSON.NavItems != null && !PDIncludesJSON.NavItems.isEmpty()) {
						   mPDINavItems = PDIncludesJSON.NavItems;
					   } else {
						   // Otherwise the items are downloaded for this product. A null or empty
						   // result adds no rows.
						   mPDINavItems = PDIncludesJSON.downloadPDIncludes(mProductNmbr);
					   }
					   
					   // Rows must be added on the UI thread, and they land after every row added
					   // synchronously above.
					   runOnUiThread(new Runnable(){
					         public void run(){
					        	 
					 			if (mPDINavItems != null && mPDINavItems.size() > 0) {
					 				for (int i = 0; i < mPDINavItems.size(); i++) {
					 					
					 					final PDINavItem tab = mPDINavItems.get(i);
					 					
					 					LinearLayout llMoreInfoTabs = (LinearLayout) findViewById(R.id.llMoreInfoTabs);
					 					LinearLayout llDescRow = (LinearLayout) mInflater.inflate(R.layout.product_desc_row, null);
					 					TextView tvName = (TextView) llDescRow.findViewById(R.id.tvName);		
					 					// DisplayText is shown when DisplayDescription is empty.
					 					if (tab.DisplayDescription.equals("")) {
					 						tvName.setText(tab.DisplayText);
					 					} else {
					 						tvName.setText(tab.DisplayDescription);
					 					}
					 				    llDescRow.setOnClickListener(new OnClickListener() {
					 	     				public void onClick(View v) {
					 	     					 try {
					 	     						CoreMetrics.submitPageView("cm_sp=PRODUCT-_-DETAIL-_-[AdditionalInfo:APP]");
					 	     						
					 	     						// The handler builds the intent from the item, and a
					 	     						// null intent launches nothing. If the launch throws
					 	     						// ActivityNotFoundException, a toast is shown
					 	     						// instead of letting the exception leave the
					 	     						// listener.
					 	     						Intent i = PDIUriHandler.getIntentForUri(Desc.this, tab);
					 	     						if (i != null) {
					 	     							startActivityForResult(i, 0);
					 	     						}
					 	                      } catch (ActivityNotFoundException e) {
					 	                     	  Toast.makeText(Desc.this, 
					 	                     	                 "No app available to view PDF. Please install a PDF viewer app and try again.", 
					 	                     	                 Toast.LENGTH_SHORT).show();
					 	                      }
					 	     				}
					 	     	    	});
					 				    llMoreInfoTabs.addView(llDescRow);																		
					 				}
					 			}					        	 
					         }
					   });   
				   }
			   };
			   t.start();
			   
		} catch (Exception e) {
			Log.e(this.getLocalClassName(), "== displayMoreInfoTabs ==", e);
		}
	}
	
}
