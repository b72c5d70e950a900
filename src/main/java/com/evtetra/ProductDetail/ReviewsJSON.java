/*
 * Downloads a product's review JSON and flattens it into a ReviewsData holder.
 * downloadDataFromProductNumber builds the URL by putting the product number in place of the first
 * "%@" in the "url-review-format" setting, then calls downloadData. downloadData walks
 * viewProductReviews into the Product array, then into Links, Reviews and ReviewStatistics, and
 * from there into RatingDistribution and RatingDistributionItem. Each loop writes the same scalar
 * fields, so when there are several entries the last one's values remain. A JSONException, such as
 * a missing required key, is logged and the partly filled holder is returned.
 */
package com.evtetra.ProductDetail;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewsJSON
{	

	/**
	 * 
	 * 	This method builds the review URL for a product number and downloads its reviews.
	 * @param productNmbr
	 */
	public ReviewsData downloadDataFromProductNumber(String productNmbr){

		// 	Get the appropriate URL ...
		String productURL = GlobalCommon.getAppSetting("url-review-format").replaceFirst("%@", productNmbr);

		// replaceFirst treats the product number as a regex replacement string, so "$" or "\" in
		// it is not inserted literally.
		return downloadData(productURL);
	}
	
	/**
	 * 
	 * 	This method downloads a review JSON and returns it as a ReviewsData object.
	 * @param productURL
	 */
	public ReviewsData downloadData(String productURL){
		// pd is created outside the try so that a holder is still returned when parsing throws.
		ReviewsData pd = new ReviewsData();		
		
		try
		{				
			//	Download the review data ...
			pd.jObject = UtilityQVC.downloadJSON(productURL);
						
			//	Check the returned payload ...
			if (pd.jObject != null)
			{
				//	Check Product payload ...
				if (pd.jObject.has("viewProductReviews")){pd.jobjViewProductReviews = pd.jObject.getJSONObject("viewProductReviews");}
				// This stays null when "viewProductReviews" is absent, which skips everything
				// below and leaves every default in place.
				if (pd.jobjViewProductReviews != null)
				{
					//	Check "Product" ...	
					if ((pd.jobjViewProductReviews.has("Product")) && (pd.jobjViewProductReviews.get("Product") instanceof JSONArray))
					{
						pd.jaryProduct = pd.jobjViewProductReviews.getJSONArray("Product");
						if (pd.jaryProduct != null)
						{
							for (int i=0;i<pd.jaryProduct.length();i++)
							{
								// Description, id, ImageUrl, Name and NumReviews are read with
								// getString. Any one of them missing throws, which aborts the rest
								// of the parse.
								JSONObject jobjProduct = pd.jaryProduct.getJSONObject(i);
								pd.strDescription = jobjProduct.getString("Description");
								pd.strID = jobjProduct.getString("id");
								pd.strImageURL = jobjProduct.getString("ImageUrl");
								
								//	Check "Links" ...
								if ((jobjProduct.has("Links")) && (jobjProduct.get("Links") instanceof JSONArray))
								{
									pd.jaryLinks = jobjProduct.getJSONArray("Links");								
									if (pd.jaryLinks != null)
									{
										for (int j=0;j<pd.jaryLinks.length();j++)
										{
											JSONObject jobjLinks = pd.jaryLinks.getJSONObject(j);
											// A Links entry without ReviewsNextPageLink throws and
											// ends the parse.
											pd.strReviewsNextPageLink = jobjLinks.getString("ReviewsNextPageLink");	
										}	
									}
								}
								
								
								pd.strName = jobjProduct.getString("Name");
								pd.strNumReviews = jobjProduct.getString("NumReviews");								
								
								//	Check "Reviews" ...
								if ((jobjProduct.has("Reviews")) && (jobjProduct.get("Reviews") instanceof JSONArray))
								{
									pd.jaryReviews = jobjProduct.getJSONArray("Reviews");
								}

								//	Check "ReviewStatistics" ...
								if ((jobjProduct.has("ReviewStatistics")) && (jobjProduct.get("ReviewStatistics") instanceof JSONArray))
								{
									pd.jaryReviewStatistics = jobjProduct.getJSONArray("ReviewStatistics");
									if (pd.jaryReviewStatistics != null)
									{
										for (int j=0;j<pd.jaryReviewStatistics.length();j++)
										{
											JSONObject jobjReviewStatistics = pd.jaryReviewStatistics.getJSONObject(j);
											pd.strAverageOverallRating = jobjReviewStatistics.getString("AverageOverallRating");
											pd.strNotRecommendedCount = jobjReviewStatistics.getString("NotRecommendedCount");
											pd.strOverallRatingImageLargeUrl = jobjReviewStatistics.getString("OverallRatingImageLargeUrl");
											// OverallRatingImageUrl is the only statistic read
											// with optString, so when it is absent the field gets
											// "" and parsing continues.
											pd.strOverallRatingImageUrl = jobjReviewStatistics.optString("OverallRatingImageUrl");
											pd.strOverallRatingRange = jobjReviewStatistics.getString("OverallRatingRange");
											
											//	Check "RatingDistribution" ...
											if ((jobjReviewStatistics.has("RatingDistribution")) && (jobjReviewStatistics.get("RatingDistribution") instanceof JSONArray))
											{
												pd.jaryRatingDistribution = jobjReviewStatistics.getJSONArray("RatingDistribution");
											}
											//	Check the "RatingDistribution" payload... 
											if (pd.jaryRatingDistribution != null)
											{
												for (int k=0;k<pd.jaryRatingDistribution.length();k++)
												{
													JSONObject jobjRatingDistribution = pd.jaryRatingDistribution.getJSONObject(k);
													
													//	Check "RatingDistributionItem" ...
													if ((jobjRatingDistribution.has("RatingDistributionItem")) && (jobjRatingDistribution.get("RatingDistributionItem") instanceof JSONArray))
													{
														// Only the item array of the last distribution that
														// has one is kept.
														pd.jaryRatingDistributionItem = jobjRatingDistribution.getJSONArray("RatingDistributionItem");
													}
												}	
											}
											
											pd.strRecommendedCount = jobjReviewStatistics.getString("RecommendedCount");
											// TotalReviewCount replaces the "0" default only if
											// every earlier getString in this entry succeeded;
											// otherwise the count from before stays.
											pd.strTotalReviewCount = jobjReviewStatistics.getString("TotalReviewCount");
										}	
									}
								}
							}
								
						}
					}
				}
			}
		}
		catch (JSONException e){
			// The partly filled pd is still returned after logging, with the fields set before the
			// failure.
			Log.e(this.getClass().getSimpleName(), e.toString());
		}
		
		//	Return the data ...
		return pd;
	}
}
