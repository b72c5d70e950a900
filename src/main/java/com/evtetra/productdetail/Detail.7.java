package com.evtetra.ProductDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtetra.R;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.StarRatings;
import com.evtetra.support.UtilityQVC;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details page
 *
 */
public class Detail extends QVCActivity {

	/**
	 * Used as the context for dp-to-pixel conversion of the star paddings.
	 */
	private Context cntx = this;
	/** product's reviews data */
	private ReviewsData pr = null;

	private RelativeLayout rlCustomerReviewsLayout = null;
	private LinearLayout llCustomerReviewsLayout = null;
	private LinearLayout llCustomerReviews = null;
			
	public String pstrHeadline = "";

	/**
	 * Load customer reviews section.
	 */
	private void loadReviews() {
		// With no review data, the whole section is hidden, including the write-review entry. The
		// three layouts must already be assigned before this runs.
		if (pr == null) {
			// hide reviews tags
			llCustomerReviewsLayout.setVisibility(View.GONE);
			llCustomerReviews.setVisibility(View.GONE);
			rlCustomerReviewsLayout.setVisibility(View.GONE);
			findViewById(R.id.divReviews).setVisibility(View.GONE);
			TextView tvWriteReview = (TextView) findViewById(R.id.divWriteReview);
			tvWriteReview.setVisibility(View.GONE);
		} else {

			// Every statistic that passes the check appends a complete block of views: header,
			// five bars and percentage.
			for (int statIndex = 0; statIndex < pr.jaryReviewStatistics.length(); statIndex++) {
				try {
					// A block is built only for a non-null statistic, a nonzero overall total and
					// a headline other than that exact text. A non-numeric total throws
					// NumberFormatException, which the JSONException handler below does not catch.
					if( (!pr.jaryReviewStatistics.isNull(statIndex)) && (Integer.parseInt(pr.strTotalReviewCount) != 0) && (!pstrHeadline.equals("Today's Special Value")) ) {
						JSONObject jobjReviewStatistics = pr.jaryReviewStatistics.getJSONObject(statIndex);

						LinearLayout llCustomerRating = new LinearLayout(this);			
						llCustomerRating.setGravity(Gravity.CENTER_VERTICAL);
						llCustomerRating.setOrientation(LinearLayout.HORIZONTAL);
						
						ImageView ivStarRating0 = new ImageView(this);
						// The negative left padding pulls these stars 3 dp to the left. The stars
						// in the header row further down use a positive 3 dp instead.
						ivStarRating0.setPadding(-UtilityQVC.dip(3,cntx), UtilityQVC.dip(1,cntx), 0, 0);
						llCustomerRating.addView(ivStarRating0);
						
						// The average arrives as a string. A value that is not a number throws
						// NumberFormatException rather than JSONException.
						double dStarRating = Double.valueOf( jobjReviewStatistics.getString("AverageOverallRating"));					
						ivStarRating0.setImageBitmap(StarRatings.getStarRating(dStarRating));
						
						TextView tvNumberOfReviews = new TextView(this);
						tvNumberOfReviews.setText(" (" + jobjReviewStatistics.getString("TotalReviewCount") + getString(R.string.reviews) + ")");
						tvNumberOfReviews.setGravity(Gravity.LEFT);
	    				tvNumberOfReviews.setPadding(0, 0, 0, 0);
						llCustomerRating.addView(tvNumberOfReviews);
						
						llCustomerReviews.addView(llCustomerRating);

						// These wrap-content params are shared by every header, count and
						// percentage text added below.
						LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
							        LinearLayout.LayoutParams.WRAP_CONTENT,
							        LinearLayout.LayoutParams.WRAP_CONTENT);
						
						// layout to hold overall rating stars star images and count
						LinearLayout llCustomerOverallRatingLayout = new LinearLayout(Detail.this);
						llCustomerOverallRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
						llCustomerOverallRatingLayout.setGravity(Gravity.CENTER_VERTICAL);

						// system style for Customer Reviews Header
						TextView tvCustomerOverallRating = UtilityQVC.styledTextView(Detail.this, Typeface.BOLD);
						tvCustomerOverallRating.setText(getString(R.string.customer_reviews));
						tvCustomerOverallRating.setGravity(Gravity.LEFT);
	    				tvCustomerOverallRating.setPadding(5, 5, 5, 5);
						llCustomerOverallRatingLayout.addView(tvCustomerOverallRating);
							    					
						ImageView ivStarRating = new ImageView(Detail.this);
						ivStarRating.setPadding(UtilityQVC.dip(3,cntx), UtilityQVC.dip(1,cntx), 0, 0);
	    				ivStarRating.setImageBitmap(StarRatings.getStarRating(dStarRating));
	    				llCustomerOverallRatingLayout.addView(ivStarRating);

						TextView tvCustomerNumberOfReviews = new TextView(this);
						tvCustomerNumberOfReviews.setText(" (" + jobjReviewStatistics.getString("TotalReviewCount") + getString(R.string.reviews) + ")");
						tvCustomerNumberOfReviews.setGravity(Gravity.LEFT);
	    				tvCustomerNumberOfReviews.setPadding(5, 5, 5, 5);
	    				llCustomerOverallRatingLayout.addView(tvCustomerNumberOfReviews);
	    				
						// This overwrites the shared total with this statistic's own count. The
						// bars and the percentage below divide by it, so this line must stay ahead
						// of them.
						pr.strTotalReviewCount = jobjReviewStatistics.getString("TotalReviewCount");
						llCustomerReviewsLayout.addView(llCustomerOverallRatingLayout);		

						
						// =========== RatingsDistributionItem start ================
						if (!jobjReviewStatistics.getString("TotalReviewCount").equals("0")) {
							// Each star value defaults to "0", so a value missing from the
							// distribution shows an empty bar and a count of 0.
							String strRating5 = "0";
							String strRating4 = "0";
							String strRating3 = "0";
							String strRating2 = "0";
							String strRating1 = "0";

							// read the review count for each star value
							for (int i = 0; i < 5 && i < pr.jaryRatingDistributionItem.length(); i++) {
								JSONObject jobjRatingDistributionItem = pr.jaryRatingDistributionItem.getJSONObject(i);

								// A non-numeric RatingValue throws NumberFormatException here.
								switch (Integer.parseInt(jobjRatingDistributionItem.getString("RatingValue"))) {
								case 1:
									strRating1 = jobjRatingDistributionItem.getString("Count");
									break;
								case 2:
									strRating2 = jobjRatingDistributionItem.getString("Count");
									break;
								case 3:
									strRating3 = jobjRatingDistributionItem.getString("Count");
									break;
								case 4:
									strRating4 = jobjRatingDistributionItem.getString("Count");
									break;
								case 5:
									strRating5 = jobjRatingDistributionItem.getString("Count");
									break;
								}
							}
							
							// ====================== 5 star box ======================

							LinearLayout llCustomer5StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer5StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer5StarRatingLayout.setVerticalGravity(Gravity.CENTER);

							// 5 star header
							TextView tv5StarHeader = new TextView(this);
							tv5StarHeader.setText(getString(R.string.reviews_label_five_stars_text));
							tv5StarHeader.setPadding(8, 0, 20, 0);				
							llCustomer5StarRatingLayout.addView(tv5StarHeader, lParams);

							// Decoded once and shared as the crop source for all five bars. Its
							// width is the width of a full bar.
							Bitmap bmClip = BitmapFactory.decodeResource(getResources(), R.drawable.cr_histogram_full);
			
							// star's graph bar image
							ImageView iv5StarBarGraph = new ImageView(Detail.this);
							// These checks come before the division. A zero count or total shows
							// the empty image, which avoids a zero-width crop (createBitmap
							// rejects a width of 0) and a division by zero. A count equal to the
							// total shows the full image uncropped. Both checks compare text, so
							// "0" and "00" count as different values.
							if (strRating5.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv5StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating5.equals(pr.strTotalReviewCount)) {
								iv5StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								// The bar for each star value is a crop of the full histogram
								// image, as wide as that value's share of the total. With a 100 px
								// image, 3 of 10 reviews gives dPercentage 0.7 and a width of
								// ceil(100 - 70) = 30 px. Each count is assumed to be no larger
								// than the total: a wider crop than the bitmap makes createBitmap
								// throw.
								Double dPercentage = 1 - Double.parseDouble(strRating5) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph5 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph5 = new BitmapDrawable(getResources(), bmStarGraph5);                        
								iv5StarBarGraph = new ImageView(Detail.this);
								iv5StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv5StarBarGraph.setImageDrawable(bdStarGraph5);
					            // The empty image is the background and the crop is a smaller
					            // image drawn over it. The ImageView centres the smaller image, so
					            // scrolling right by half the leftover width moves it flush to the
					            // left edge. With a 100 px image and a 30 px crop, the scroll is
					            // 35.
					            iv5StarBarGraph.scrollTo(iv5StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv5StarBarGraph.getScrollY());
							}
							llCustomer5StarRatingLayout.addView(iv5StarBarGraph);

							// rating count
							TextView tv5StarCount = new TextView(Detail.this);
							tv5StarCount.setText("  " + strRating5);
							tv5StarCount.setGravity(Gravity.LEFT);
							llCustomer5StarRatingLayout.addView(tv5StarCount, lParams);	
							
							llCustomerReviewsLayout.addView(llCustomer5StarRatingLayout);

							// ====================== 4 star box ======================
							LinearLayout llCustomer4StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer4StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer4StarRatingLayout.setVerticalGravity(Gravity.CENTER);		

							// 4 star header
							TextView tv4StarHeader = new TextView(this);
							tv4StarHeader.setText(getString(R.string.reviews_label_four_stars_text));
							tv4StarHeader.setGravity(Gravity.LEFT);
	                        tv4StarHeader.setPadding(8, 0, 20, 0);
							llCustomer4StarRatingLayout.addView(tv4StarHeader, lParams);	
						
							// star's graph bar image
							ImageView iv4StarBarGraph = new ImageView(Detail.this);
							if (strRating4.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv4StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating4.equals(pr.strTotalReviewCount)) {
								iv4StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating4) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph4 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph4 = new BitmapDrawable(getResources(), bmStarGraph4);                        
								iv4StarBarGraph = new ImageView(Detail.this);
								iv4StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv4StarBarGraph.setImageDrawable(bdStarGraph4);						
					            iv4StarBarGraph.scrollTo(iv4StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv4StarBarGraph.getScrollY());
							}
							llCustomer4StarRatingLayout.addView(iv4StarBarGraph);
							
							// rating count
							TextView tv4StarCount = new TextView(this);
							tv4StarCount.setText("  " + strRating4);
							tv4StarCount.setGravity(Gravity.LEFT);
							llCustomer4StarRatingLayout.addView(tv4StarCount, lParams);	
							
							llCustomerReviewsLayout.addView(llCustomer4StarRatingLayout);	
							
							// ====================== 3 star box ======================
							LinearLayout llCustomer3StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer3StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer3StarRatingLayout.setVerticalGravity(Gravity.CENTER);

							// 3 star header
							TextView tv3StarHeader = new TextView(this);
							tv3StarHeader.setText(getString(R.string.reviews_label_three_stars_text));
							tv3StarHeader.setGravity(Gravity.LEFT);
							tv3StarHeader.setPadding(8, 0, 20, 0);							
							llCustomer3StarRatingLayout.addView(tv3StarHeader, lParams);
							
							// star's graph bar image
							ImageView iv3StarBarGraph = new ImageView(Detail.this);
							if (strRating3.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv3StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating3.equals(pr.strTotalReviewCount)) {
								iv3StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating3) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph3 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph3 = new BitmapDrawable(getResources(), bmStarGraph3);                        
								iv3StarBarGraph = new ImageView(Detail.this);
								iv3StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv3StarBarGraph.setImageDrawable(bdStarGraph3);						
					            iv3StarBarGraph.scrollTo(iv3StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv3StarBarGraph.getScrollY());
							}
							llCustomer3StarRatingLayout.addView(iv3StarBarGraph);	
				    			
							// rating count
							TextView tv3StarCount = new TextView(this);
							tv3StarCount.setText("  " + strRating3);
							tv3StarCount.setGravity(Gravity.LEFT);
							llCustomer3StarRatingLayout.addView(tv3StarCount, lParams);	
							
							llCustomerReviewsLayout.addView(llCustomer3StarRatingLayout);					
				    					    				
							// ====================== 2 star box ======================
							
							LinearLayout llCustomer2StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer2StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer2StarRatingLayout.setVerticalGravity(Gravity.CENTER);

							// 2 star header
							TextView tv2StarHeader = new TextView(this);
							tv2StarHeader.setText(getString(R.string.reviews_label_two_stars_text));
							tv2StarHeader.setGravity(Gravity.LEFT);
							tv2StarHeader.setPadding(8, 0, 20, 0);	
							llCustomer2StarRatingLayout.addView(tv2StarHeader, lParams);	

							// star's graph bar image
							ImageView iv2StarBarGraph = new ImageView(Detail.this);
							if (strRating2.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv2StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating2.equals(pr.strTotalReviewCount)) {
								iv2StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating2) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph2 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph2 = new BitmapDrawable(getResources(), bmStarGraph2);                        
								iv2StarBarGraph = new ImageView(Detail.this);
								iv2StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv2StarBarGraph.setImageDrawable(bdStarGraph2);						
					            iv2StarBarGraph.scrollTo(iv2StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv2StarBarGraph.getScrollY());
							}
							llCustomer2StarRatingLayout.addView(iv2StarBarGraph);	
				    			
							// rating count				    			
							TextView tv2StarCount = new TextView(this);
							tv2StarCount.setText("  " + strRating2);
							tv2StarCount.setGravity(Gravity.LEFT);						
							llCustomer2StarRatingLayout.addView(tv2StarCount, lParams);						

							llCustomerReviewsLayout.addView(llCustomer2StarRatingLayout);							
				    			
							// ====================== 1 star box ======================

							LinearLayout llCustomer1StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer1StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer1StarRatingLayout.setVerticalGravity(Gravity.CENTER);				    					

							// 1 star header
							TextView tv1StarHeader = new TextView(this);
							tv1StarHeader.setText(getString(R.string.reviews_label_one_star_text));
							tv1StarHeader.setGravity(Gravity.LEFT);
							llCustomer1StarRatingLayout.addView(tv1StarHeader, lParams);	

							// star's graph bar image
							ImageView iv1StarBarGraph = new ImageView(Detail.this);
							if (strRating1.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv1StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating1.equals(pr.strTotalReviewCount)) {
								iv1StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating1) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph1 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph1 = new BitmapDrawable(getResources(), bmStarGraph1);                        
								iv1StarBarGraph = new ImageView(Detail.this);
								iv1StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv1StarBarGraph.setImageDrawable(bdStarGraph1);
					            iv1StarBarGraph.scrollTo(iv1StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv2StarBarGraph.getScrollY());
							}
							llCustomer1StarRatingLayout.addView(iv1StarBarGraph);

							// rating count
							TextView tv1StarCount = new TextView(this);
							tv1StarCount.setText("  " + strRating1);
							tv1StarCount.setGravity(Gravity.LEFT);
							tv1StarHeader.setPadding(8, 0, 20, 0);
							llCustomer1StarRatingLayout.addView(tv1StarCount, lParams);
										
							llCustomerReviewsLayout.addView(llCustomer1StarRatingLayout);		
							
							// ====================== percentage box ======================
							LinearLayout llCustomeRatingLPercentagesLayout = new LinearLayout(Detail.this);
							llCustomeRatingLPercentagesLayout.setOrientation(LinearLayout.HORIZONTAL);
						
							TextView tvPercentages = new TextView(Detail.this);
							tvPercentages.setPadding(0, 5, 0, 0);
							
							BigDecimal bdRecommendedCount = new BigDecimal(jobjReviewStatistics.getString("RecommendedCount"));
							BigDecimal bdTotalReviewCount = new BigDecimal(pr.strTotalReviewCount);
							
							String strPercentage = "0";

							// Recommended share as a whole percent, rounded half up. For example,
							// 7 of 9 gives 700 / 9 = 77.78, shown as 78. A total of zero leaves it
							// at "0".
							if( Integer.parseInt(bdTotalReviewCount.toString()) > 0 )
								strPercentage = bdRecommendedCount.scaleByPowerOfTen(2).divide(bdTotalReviewCount,0, BigDecimal.ROUND_HALF_UP).toPlainString();
							
							// The format string receives the recommended count, the total and the
							// percent text including its "%" sign, in that order.
							tvPercentages.setText(String.format(getString(R.string.reviews_label_recommended_text), bdRecommendedCount, bdTotalReviewCount, strPercentage + "%"));
							tvPercentages.setGravity(Gravity.LEFT);						
							tvPercentages.setPadding(8, 0, 0, 0);
							llCustomeRatingLPercentagesLayout.addView(tvPercentages, lParams);

							llCustomerReviewsLayout.addView(llCustomeRatingLPercentagesLayout);							
						}
						// =========== RatingsDistributionItem end ================
					}
					else {
						llCustomerReviewsLayout.setVisibility(View.GONE);
						llCustomerReviews.setVisibility(View.GONE);
						rlCustomerReviewsLayout.setVisibility(View.GONE);
						findViewById(R.id.divReviews).setVisibility(View.GONE);
						TextView txtWriteReview = (TextView) findViewById(R.id.txtWriteReview);
						txtWriteReview.setText(getString(R.string.first_review));
					}
				} catch (JSONException e) {
					Log.e(getLocalClassName(), "== loadReviews ==",e);
				}
			}
		}
	}

}
