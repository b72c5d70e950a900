/*
 * Part of the stand-in for the shop's web services (see StubServer): product reviews, read from
 * "reviews" of data.json and written into it in memory.
 *
 *   GET /legacy/reviews?Product=NBR[&Page=P]   {"viewProductReviews": {"Product": [{"id", "Name", "Description",
 *       "ImageUrl", "NumReviews", "Links": [{"ReviewsNextPageLink"}], "Reviews": [{"Review": [{"Title", "Rating",
 *       "ReviewText", "SubmissionTime", "Reviewer": [{"DisplayName"}]}]}], "ReviewStatistics": [{"AverageOverallRating",
 *       "TotalReviewCount", "RecommendedCount", "NotRecommendedCount", "OverallRatingRange", "OverallRatingImageUrl",
 *       "OverallRatingImageLargeUrl", "RatingDistribution": [{"RatingDistributionItem": [{"RatingValue", "Count"}]}]}]}]}}
 *       newest first, five a page
 *   POST /legacy/reviews/write  authToken, Item, Rating (1-5), Title, ReviewText, Recommend
 *       {"response": {"body": {"reviewmessage": {"responsecode": "3003" (posted) | "9000" (not signed in) | "5950" (no
 *        nickname yet) | "5951" (no such product or a bad rating), ...}}}}
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ReviewHandler extends StubHandler {

    static final int PAGE_SIZE = 5;
    static final String NO_NICKNAME = "5950";
    static final String BAD_REVIEW = "5951";
    static final String POSTED = "3003";

    private final ProductHandler products;

    ReviewHandler(StubData data, ProductHandler products) {
        super(data);
        this.products = products;
    }

    @Override
    Object answer(Request request) throws Exception {
        if (request.path.equals("write")) {
            return write(request);
        }
        String number = request.param("Product", "");
        JSONObject product = data.find("products", "ProductNbr", number);
        if (product == null) {
            return null;
        }
        JSONArray stored = products.reviewsOf(number);
        List<JSONObject> reviews = new ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            reviews.add(stored.getJSONObject(i));
        }
        reviews.sort((a, b) -> b.optString("SubmissionTime").compareTo(a.optString("SubmissionTime")));
        int page = Integer.parseInt(request.param("Page", "1"));
        JSONArray pageReviews = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < reviews.size() && i < page * PAGE_SIZE; i++) {
            JSONObject review = reviews.get(i);
            pageReviews.put(new JSONObject()
                    .put("Title", review.getString("Title"))
                    .put("Rating", String.valueOf(review.getInt("Rating")))
                    .put("ReviewText", review.getString("ReviewText"))
                    .put("SubmissionTime", review.getString("SubmissionTime"))
                    .put("Reviewer", new JSONArray().put(new JSONObject().put("DisplayName", review.getString("UserNickname")))));
        }
        String next = page * PAGE_SIZE < reviews.size()
                ? request.base + "/legacy/reviews?Product=" + number + "&Page=" + (page + 1) : "";

        int[] counts = new int[6];
        int recommended = 0;
        for (JSONObject review : reviews) {
            counts[review.getInt("Rating")]++;
            recommended += review.optBoolean("Recommended") ? 1 : 0;
        }
        JSONArray distribution = new JSONArray();
        for (int rating = 5; rating >= 1; rating--) {
            distribution.put(new JSONObject().put("RatingValue", String.valueOf(rating)).put("Count", String.valueOf(counts[rating])));
        }
        String average = ProductHandler.averageRating(stored);
        JSONObject statistics = new JSONObject()
                .put("AverageOverallRating", average)
                .put("TotalReviewCount", String.valueOf(reviews.size()))
                .put("RecommendedCount", String.valueOf(recommended))
                .put("NotRecommendedCount", String.valueOf(reviews.size() - recommended))
                .put("OverallRatingRange", "5")
                .put("OverallRatingImageUrl", request.base + "/images/stars/" + average + ".png?size=small")
                .put("OverallRatingImageLargeUrl", request.base + "/images/stars/" + average + ".png?size=medium")
                .put("RatingDistribution", new JSONArray().put(new JSONObject().put("RatingDistributionItem", distribution)));
        JSONObject answer = new JSONObject()
                .put("id", number)
                .put("Name", product.getString("ShortDesc"))
                .put("Description", product.optString("MarketingText"))
                .put("ImageUrl", ProductHandler.imageUrl(request, number, "001", "size=small"))
                .put("NumReviews", String.valueOf(reviews.size()))
                .put("Links", new JSONArray().put(new JSONObject().put("ReviewsNextPageLink", next)))
                .put("Reviews", new JSONArray().put(new JSONObject().put("Review", pageReviews)))
                .put("ReviewStatistics", new JSONArray().put(statistics));
        return new JSONObject().put("viewProductReviews", new JSONObject().put("Product", new JSONArray().put(answer)));
    }

    private JSONObject write(Request request) throws Exception {
        JSONObject customer = data.customer(request.param("authToken"));
        if (customer == null) {
            return CustomerHandler.response("reviewmessage",
                    CustomerHandler.message(CustomerHandler.INVALID_TOKEN, "INVALID_TOKEN", "Please sign in again."));
        }
        if (customer.optString("UserName").isEmpty()) {
            return CustomerHandler.response("reviewmessage",
                    CustomerHandler.message(NO_NICKNAME, "NO_NICKNAME", "Please choose a nickname first."));
        }
        String number = request.param("Item", "");
        int rating;
        try {
            rating = Integer.parseInt(request.param("Rating", "0"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (data.find("products", "ProductNbr", number) == null || rating < 1 || rating > 5) {
            return CustomerHandler.response("reviewmessage",
                    CustomerHandler.message(BAD_REVIEW, "INVALID_REVIEW", "The review could not be accepted."));
        }
        JSONArray reviews = data.array("reviews");
        reviews.put(new JSONObject()
                .put("id", "R" + (reviews.length() + 1))
                .put("ProductNbr", number)
                .put("Rating", rating)
                .put("Recommended", "Y".equalsIgnoreCase(request.param("Recommend", ""))
                        || "true".equalsIgnoreCase(request.param("Recommend", "")))
                .put("UserNickname", customer.getString("UserName"))
                .put("Title", request.param("Title", ""))
                .put("ReviewText", request.param("ReviewText", ""))
                .put("SubmissionTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date())));
        return CustomerHandler.response("reviewmessage",
                CustomerHandler.message(POSTED, "SUCCESS", "Thank you for your review."));
    }
}
