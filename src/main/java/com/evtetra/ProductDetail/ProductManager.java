/*
 * Keeps static, process-wide state for the product screens: the current ProductData, an
 * intermediary-acceptance flag, the last search result and the list of enabled personalization
 * templates. getInitialSearch sends paging and the search term to the search endpoint, and
 * replaces searchData only when a response arrives. loadSupportedPersonalizationTemplates
 * downloads the template list and hands it to parseSupportedTemplatesData, which rebuilds the
 * list. The two template lookups search that list, so they return false or "" until loading has
 * run. The fields are plain statics with no locking, shared by every caller.
 */
package com.evtetra.ProductDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evtetra.OrderFlow.Personalization;
import com.evtetra.OrderFlow.PersonalizationData;
import com.evtetra.OrderFlow.PersonalizationTemplateData;
import com.evtetra.ProductSearch.SearchData;
import com.evtetra.ProductSearch.SearchJSON;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProductManager {
    /**
     * getProductData hands back this same instance rather than a copy, and setProductData swaps it
     * for every caller at once.
     */
    private static ProductData productData = new ProductData();
	/**
	 * Reads NOTAPPLICABLE until setProductIntermediaryAcceptance is called.
	 */
	private static GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE;
    private static ArrayList<PersonalizationTemplateData> availPersonalizationTemplates = new ArrayList<PersonalizationTemplateData>();

    /**
     * Holds the previous search's result until a later search gets a non-null response.
     */
    private static SearchData searchData = new SearchData();

    public static ProductData getProductData() {
        return productData;
    }

    public static void setProductData(ProductData productData) {
        ProductManager.productData = productData;
    }

    public static void setProductIntermediaryAcceptance(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE pia){
        prodIntermediaryAcceptance = pia;
    }

    public static GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE getProductIntermediartAcceptance(){
        return prodIntermediaryAcceptance;
    }

    public static void getInitialSearch(Context ctx, String searchTerm, int pageSize, int pageNumber) {

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("output","json"));

        // If UTF-8 encoding throws, the stack trace is printed and the request still goes out with
        // only the pairs added before the failure. Java platforms always support UTF-8, so this
        // path is not expected to run.
        try {
            nameValuePairs.add( new BasicNameValuePair("PageSize", String.valueOf(pageSize)));
            nameValuePairs.add( new BasicNameValuePair("Page",String.valueOf(pageNumber)));
            nameValuePairs.add( new BasicNameValuePair("SearchTerm", URLEncoder.encode(searchTerm, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String orderURL = GlobalCommon.gInitialSearchURL;
        JSONObject jObject =  UtilityQVC.downloadJSON(orderURL,nameValuePairs);

        // When there is no response, searchData keeps the result of the previous search instead of
        // being cleared.
        if (jObject != null) {
            searchData = SearchJSON.parseSearchData(jObject);
        }


    }

    public static SearchData getSearchData() {
        return searchData;
    }

	/**
	 * context must be an Activity, or the cast throws ClassCastException. The result returns to
	 * that activity's onActivityResult with ActivityRequestCode.
	 */
	public static void launchPersonalization(Context context, PersonalizationData pd, int ActivityRequestCode)
	{
		//	Display the Personalization activity ...
		Intent i = new Intent(context, Personalization.class);
		((Activity)context).startActivityForResult(i, ActivityRequestCode);
	}
	
	public static void loadSupportedPersonalizationTemplates(Context ctx) {
        try {
        	String orderURL = GlobalCommon.gPersonalizationGetTemplateListURL;
        	String supportedTemplatesJSONFile = GlobalCommon.getAppSetting("valid-pers-templates-json");
        	// A non-empty setting swaps the file name "supportedTemplates.json" in the base URL.
        	// If that text does not appear in the URL, replace leaves the URL as it was.
        	if (supportedTemplatesJSONFile != null && supportedTemplatesJSONFile.length()>0) {
        		orderURL = orderURL.replace("supportedTemplates.json", supportedTemplatesJSONFile);
        	}
         // Download the supported template list
        	JSONObject jObject =  UtilityQVC.eCommerceDownloadData(ctx,orderURL, null);
        	// When the download returns null, the previously loaded template list stays in place.
        	if (jObject != null) {
        		parseSupportedTemplatesData(jObject, ctx);
	        }
        } catch (Exception e) {
             // Any exception, including one from the download, is logged and swallowed, so the
             // caller cannot tell whether loading succeeded.
             Log.e(ProductManager.class.getSimpleName(), "== loadSupportedPersonalizationTemplates == "+ e.getMessage());
        }
    }
    
    private static void parseSupportedTemplatesData(JSONObject jObject, Context ctx) {
        try {
        	String name = "Templates";
            // The old list is replaced before parsing starts. A payload that fails part way
            // therefore leaves a partial or empty list, not the previous one.
            availPersonalizationTemplates = new ArrayList<PersonalizationTemplateData>();
            
            if (jObject.has(name)) {
            	JSONArray jobjTemplates = jObject.getJSONArray(name);
            	if (jobjTemplates != null) {
            		for (int i = 0; i < jobjTemplates.length(); i++) {	
		   	           	 JSONObject jobjTemplate = jobjTemplates.getJSONObject(i);
		   	            // Entries without "isEnabled", or with it false, are skipped. A value that
		   	            // cannot be read as a boolean throws, and the catch below logs it, keeping
		   	            // only the templates added so far.
		   	            name = "isEnabled";
		   	            if (jobjTemplate.has(name)) {
		   	            	boolean isEnabled = jobjTemplate.getBoolean(name);
		   	            	if (isEnabled) {
		   	            		PersonalizationTemplateData ptd = new PersonalizationTemplateData();
		   	            		name = "Name";
		   	            		if (jobjTemplate.has(name)) {
		   	            			ptd.TemplateName = jobjTemplate.getString(name);
		   	            		}
		   	            		name = "CoremetricsPageView";
		   	            		if (jobjTemplate.has(name)) {
		   	            			ptd.CoremetricsPageViewTag = jobjTemplate.getString(name);
		   	            		}
		   	            		// For example, Templates [{isEnabled:true, Name:"A"},
		   	            		// {isEnabled:false, Name:"B"}] leaves a list holding only A.
		   	            		availPersonalizationTemplates.add(ptd);
		   	            	}
		    	        }
            		}
            	}
            }
            
        } catch (Exception e) {
           Log.e(ProductManager.class.getSimpleName(), e.toString());
        }
    }
    
    /**
     * Matching is case-insensitive and stops at the first hit. The result is false while the list
     * is empty, for example before loading or after a failed parse.
     */
    public static boolean isPersonalizationTemplateSupported(String personalizationTemplate) {
    	if (availPersonalizationTemplates != null && availPersonalizationTemplates.size() >0) {
    		for (PersonalizationTemplateData ptd: availPersonalizationTemplates) {
    			if (ptd.TemplateName.equalsIgnoreCase(personalizationTemplate)) {
    				return true;
    			}
    		}
    	}
    	return false;
    		
    }
    
    /**
     * Returns the page-view tag of the first template whose name matches case-insensitively, or ""
     * when none matches.
     */
    public static String getPersonalizationTemplateCoremetricsTag(String personalizationTemplate) {
    	if (availPersonalizationTemplates != null && availPersonalizationTemplates.size() >0) {
    		for (PersonalizationTemplateData ptd: availPersonalizationTemplates) {
    			if (ptd.TemplateName.equalsIgnoreCase(personalizationTemplate)) {
    				return ptd.CoremetricsPageViewTag;
    			}
    		}
    	}
    	return "";
    }
}
