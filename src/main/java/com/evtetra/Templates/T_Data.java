/*
 * Holds one panel's parsed JSON pieces and its string attributes, which other template classes
 * fill and read. Every string field starts empty except strGroupItem, which starts as "false", and
 * every object field starts null, so readers must check them for null.
 */
package com.evtetra.Templates;

import com.evtetra.jsonTypes.ContentPanel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Container class to hold the various data elements used to build out a panel
 * 
 * 
 */

public class T_Data {

    // Objects returned from other APIs
    public ContentPanel ContentPanel = null;
    /**
     * Root of the parsed response; both ordering methods in T_PageBase do nothing with a nav item
     * while this is null.
     */
    public JSONObject jObject = null;
    /**
     * Must be set before putControlsInOrder is called, or it throws on first use and returns an
     * empty map; the legacy variant refills it from jObject.
     */
    public JSONObject jobjContentPanel = null;
    public JSONObject jobjProductList = null;
    /**
     * TC_PromoStrip reads only the first element of this array, and only when that element is not
     * null.
     */
    public JSONArray jaryProduct = null;
    public JSONArray jaryProductList = null;
    /**
     * Its length drives the outer loop of both ordering methods, and those methods replace it with
     * the panel's NavItems array.
     */
    public JSONArray jaryNavItems = null;
    public JSONArray jaryNavItem = null;
    public JSONArray jaryItemControl = null;

    // Strings that are specific to the panel - URLs/Titles/etc.
    public String strStartDateTime = "";
    public String strDOW = "";
    public String strDOWEndTime = "";
    public String strDOWStartTime = "";
    public String strAction = "";
    public String strDisplayImageURL = "";
    public String strHeight = "";
    public String strHideItemControls = "";
    public String strHideWhenEmpty = "";
    public String strId = "";
    public String strInclusiveDetails = "";
    public String strTargetKeyName = "";
    public String strTargetKeyValue = "";
    public String strTargetType = "";
    public String strTargetURL = "";
    public String strTimer = "";
    public String strGroupItem = "false";
    /**
     * The ordering methods overwrite this with each nav item's DisplayText, so afterwards it holds
     * the text of the last item read.
     */
    public String strDisplayText = "";
    public String strEndDateTime = "";
    public String strControlType = "";
    public String strBackgroundImageURL = "";
    public String strDisplayDescription = "";
    public String strDisplayType = "";
    public String strDuration = "";
    public String strLocation = "";
    public String strPageSize = "";
    public String strPosition = "";
    public String strWidth = "";
    public String strControlHeight = "";
    public String strControlDuration = "";
    public String strTreatedArt = "";
    public String strShortDesc = "";
    public String strDisplayTextTitle = "";
    public String strItemsPerPage = "";
    public String strPage = "";
}
