/*
 * Holds the review summary that ReviewsJSON.downloadData fills in. Its strings default to "" and
 * its arrays to null, so missing data reads as empty, except strTotalReviewCount, which defaults
 * to "0".
 */
package com.evtetra.ProductDetail;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewsData{
	
	//	Complete JSON Object ...
	JSONObject jObject = null;

	//	"viewProductReviews" JSON Object
	JSONObject jobjViewProductReviews = null;
	
	//	"Product" JSON Object ...
	JSONArray jaryProduct = null;
	String strDescription = "";
	String strID = "";
	String strImageURL = "";
	JSONArray jaryLinks = null;
	/**
	 * When a product has several Links entries, this keeps only the last entry's value.
	 */
	String strReviewsNextPageLink = "";
	String strName = "";
	String strNumReviews = "";
	JSONArray jaryReviews = null;
	//	"ReviewStatistics" JSON Object ...
	public JSONArray jaryReviewStatistics = null;
	String strAverageOverallRating = "";
	String strNotRecommendedCount = "";
	String strOverallRatingImageLargeUrl = "";
	String strOverallRatingImageUrl = "";
	String strOverallRatingRange = "";
	//	"RatingDistribution" JSON Object ...
	JSONArray jaryRatingDistribution = null;
	
	//	"RatingDistributionItem" JSON Object ...
	JSONArray jaryRatingDistributionItem = null;
	
	String strRecommendedCount = "";
	public String strTotalReviewCount = "0";		
}
