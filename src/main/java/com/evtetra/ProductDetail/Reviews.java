/*
 * Shows a product's customer reviews as a paged list below a product header and a
 * rating-distribution header. onCreate builds the list's headers and footer. A worker thread then
 * calls fillData for the first page and hands the result to the UI thread. There loadProductData,
 * loadOverallReviewData and loadCustomerReviewData fill the header, the histogram and the first
 * rows. The footer carries a FooterViewTag with the next page URL; tapping it downloads that page
 * the same way and appends to the shared reviews list that ReviewListAdapter renders. The adapter
 * and the footer listener are set up only after the first download returns.
 */
package com.evtetra.ProductDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;
import com.evtetra.support.StarRatings;
import com.evtetra.support.UtilityQVC;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reviews extends QVCListActivity
{
	/**
	 * ReviewListAdapter wraps this very list, so pages that loadCustomerReviewData appends appear
	 * once notifyDataSetChanged is called; it is only modified on the UI thread.
	 */
	private ArrayList<Review> reviews = new ArrayList<Review>();   //The collection of reviews shown in the list.
	/**
	 * Assigned on the UI thread after the first download; the footer click handler calls
	 * notifyDataSetChanged on it, and that listener is attached only after this assignment.
	 */
	private ReviewListAdapter adapter = null;
	/**
	 * Written by the worker thread in onCreate and read in the runnable it posts; null when the
	 * download or the metrics step threw.
	 */
	private ReviewsData reviewsData = null;

	/**
	 * Any result for request code 1, whatever its resultCode, is passed on as RESULT_OK and this
	 * screen closes as well.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == 1)
		{
			setResult(RESULT_OK);
			finish();
		}
	}

    /**
     * Builds the list's two headers and footer, then downloads the first page off the UI thread.
     * Everything that touches views after the download is posted back with runOnUiThread, so the
     * progress indicator stays up until that runnable ends. The try block covers only this
     * synchronous setup; exceptions thrown inside the thread or the runnable are not caught here.
     */
    @Override
	public void onCreate(Bundle icicle)
    {
       super.onCreate(icicle);
	   try
	   {
			setContentView(R.layout.product_reviews);

			LayoutInflater inflater = getLayoutInflater();

			ListView listView = getListView();

			View headerView = null;

			//Add the product header information
			if (GlobalCommon.isCurrentMarket("UK"))
			{
				// Inflate the UK header
				headerView = inflater.inflate(R.layout.review_list_product_header_uk, null);
			}
			else
			{
				// Inflate the US header
				headerView = inflater.inflate(R.layout.review_list_product_header, null);
			}

			// Headers and footer are all added here, before setListAdapter runs in the later
			// callback, as older Android list views require; the product header goes first, so it
			// sits above the ratings header.
			listView.addHeaderView(headerView);

			//Add the Rating Distribution information
			headerView = inflater.inflate(R.layout.review_list_ratings_header, null);
			listView.addHeaderView(headerView);

			// Kept final so the runnable can show or hide it; its visibility and tag are decided
			// once the next-page link is known.
			final View footerView = inflater.inflate(R.layout.review_list_footer, null);

			listView.addFooterView(footerView);

			// Balanced by hideProgress in the UI runnable, which runs whether or not the download
			// succeeded.
			showProgress();

			Intent intent = getIntent();
			final Bundle extras = intent.getExtras();

			// The launching intent must carry extras with PRODUCT_NBR; without extras this line
			// throws, the catch below only logs it, and the progress indicator is never hidden.
			final String strProductNumber = extras.getString("PRODUCT_NBR");
			// The first "%@" in the url-review-format setting is replaced by the product number to
			// form the first page's URL; replaceFirst reads "%@" as a regular expression and gives
			// "$" and "\" in the number special meaning.
			final String strInitialURL = GlobalCommon.getAppSetting("url-review-format").replaceFirst("%@", strProductNumber);

			// Network work runs on this plain thread; only the posted runnable may touch views.
			Thread t = new Thread() {
				public void run() {
						reviewsData = fillData(strProductNumber, strInitialURL);
						runOnUiThread(new Runnable() {
							public void run() {
								// With null data nothing is filled in, but the adapter is still
								// created over the empty list and the progress indicator is
								// hidden.
								if (reviewsData != null) {
									ImageView ivImgProduct = (ImageView) Reviews.this.findViewById(R.id.imgProduct);

									String strImageURL = null;

									// For UK the image URL is built locally rather than taken from
									// the download. The "%@" placeholders in url-image-path are
									// filled in order with the number's first character
									// lowercased, its last two characters, the whole number
									// lowercased, ".001" and "?", and then img-small is appended.
									// For number "A12345" the values are "a", "45", "a12345",
									// ".001", "?". The number needs at least two characters for
									// the substring calls.
									if (GlobalCommon.isCurrentMarket("UK"))
									{
										// Set the size of ImageView to small.
										ViewGroup.LayoutParams layoutParams = ivImgProduct.getLayoutParams();

										if (layoutParams == null) {
											// 127 is in raw pixels; the constructor takes width,
											// then height.
											layoutParams = new ViewGroup.LayoutParams(127, 127);
										}
										else
										{
											layoutParams.height = 127;
											layoutParams.width = 127;
										}

										ivImgProduct.setLayoutParams(layoutParams);

										strImageURL = GlobalCommon.getAppSetting("url-image-path");

										strImageURL = strImageURL.replaceFirst("%@", strProductNumber.substring(0, 1).toLowerCase());

										strImageURL = strImageURL.replaceFirst("%@", strProductNumber.substring(strProductNumber.length() - 2));

										strImageURL = strImageURL.replaceFirst("%@", strProductNumber.toLowerCase());

										strImageURL = strImageURL.replaceFirst("%@", ".001");

										strImageURL = strImageURL.replaceFirst("%@", "?");

										strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));

									}
									else if (GlobalCommon.isCurrentMarket("US"))
									{
										// Any market other than UK or US leaves the URL null, so
										// FetchImageTask returns no bitmap and the view is
										// cleared.
										strImageURL = reviewsData.strImageURL;
									}

									//Fetch the image asynchronously
									FetchImageTask fit = new FetchImageTask(ivImgProduct);

									// AsyncTask.execute must be called from the UI thread, which
									// this runnable is on.
									fit.execute(strImageURL);

									// A blank or missing next-page link means there is no further
									// page, so the footer is hidden and left without a tag; a null
									// tag also makes the click listener ignore taps.
									if((reviewsData.strReviewsNextPageLink != null) && !("".equals(reviewsData.strReviewsNextPageLink.trim())))
									{
										//Handle the list's footer...if required.
										footerView.setVisibility(View.VISIBLE);

										// The tag carries both values the click handler passes to
										// fillData to request the following page.
										FooterViewTag footerViewTag = new FooterViewTag();
										footerViewTag.setProductNumber(strProductNumber);
										footerViewTag.setNextPageURL(reviewsData.strReviewsNextPageLink);
										footerView.setTag(footerViewTag);
									}
									else
									{
										footerView.setVisibility(View.GONE);
										footerView.setTag(null);
									}

									// The header comes from the data and the intent extras, and
									// the histogram from the review statistics. The first rows are
									// appended to reviews before the adapter is created below, so
									// its first draw already includes them.
									loadProductData(reviewsData, extras);

									loadOverallReviewData(reviewsData);

									//Load first round of reviews...
									loadCustomerReviewData(reviewsData, reviews);
								}

								// Created even when the first load failed, so the list always has
								// an adapter once the progress indicator is hidden.
								adapter = new ReviewListAdapter(Reviews.this, reviews);
								setListAdapter(adapter);

								// Attached only now that adapter exists, because the handler calls
								// adapter.notifyDataSetChanged.
								footerView.setOnClickListener(new FooterViewOnClickListener());

								hideProgress();

								LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
								llContainer.startAnimation(AnimationUtils.loadAnimation(Reviews.this, R.anim.slide_left_in));

							}
						});
				}
			};
			t.start();

	   }
	   catch(Exception e)
	   {
		   // Only exceptions from the setup above reach this handler.
		   com.evtetra.support.Log.e(this.getLocalClassName(), "== onCreate ==  " + e.toString());
	   }
    }

	/**
	 * Downloads one page of review data with ReviewsJSON, reports the product number and name
	 * through talkToCoreMetrics, then checks the shared network-error flag. It is called from
	 * worker threads, both for the first page and for each footer tap. It returns null if any step
	 * throws. If downloadData returns null, reading strName throws, the exception is logged and
	 * the network-error check is skipped.
	 */
	private ReviewsData fillData(String strProductNmbr, String strURL)
	{
		ReviewsData result = null;

		try
		{
			ReviewsJSON pj = new ReviewsJSON();

			result = pj.downloadData(strURL);

			HashMap<String, String> hmParams = new HashMap<String, String>();

			hmParams.put("pr", strProductNmbr);
			hmParams.put("9pd", result.strName);
			CoreMetrics.talkToCoreMetrics(9, hmParams);

			// When the flag is set, the Error activity is started with the product number and
			// fixed messages and this screen finishes; result is still returned, so callers may go
			// on to fill views.
			if ( GlobalCommon.bNetworkError )
			{
				Intent i = new Intent(this, com.evtetra.support.Error.class);
				i.putExtra("PRODUCT_NBR", strProductNmbr);
				i.putExtra("Error Title", "No Network Connection");
				i.putExtra("Error Header", "No Network Connection");
				i.putExtra("Error Response", "Sorry, there is no network connection at this time.");

				startActivity(i);
				finish();
			}
		}
		catch(Exception e)
		{
			com.evtetra.support.Log.e(this.getLocalClassName(), "== fillData ==  " + e.toString());
		}

		return result;
	}

	/**
	 * Fills the product header from reviewsData.strName and the price strings in the intent
	 * extras. Every key read here (QVCPrice, SPECIALPRICETEXT, SELLINGPRICE, CREDITTERMSDESC,
	 * SHIPPINGAMOUNT, and PRODUCT_NBR for UK) must be present: getString returns null for a
	 * missing key, and the string calls on it would throw. Values that are parsed must be numeric.
	 * Markets other than UK and US get only the name and the shipping line.
	 */
	private void loadProductData(ReviewsData reviewsData, Bundle extras)
	{

		TextView tvProductNbr = (TextView) findViewById(R.id.tvProductNbr);
		TextView tvProductName = (TextView) findViewById(R.id.tvProductName);
		TextView tvQVCLabel = (TextView) findViewById(R.id.tvQVCLabel);
		TextView tvQVCPrice = (TextView) findViewById(R.id.tvQVCPrice);
		TextView txtOTOPriceMessage = (TextView) findViewById(R.id.txtOTOPriceMessage);
		TextView txtOTOPrice = (TextView) findViewById(R.id.txtOTOPrice);
		TextView txtSHPrice = (TextView) findViewById(R.id.txtSHPrice);
		TextView txtPayments = (TextView) findViewById(R.id.txtPayments);

		tvProductName.setText(reviewsData.strName);

		if (GlobalCommon.isCurrentMarket("UK"))
		{
			tvProductNbr.setText(extras.getString("PRODUCT_NBR"));
			tvProductNbr.setVisibility(View.VISIBLE);

			txtOTOPriceMessage.setTextColor(Color.parseColor("#e97400"));
			txtOTOPrice.setTextColor(Color.parseColor("#000000"));

			// UK prices are shown only when QVCPrice is neither empty nor "0"; otherwise the price
			// views keep their layout defaults.
			if (!extras.getString("QVCPrice").equals("") &&
					!extras.getString("QVCPrice").equals("0"))
			{
				// A special price text that is non-empty and lacks the checked literal means an
				// offer. The QVCPrice value is then struck through and SELLINGPRICE is shown in
				// bold orange beside the offer text. Otherwise only the QVCPrice value is shown,
				// in black, and the offer text is hidden.
				if (extras.getString("SPECIALPRICETEXT").equals("") == false &&
						!extras.getString("SPECIALPRICETEXT").contains("QVC Price"))
				{
					tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");

					tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("QVCPrice"))));
					tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

					txtOTOPriceMessage.setText(extras.getString("SPECIALPRICETEXT") );
					txtOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("SELLINGPRICE"))));
					txtOTOPrice.setTextColor (getResources().getColor(R.color.orange));
					txtOTOPrice.setTypeface(null, Typeface.BOLD);
					txtSHPrice.setTextColor(getResources().getColor(R.color.orange));
				}
				else
				{
					tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");

					txtOTOPriceMessage.setVisibility(View.GONE);
					txtOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("QVCPrice"))));
					txtOTOPrice.setTextColor (getResources().getColor(R.color.black));
				}
			}

			// Empty credit terms hide the payments line.
			if (extras.getString("CREDITTERMSDESC").equals("") == true)
			{
				txtPayments.setVisibility(View.GONE);
			}
			else
			{
				txtPayments.setText(extras.getString("CREDITTERMSDESC"));
				tvProductNbr.setVisibility(View.VISIBLE);
			}

		}
		else if (GlobalCommon.isCurrentMarket("US"))
		{
			// US hides the product number and always styles the offer price bold orange.
			tvProductNbr.setVisibility(View.GONE);
			txtOTOPriceMessage.setTextColor(getResources().getColor(R.color.orange));
			txtOTOPrice.setTextColor(getResources().getColor(R.color.orange));
			txtOTOPrice .setTypeface(null, Typeface.BOLD);

			// Hide the QVC price label and field when the special price text already is the QVC price
			if (extras.getString("SPECIALPRICETEXT").contains("QVC"))
			{
				tvQVCLabel.setVisibility(View.GONE);
				tvQVCPrice.setVisibility(View.GONE);
			}
			else
			{
				tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
				tvQVCPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("QVCPrice"))));

				// The QVCPrice value is struck through only when a non-zero SELLINGPRICE replaces
				// it; SELLINGPRICE must parse as a number whenever it is not empty.
				if (!(extras.getString("SELLINGPRICE").equals("")) && (Double.parseDouble(extras.getString("SELLINGPRICE")) != 0.0))
				{
					tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}

			txtOTOPriceMessage.setText(extras.getString("SPECIALPRICETEXT") + ": ");

			// The offer line shows SELLINGPRICE if it is non-zero. Failing that, it shows the
			// QVCPrice value when the special text contains "QVC", and otherwise no price. For
			// example, SELLINGPRICE "0" with a text containing "QVC" shows the QVCPrice value.
			if (!extras.getString("SELLINGPRICE").equals("") && Double.parseDouble(extras.getString("SELLINGPRICE")) != 0.0)
			{
				txtOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("SELLINGPRICE"))));
			}
			else
			{
				if (extras.getString("SPECIALPRICETEXT").contains("QVC"))
				{
					txtOTOPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("QVCPrice"))));
				}
				else
					txtOTOPrice.setVisibility(View.GONE);
			}

			txtPayments.setVisibility(View.GONE);
		}

		// Ship Handle Price
		if (extras.getString("SHIPPINGAMOUNT").equals("0") == true)
		{
			txtSHPrice.setVisibility(View.GONE);
		}
		else
		{
			txtSHPrice.setText(String.format(getString(R.string.text_ship_handle_price),
					Html.fromHtml(getString(R.string.shippingandhandling).trim()),
					UtilityQVC.formatCurrency(Double.parseDouble(extras.getString("SHIPPINGAMOUNT")))));
		}

	}

	/**
	 * Fills the overall star rating, the review count, five histogram bars with their counts, and
	 * the recommendation sentence from the review statistics. Each non-null statistics entry
	 * rewrites the same views, so the last one wins. Only JSONException is caught; number-parsing
	 * and bitmap errors are not caught here.
	 */
	private void loadOverallReviewData(ReviewsData reviewsData)
	{
		try
		{
			for (int statIndex = 0; statIndex < reviewsData.jaryReviewStatistics.length(); statIndex++)
			{
				if (reviewsData.jaryReviewStatistics.isNull(statIndex) == false)
				{
					JSONObject jobjReviewStatistics = reviewsData.jaryReviewStatistics.getJSONObject(statIndex);

					//Load Overall Review Data
					double dStarRating = Double.valueOf(jobjReviewStatistics.getString("AverageOverallRating"));

					// Lookup the overall review data view
					ImageView ivStarRating = (ImageView) findViewById(R.id.ivStarRating);

					// update the star rating Bitmap
					ivStarRating.setImageBitmap(StarRatings.getStarRating(dStarRating));

					// Lookup textviews for changing later, display review count
					TextView tvCustomerNumberOfReviews = (TextView) findViewById(R.id.tvCustomerNumberOfReviews);
					// This text is replaced a few lines below by the formatted rating-count
					// string, which is what stays shown.
					tvCustomerNumberOfReviews.setText("(" + jobjReviewStatistics.getString("TotalReviewCount") + getString(R.string.reviews) + ")");
					tvCustomerNumberOfReviews.setGravity(Gravity.LEFT);

					//Load Ratings and Recommendations information
					reviewsData.strTotalReviewCount = jobjReviewStatistics.getString("TotalReviewCount");
					tvCustomerNumberOfReviews.setText(String.format(getString(R.string.reviews_label_rating_count), reviewsData.strTotalReviewCount));

					//Load the TextViews and Histogram bars
					if (reviewsData.strTotalReviewCount.equals("0") == false)
					{
						String strCount1 = "0";
						String strCount2 = "0";
						String strCount3 = "0";
						String strCount4 = "0";
						String strCount5 = "0";

						// Reads at most the first five distribution items and maps each by
						// RatingValue. Values outside 1 to 5 are ignored, a repeated value keeps
						// the later count, and a star with no item stays "0".
						for (int i = 0; ((i < 5) && (i < reviewsData.jaryRatingDistributionItem.length())); i++)
						{
							JSONObject jobjRatingDistributionItem = reviewsData.jaryRatingDistributionItem.getJSONObject(i);

							switch (Integer.parseInt(jobjRatingDistributionItem.getString("RatingValue"))) {
								case 1:
									strCount1 = jobjRatingDistributionItem.getString("Count");
									break;

								case 2:
									strCount2 = jobjRatingDistributionItem.getString("Count");
									break;

								case 3:
									strCount3 = jobjRatingDistributionItem.getString("Count");
									break;

								case 4:
									strCount4 = jobjRatingDistributionItem.getString("Count");
									break;

								case 5:
									strCount5 = jobjRatingDistributionItem.getString("Count");
									break;
							}
						}

						// The full bar; every partial bar is a left-hand crop of this one bitmap.
						Bitmap bmClip = BitmapFactory.decodeResource(getResources(), R.drawable.cr_histogram_full);
						ImageView ivStarBarGraph = null;
						Bitmap bmStarGraph = null;
						BitmapDrawable bdStarGraph = null;
						int iWidth = 0;
						Double dPercentage;
						TextView tvStarCount = null;

						// ------------------------ 5 star -----------------------
						ivStarBarGraph = (ImageView) findViewById(R.id.iv5StarBarGraph);
						// A count of "0" leaves the bar untouched, a count equal to the total uses
						// the full drawable, and anything else is cropped in proportion.
						// dPercentage is the missing share, so iWidth = ceil(width × count /
						// total): with a 200-pixel bar, 3 of 12 reviews gives dPercentage 0.75 and
						// iWidth 50. The view is then scrolled by half the cropped-away width, 75
						// pixels here, on top of its current scroll. The equality check compares
						// strings.
						if (strCount5.equals("0") == false && reviewsData.strTotalReviewCount.equals("0") == false)
						{
							if (strCount5.equals(reviewsData.strTotalReviewCount) == true)
								ivStarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							else
							{
								dPercentage = 1 - Double.parseDouble(strCount5) / Double.parseDouble(reviewsData.strTotalReviewCount);
								iWidth = (int) Math.ceil((bmClip.getWidth() - bmClip.getWidth() * dPercentage));
								bmStarGraph = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());
								bdStarGraph = new BitmapDrawable(getResources(), bmStarGraph);
								ivStarBarGraph.setImageDrawable(bdStarGraph);
								ivStarBarGraph.scrollTo(ivStarBarGraph.getScrollX() + ((bmClip.getWidth() - iWidth) / 2), ivStarBarGraph.getScrollY());
							}
						}

						// The count label is set whether or not a bar was drawn.
						tvStarCount = (TextView) findViewById(R.id.tv5StarCount);
						tvStarCount.setText(strCount5);

						// ------------------------ 4 star -----------------------
						ivStarBarGraph = (ImageView) findViewById(R.id.iv4StarBarGraph);
						// Same as the 5-star bar, using the 4-star count.
						if (strCount4.equals("0") == false && reviewsData.strTotalReviewCount.equals("0") == false)
						{
							if (strCount4.equals(reviewsData.strTotalReviewCount) == true)
								ivStarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							else
							{
								dPercentage = 1 - Double.parseDouble(strCount4) / Double.parseDouble(reviewsData.strTotalReviewCount);
								iWidth = (int) Math.ceil((bmClip.getWidth() - bmClip.getWidth() * dPercentage));
								bmStarGraph = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());
								bdStarGraph = new BitmapDrawable(getResources(), bmStarGraph);
								ivStarBarGraph.setImageDrawable(bdStarGraph);
								ivStarBarGraph.scrollTo(ivStarBarGraph.getScrollX() + ((bmClip.getWidth() - iWidth) / 2), ivStarBarGraph.getScrollY());
							}
						}

						tvStarCount = (TextView) findViewById(R.id.tv4StarCount);
						tvStarCount.setText(strCount4);

						// ------------------------ 3 star -----------------------
						ivStarBarGraph = (ImageView) findViewById(R.id.iv3StarBarGraph);
						// Same as the 5-star bar, using the 3-star count.
						if (strCount3.equals("0") == false && reviewsData.strTotalReviewCount.equals("0") == false)
						{
							if (strCount3.equals(reviewsData.strTotalReviewCount) == true)
								ivStarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							else
							{
								dPercentage = 1 - Double.parseDouble(strCount3) / Double.parseDouble(reviewsData.strTotalReviewCount);
								iWidth = (int) Math.ceil((bmClip.getWidth() - bmClip.getWidth() * dPercentage));
								bmStarGraph = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());
								bdStarGraph = new BitmapDrawable(getResources(), bmStarGraph);
								ivStarBarGraph.setImageDrawable(bdStarGraph);
								ivStarBarGraph.scrollTo(ivStarBarGraph.getScrollX() + ((bmClip.getWidth() - iWidth) / 2), ivStarBarGraph.getScrollY());
							}
						}

						tvStarCount = (TextView) findViewById(R.id.tv3StarCount);
						tvStarCount.setText(strCount3);

						// ------------------------ 2 star -----------------------
						ivStarBarGraph = (ImageView) findViewById(R.id.iv2StarBarGraph);
						// Same as the 5-star bar, using the 2-star count.
						if (strCount2.equals("0") == false && reviewsData.strTotalReviewCount.equals("0") == false)
						{
							if (strCount2.equals(reviewsData.strTotalReviewCount) == true)
								ivStarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							else
							{
								dPercentage = 1 - Double.parseDouble(strCount2) / Double.parseDouble(reviewsData.strTotalReviewCount);
								iWidth = (int) Math.ceil((bmClip.getWidth() - bmClip.getWidth() * dPercentage));
								bmStarGraph = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());
								bdStarGraph = new BitmapDrawable(getResources(), bmStarGraph);
								ivStarBarGraph.setImageDrawable(bdStarGraph);
								ivStarBarGraph.scrollTo(ivStarBarGraph.getScrollX() + ((bmClip.getWidth() - iWidth) / 2), ivStarBarGraph.getScrollY());
							}
						}

						tvStarCount = (TextView) findViewById(R.id.tv2StarCount);
						tvStarCount.setText(strCount2);

						// ------------------------ 1 star -----------------------
						ivStarBarGraph = (ImageView) findViewById(R.id.iv1StarBarGraph);
						// Same as the 5-star bar, using the 1-star count.
						if (strCount1.equals("0") == false && reviewsData.strTotalReviewCount.equals("0") == false)
						{
							if (strCount1.equals(reviewsData.strTotalReviewCount) == true)
								ivStarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							else
							{
								dPercentage = 1 - Double.parseDouble(strCount1) / Double.parseDouble(reviewsData.strTotalReviewCount);
								iWidth = (int) Math.ceil((bmClip.getWidth() - bmClip.getWidth() * dPercentage));
								bmStarGraph = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());
								bdStarGraph = new BitmapDrawable(getResources(), bmStarGraph);
								ivStarBarGraph.setImageDrawable(bdStarGraph);
								ivStarBarGraph.scrollTo(ivStarBarGraph.getScrollX() + ((bmClip.getWidth() - iWidth) / 2), ivStarBarGraph.getScrollY());
							}
						}

						tvStarCount = (TextView) findViewById(R.id.tv1StarCount);
						tvStarCount.setText(strCount1);

						TextView tvPercentages = (TextView) findViewById(R.id.tvPercentages);
						// The recommended share is RecommendedCount × 100 / total, rounded half up
						// to a whole number. For example, 7 of 12 gives 58.33, shown as "58%", and
						// 1 of 8 gives 12.5, shown as "13%". The total must be an integer string
						// for parseInt; a non-positive total leaves the percentage at "0".
						BigDecimal bdRecommendedCount = new BigDecimal(jobjReviewStatistics.getString("RecommendedCount"));
						BigDecimal bdTotalReviewCount = new BigDecimal(reviewsData.strTotalReviewCount);
						String strPercentage = "0";

						if (Integer.parseInt(bdTotalReviewCount.toString()) > 0)
							strPercentage = bdRecommendedCount.scaleByPowerOfTen(2).divide(bdTotalReviewCount, 0, BigDecimal.ROUND_HALF_UP).toPlainString();

						StringBuffer recommendationText = new StringBuffer();
						// The template receives the recommended count, the total and the
						// percentage with its "%" sign, in that order.
						recommendationText.append(String.format(getString(R.string.reviews_label_recommended_text), bdRecommendedCount, bdTotalReviewCount, strPercentage + "%"));

						tvPercentages.setText(recommendationText.toString());

					}
				}
			}
		}
		catch(JSONException e)
		{
			com.evtetra.support.Log.e(this.getLocalClassName(), "== loadReviews ==  " + e.toString());
		}
	}

	/**
	 * Walks the pages in jaryReviews, their "Review" arrays and each review's "Reviewer" array,
	 * adding one Review per non-null reviewer entry. A review with two reviewer entries is added
	 * twice, and one without an array is skipped. The list is never cleared, so later pages
	 * accumulate. A failure on one entry drops only that entry; a failure outside the inner try
	 * stops the walk but keeps what was already added. Null arguments return with no change.
	 */
	private void loadCustomerReviewData(ReviewsData reviewsData, ArrayList<Review> reviews)
	{
		if ((reviewsData == null) || (reviews == null))
			return;

		// The pattern in GlobalCommon.dateFormat must match the rearranged date strings built
		// below for each market.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(GlobalCommon.dateFormat);

		try
		{
			JSONArray jaryReview;
			JSONArray jaryReviewer;
			JSONObject jobjReviewer;
			JSONObject jobjReview;
			JSONObject jobjReviews;
			Review review;
			// Declared outside the loops, so in a market other than UK or US it keeps the previous
			// named reviewer's value, or null.
			Date submissionDate = null;
			String reviewerDisplayName;

			for (int pageIndex = 0; pageIndex < reviewsData.jaryReviews.length(); pageIndex++)
			{
				if (reviewsData.jaryReviews.isNull(pageIndex) == false)
				{
					jobjReviews = reviewsData.jaryReviews.getJSONObject(pageIndex);

					// Only array-valued "Review" entries are processed
					if (jobjReviews.has("Review") && (jobjReviews.get("Review") instanceof JSONArray))
					{
						jaryReview = jobjReviews.getJSONArray("Review");

						for (int reviewIndex = 0; reviewIndex < jaryReview.length(); reviewIndex++)
						{
							if (jaryReview.isNull(reviewIndex) == false)
							{
								jobjReview = jaryReview.getJSONObject(reviewIndex);

								// Only array-valued "Reviewer" entries are processed
								if (jobjReview.has("Reviewer") && (jobjReview.get("Reviewer") instanceof JSONArray))
								{
									jaryReviewer = jobjReview.getJSONArray("Reviewer");

									for (int reviewerIndex = 0; reviewerIndex < jaryReviewer.length(); reviewerIndex++)
									{
										if (jaryReviewer.isNull(reviewerIndex) == false)
										{
											try
											{
												jobjReviewer = jaryReviewer.getJSONObject(reviewerIndex);
												review = new Review();

												review.setTitle(jobjReview.getString("Title"));

												reviewerDisplayName = jobjReviewer.getString("DisplayName");

												// A blank display name leaves both name and date
												// null, which the adapter shows as an anonymous
												// review.
												if ((reviewerDisplayName != null) && !"" .equals(reviewerDisplayName.trim()))
												{
													review.setReviewerDisplayName(reviewerDisplayName);

													// Keeps the first ten characters of a yyyy-MM-dd
													// timestamp with dashes turned to slashes, giving
													// "yyyy/MM/dd". UK reorders this to "dd/MM/yyyy"
													// from the day, "/MM/" and the year. US builds
													// "MM/dd/yyyy" from "MM/", the day, a slash and the
													// year. A timestamp shorter than ten characters
													// throws and drops the entry.
													String submissionTime = jobjReview.getString("SubmissionTime").substring(0,10).replaceAll("-", "/");

													if (GlobalCommon.isCurrentMarket("UK"))
														submissionDate = dateFormatter.parse(submissionTime.substring(8,10) + submissionTime.substring(4, 8) + submissionTime.substring(0, 4));
													else if(GlobalCommon.isCurrentMarket("US"))
														submissionDate = dateFormatter.parse(submissionTime.substring(5,8) + submissionTime.substring(8, 10) + "/" + submissionTime.substring(0, 4));

													review.setSubmissionDate(submissionDate);
												}

												// Rating must be an integer string, otherwise the
												// entry is dropped, because the add comes last.
												review.setRating(Integer.valueOf(jobjReview.getString("Rating")));
												review.setReviewText(jobjReview.getString("ReviewText"));

												reviews.add(review);
											}
											catch (Exception e)
											{
												com.evtetra.support.Log.d(this.getLocalClassName(), "== loadCustomerReviewData ==  " + e.toString());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			com.evtetra.support.Log.d(this.getLocalClassName(), "== loadCustomerReviewData ==  " + e.toString());
		}

	}


	/**
	 * Renders each Review from review_list_item. The simple_list_item_1 given to the superclass is
	 * never inflated, because getView builds every row itself.
	 */
	private class ReviewListAdapter extends ArrayAdapter<Review>
	{
		private ReviewListAdapter(Context context, ArrayList<Review> reviewList)
		{
			super(context, android.R.layout.simple_list_item_1, reviewList);
		}

		@Override
		public View getView(int position,View convertView, ViewGroup parent)
		{
			View singleRow = convertView;
			ReviewListItemTag reviewListItemTag = null;

			if (singleRow == null)
			{
				singleRow = getLayoutInflater().inflate(R.layout.review_list_item, null);
			}

			// Recycled rows already carry their holder tag, so the child lookups run once per
			// inflated row.
			reviewListItemTag = (ReviewListItemTag) singleRow.getTag();

			if (reviewListItemTag == null)
			{
				reviewListItemTag = new ReviewListItemTag();

				reviewListItemTag.tvHeader = (TextView) singleRow.findViewById(R.id.tvHeader);
				reviewListItemTag.tvDisplayName = (TextView) singleRow.findViewById(R.id.tvDisplayName);
				reviewListItemTag.tvReviewText = (TextView) singleRow.findViewById(R.id.tvReviewText);
				reviewListItemTag.ivStarRating = (ImageView) singleRow.findViewById(R.id.ivStarRating);

				// store the list item data structure into the singleRow
				singleRow.setTag(reviewListItemTag);
			}

			Review review = getItem(position);

			reviewListItemTag.tvHeader.setText(review.getTitle());

			// A null display name marks an anonymous review and shows the anonymous label.
			// Otherwise the name and submission date fill the cust_review_date template, and
			// SimpleDateFormat.format needs a non-null date.
			if (review.getReviewerDisplayName() == null)
			{
				reviewListItemTag.tvDisplayName.setText(getString(R.string.reviews_label_anonymous_reviewer));
			}
			else
			{
				// A new formatter is built for each row from the reviews_date_format resource.
				SimpleDateFormat dateFormatter = new SimpleDateFormat(getString(R.string.reviews_date_format));

				reviewListItemTag.tvDisplayName.setText(String.format(getString(R.string.cust_review_date), review.getReviewerDisplayName(), dateFormatter.format(review.getSubmissionDate())));
			}

			reviewListItemTag.tvReviewText.setText(review.getReviewText());

			// If the star bitmap cannot be made, the failure is only logged and a recycled row
			// keeps the previous review's stars.
			try
			{
				reviewListItemTag.ivStarRating.setImageBitmap(StarRatings.getStarRating(Double.valueOf(review.getRating())));
			}
			catch(Exception e)
			{
				com.evtetra.support.Log.i(Reviews.this.getLocalClassName(), "== getView == " + e.toString());
				e.printStackTrace();
			}

			return singleRow;
		}
	}

	/**
	 * Holder for a row's child views, stored as the row's tag by getView.
	 */
	private class ReviewListItemTag
	{
		TextView tvHeader = null;
		TextView tvDisplayName = null;
		TextView tvReviewText = null;
		ImageView ivStarRating = null;
	}

	/**
	 * One displayed review; a null reviewerDisplayName means anonymous, and submissionDate is set
	 * only together with a name.
	 */
	private class Review
	{
		private String title;

		private String reviewerDisplayName;

		private String reviewText;

		private int rating;

		private Date submissionDate;

		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public void setRating(int rating)
		{
			this.rating = rating;
		}

		public String getReviewerDisplayName()
		{
			return reviewerDisplayName;
		}

		public void setReviewerDisplayName(String reviewerDisplayName)
		{
			this.reviewerDisplayName = reviewerDisplayName;
		}

		public String getReviewText()
		{
			return reviewText;
		}

		public void setReviewText(String reviewText)
		{
			this.reviewText = reviewText;
		}

		public int getRating()
		{
			return rating;
		}

		public Date getSubmissionDate()
		{
			return submissionDate;
		}

		public void setSubmissionDate(Date submissionDate)
		{
			this.submissionDate = submissionDate;
		}
	}

	/**
	 * Loads the product image through ImageCache on the AsyncTask worker and sets it on the given
	 * view when done.
	 */
	private class FetchImageTask extends AsyncTask<String, Void, Bitmap>
	{
		private ImageView imageView;

		private FetchImageTask(ImageView imageView)
		{
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... strings)
		{
			Bitmap result = null;

			// Exactly one non-empty URL is expected; anything else yields null.
			if ((strings != null) && (strings.length == 1))
			{
				String strDisplayImageURL = strings[0];

				if ((strDisplayImageURL != null) && !"".equals(strDisplayImageURL))
					result = ImageCache.getImageForUrl(Reviews.this, strDisplayImageURL, true);
			}

			return result;
		}

		/**
		 * Runs on the UI thread; a null bitmap clears the view.
		 */
		protected void onPostExecute(Bitmap bitmap)
		{
			imageView.setImageBitmap(bitmap);
		}

	}

	/**
	 * Stored as the footer's tag while another page can be fetched; a null tag tells the click
	 * handler there is nothing to load.
	 */
	private class FooterViewTag
	{

		private String productNumber;

		private String nextPageURL;

		public String getProductNumber()
		{
			return productNumber;
		}

		public void setProductNumber(String productNumber)
		{
			this.productNumber = productNumber;
		}

		public String getNextPageURL()
		{
			return nextPageURL;
		}

		public void setNextPageURL(String nextPageURL)
		{
			this.nextPageURL = nextPageURL;
		}
	}

	/**
	 * Loads the next review page when the footer is tapped. It swaps the load-more text for a
	 * progress bar and fetches with fillData on a worker thread. Then, on the UI thread, it
	 * appends the new reviews and updates or hides the footer.
	 */
	private class FooterViewOnClickListener implements View.OnClickListener
	{
		public void onClick(final View footerView)
		{
			// A null tag means there is no further page or a page is loading, so the click is ignored.
			final FooterViewTag footerViewTag = (FooterViewTag) footerView.getTag();

			if (footerViewTag != null)
			{
				footerView.setTag(null);
				// The footer layout's root must be a LinearLayout for this cast.
				LinearLayout llFooter = (LinearLayout) footerView;


				final TextView tvLoadMore = (TextView) llFooter.findViewById(R.id.tvLoadMore);
				tvLoadMore.setVisibility(View.GONE);

				final ProgressBar pbLoading = (ProgressBar) llFooter.findViewById(R.id.pbLoading);
				pbLoading.setVisibility(View.VISIBLE);

				final Thread t = new Thread()
				{
					public void run()
					{
						// Uses the same product number and the URL from the tag; fillData may also
						// open the error screen and finish this activity.
						final ReviewsData nextPageData = fillData(footerViewTag.getProductNumber(), footerViewTag.getNextPageURL());

						runOnUiThread(new Runnable()
						{
							public void run()
							{
								// On success the tag is reused with the new link, or the footer is
								// hidden when there is none, before the rows are appended.
								if (nextPageData != null)
								{
									if((nextPageData.strReviewsNextPageLink != null) &&
											!("".equals(nextPageData.strReviewsNextPageLink.trim())))
									{
										//Handle the list's footer...if required.
										footerView.setVisibility(View.VISIBLE);
										// Only the URL changes; the product number stays as set at
										// the first load.
										footerViewTag.setNextPageURL(nextPageData.strReviewsNextPageLink);
										footerView.setTag(footerViewTag);
									}
									else
									{
										footerView.setVisibility(View.GONE);
										footerView.setTag(null);
									}

									tvLoadMore.setVisibility(View.VISIBLE);
									pbLoading.setVisibility(View.GONE);

									//Load next round of reviews...
									loadCustomerReviewData(nextPageData, reviews);

									// The list was changed directly, not through the adapter, so
									// the adapter must be told to redraw.
									adapter.notifyDataSetChanged();
								}
								else
								{
									// On failure the tag is restored, so another tap retries the
									// same page.
									footerView.setTag(footerViewTag);
									tvLoadMore.setVisibility(View.VISIBLE);
									pbLoading.setVisibility(View.GONE);
								}
							}
						});
					}
				};

				t.start();
			}
		}
	}
}
