package com.evtetra.PDIncludes;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDIncludesJSON {
	
    public static String		LastProductCached	= "";
    public static List<PDINavItem> NavItems = null;
    
    public static List<PDINavItem> downloadPDIncludes(String ProductNumber)
    {
    	try
    	{
    		// Create URL for web service call and API call
	    	String url = com.evtetra.common.ServerSettings.baseUrl() + "/qwebservices/Content.aspx?Panel=%@&App=PDINCLUDES&Version=3&OutputType=JSON";
	    	url = url.replaceFirst("%@", ProductNumber);
	            
	        // Variable for navigation items
	    	List<PDINavItem> tempNavItems = new ArrayList<PDINavItem>();
	            
	        // Hit service for JSON data, parse response
	        JSONObject jobjPDI = UtilityQVC.downloadJSON(url);
	    	GlobalCommon.bNetworkError = false;
	            
	        //Parse data in the JSON and assign to global variables
	        //Make sure JSONObject is not null
	        if (jobjPDI != null) {
	            	
	            try{
	            	
	            	jobjPDI = jobjPDI.getJSONObject("ContentPanel");
	            	
	            	JSONArray jaryNavItems = jobjPDI.getJSONArray("NavItems");
	            	
	            	if (jaryNavItems != null) {
	            		jobjPDI = jaryNavItems.getJSONObject(0);
	            		
	            		if (jobjPDI != null) {
	            			JSONArray jaryItems = jobjPDI.getJSONArray("NavItem");
	            			
	            			for (int i = 0; i < jaryItems.length(); i++) {
	            				jobjPDI = jaryItems.getJSONObject(i);
	            				
	            				if (jobjPDI != null) {
	            					PDINavItem navitem = new PDINavItem();
	            					
	            					navitem.Action               = jobjPDI.getString("Action"); // e.g. pdiview:/Content.aspx?... or pdfviewer:<PDF viewer URL>
	            					navitem.ControlType          = jobjPDI.getString("ControlType"); // two options seen so far: ListItem and GridItem
	            					navitem.DisplayDescription   = jobjPDI.getString("DisplayDescription"); // Free Text
	            					navitem.DisplayText          = jobjPDI.getString("DisplayText"); // Free Text
	            					navitem.EndDateTime          = jobjPDI.getString("EndDateTime"); // Date
	            					navitem.HideWhenEmpty        = jobjPDI.getString("HideWhenEmpty"); // true or false
	            					navitem.ID                   = jobjPDI.getString("ID"); // 0,1,2,3
	            					if (jobjPDI.has("ItemControl")) {
	            						navitem.ItemControl      = jobjPDI.getString("ItemControl"); // RedItem for video ByDefault GreenItem
	            					}
	            					navitem.StartDateTime        = jobjPDI.getString("StartDateTime"); // Date
	            					navitem.TargetKeyName        = jobjPDI.getString("TargetKeyName"); // Panel, Class, Product Group, Brand, Sitemap
	            					navitem.TargetKeyValue       = jobjPDI.getString("TargetKeyValue"); // PD14369, Necklace, Crystal, etc.
	            					navitem.TargetType           = jobjPDI.getString("TargetType"); // Panel or Filter
	            					navitem.TargetURL            = jobjPDI.getString("TargetURL"); // Content.aspx?Panel=PD14369
	            					
	            					// If the pdiview Action is present, cache it into the navitem so we have it later
	            					if (navitem.Action.contains("pdiview")) {
	            						JSONArray jaryItemControl = jobjPDI.getJSONArray("ItemControl");
	            						navitem.ItemControlJSON = jaryItemControl.toString(); // Cache the whole ItemControl array at this point
	            					}
	
	            					tempNavItems.add(navitem);
	            				}
	            			}
	            		}	
	            			
	            	}
	            } catch (JSONException e){
	                    e.printStackTrace();
	                    return null;
	            }
	           }
	           LastProductCached = ProductNumber;
	           NavItems = tempNavItems;
    	}
    	catch (Exception ex)
    	{
    		Log.e(PDIncludesJSON.class.getSimpleName(), "== downloadPDIncludes ==", ex);
    		return null;
    	}

        return NavItems;
    }
	
}
