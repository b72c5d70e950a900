/*
 * Both methods send a list of form name/value pairs to a service URL and walk the JSON reply from
 * the root through "response" and "body" down to a message object. They copy its "responsecode",
 * "responsecodedescription" and "responsecodetext" into a new WriteReviewData. postReview gets its
 * URL from an app setting and calls downloadJSON, while addNickName uses a global URL and calls
 * eCommerceDownloadData with a Context. Each method catches any exception, logs it and still
 * returns its WriteReviewData, so callers must read its fields to tell a success from a failure.
 */
package com.evtetra.Review;

import android.content.Context;

import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WriteReviewJSON {

    
    /**
     * Every value is sent as the caller's string, unchanged; the rating and the recommendation
     * flags are not checked or converted here.
     */
    public WriteReviewData postReview(String sessionId, String nickname, String productNumber, String rating, 
                                                String reviewTitle, String reviewDescription, String recommendFriend, 
                                                String recommendGift, String recommendFor, String authToken) {
        WriteReviewData reviewData = new WriteReviewData();
        // The capacity of 11 matches the eleven pairs added below.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair> (11);
        nameValuePairs.add(new BasicNameValuePair("Action", "PostReview"));
        nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
        nameValuePairs.add(new BasicNameValuePair("Nickname", nickname));
        nameValuePairs.add(new BasicNameValuePair("Item", productNumber));
        nameValuePairs.add(new BasicNameValuePair("Rating", rating));
        nameValuePairs.add(new BasicNameValuePair("Title", reviewTitle));
        nameValuePairs.add(new BasicNameValuePair("ReviewText", reviewDescription));
        nameValuePairs.add(new BasicNameValuePair("Recommend", recommendFriend));
        nameValuePairs.add(new BasicNameValuePair("WouldRecommend", recommendGift));
        nameValuePairs.add(new BasicNameValuePair("PerfectGiftFor", recommendFor));
        nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));
        
        // The URL is looked up under the "url-review-write" setting on each call.
        String reviewURL = GlobalCommon.getAppSetting("url-review-write");
        
        try {
            
            JSONObject jobjRoot = UtilityQVC.downloadJSON(reviewURL, nameValuePairs);
            // A null reply or one without "response" skips all parsing, so the returned object
            // keeps the field values it was created with.
            if (jobjRoot != null && jobjRoot.has("response")) {
                JSONObject jobjResponse = jobjRoot.getJSONObject("response");
                if (jobjResponse != null && jobjResponse.has("body")) {
                    // "body" may be a single object or an array; for an array only element 0 is
                    // read, and an empty array makes getJSONObject(0) throw into the catch below.
                    Object o = jobjResponse.get("body");
                    if (o != null && o instanceof JSONArray) {
                        o = ((JSONArray) o).getJSONObject(0);
                    }
                    if (o != null && o instanceof JSONObject) {
                        JSONObject jobjBody = (JSONObject) o;
                        
                        Object reviewMessage = null;
                        // "reviewmessage" wins; "message" is read only when the "reviewmessage"
                        // key is absent, because org.json returns JSONObject.NULL rather than null
                        // for a key set to JSON null.
                        if (jobjBody.has("reviewmessage")) {
                            reviewMessage = jobjBody.get("reviewmessage");
                        }
                        if (reviewMessage == null) {
                            if (jobjBody.has("message")) {
                                reviewMessage = jobjBody.get("message");
                            }
                        }
                        
                        //if reviewMessage is an array, get the first object in the array
                        if (reviewMessage != null && reviewMessage instanceof JSONArray) {
                            JSONObject reviewMessage1 = ((JSONArray) reviewMessage).getJSONObject(0);
                            reviewMessage = reviewMessage1;
                        }
                        
                        // Each field is copied only when its key is present, so a reply with just
                        // "responsecode" leaves the other two as they were.
                        if (reviewMessage != null && reviewMessage instanceof JSONObject) {
                            JSONObject jobjReviewMessage = (JSONObject) reviewMessage;
                            if (jobjReviewMessage.has("responsecode")) {
                                reviewData.responseCode = jobjReviewMessage.getString("responsecode");
                            }
                            if (jobjReviewMessage.has("responsecodedescription")) {
                                reviewData.responseCodeDescription = jobjReviewMessage.getString("responsecodedescription");
                            }
                            if (jobjReviewMessage.has("responsecodetext")) {
                                reviewData.responseCodeText = jobjReviewMessage.getString("responsecodetext");
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Any parse or network exception ends here and only its text is logged; fields set
            // before the failure stay in reviewData.
            Log.e(getClass().getSimpleName(), "== writeReview ==" + e.toString());
        }
        
        return reviewData; 
    }

    /**
     * This method parses the reply the same way as postReview, but it uses lowercase "action" and
     * "output" keys, takes the auth token from CustomerManager and reads "customermessage" in
     * place of "reviewmessage".
     */
    public WriteReviewData addNickName(Context ctx, String nickName) {
        WriteReviewData reviewData = new WriteReviewData();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair> (4);
        nameValuePairs.add(new BasicNameValuePair("action", "addNickname"));
        nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
        nameValuePairs.add(new BasicNameValuePair("UserName", nickName));
        nameValuePairs.add(new BasicNameValuePair("output", "JSON"));

        String reviewURL = GlobalCommon.gNickNameServiceURL;

        try {

            JSONObject jobjRoot = UtilityQVC.eCommerceDownloadData(ctx, reviewURL,nameValuePairs);
// The raw reply is logged before the null check.
UtilityQVC.LogJSON(jobjRoot);
            if (jobjRoot != null && jobjRoot.has("response")) {
                JSONObject jobjResponse = jobjRoot.getJSONObject("response");
                if (jobjResponse != null && jobjResponse.has("body")) {
                    Object o = jobjResponse.get("body");
                    if (o != null && o instanceof JSONArray) {
                        o = ((JSONArray) o).getJSONObject(0);
                    }
                    if (o != null && o instanceof JSONObject) {
                        JSONObject jobjBody = (JSONObject) o;
                        
                        Object reviewMessage = null;
                        if (jobjBody.has("customermessage")) {
                            reviewMessage = jobjBody.get("customermessage");
                        }
                        if (reviewMessage == null) {
                            if (jobjBody.has("message")) {
                                reviewMessage = jobjBody.get("message");
                            }
                        }

                        //if reviewMessage is an array, get the first object in the array
                        if (reviewMessage != null && reviewMessage instanceof JSONArray) {
                            JSONObject reviewMessage1 = ((JSONArray) reviewMessage).getJSONObject(0);
                            reviewMessage = reviewMessage1;
                        }

                        if (reviewMessage != null && reviewMessage instanceof JSONObject) {
                            JSONObject jobjReviewMessage = (JSONObject) reviewMessage;
                            if (jobjReviewMessage.has("responsecode")) {
                                reviewData.responseCode = jobjReviewMessage.getString("responsecode");
                            }
                            if (jobjReviewMessage.has("responsecodedescription")) {
                                reviewData.responseCodeDescription = jobjReviewMessage.getString("responsecodedescription");
                            }
                            if (jobjReviewMessage.has("responsecodetext")) {
                                reviewData.responseCodeText = jobjReviewMessage.getString("responsecodetext");
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // The exception object itself is passed, not just its text.
            Log.e(getClass().getSimpleName(), "== addNickname ==", e);
        }

        return reviewData;
    }
}
