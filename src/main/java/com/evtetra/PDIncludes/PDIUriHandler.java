/*
 * Turns a navigation string into an Intent for one of the app's screens, or null when nothing
 * matches. getIntentForUrl reads its values from the string's query and picks the target by
 * substring keyword. getIntentForUri makes the same kind of choice from a PDINavItem, using Action
 * as the keyword source and the other fields as extras. In both, the first matching branch wins,
 * so branch order decides ties, and the caller must handle null.
 */
package com.evtetra.PDIncludes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductList;
import com.evtetra.ProductVideos.ProductVideos;
import com.evtetra.R;
import com.evtetra.Templates.TC_ListActivity;
import com.evtetra.Templates.T_Activity;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCWebView;

public class PDIUriHandler
{
    /**
     * Keywords are matched against the whole string, query values included, so a keyword inside a
     * parameter value can also select a branch.
     */
    public static Intent getIntentForUrl(Context context, String strUrl)
    {
    	Log.d("PDIUriHandler", strUrl);
    	
    	Uri uri = Uri.parse(strUrl);
    	
    	// Defaults mean a missing key yields an empty string, or "false" for isgroupitem, instead
    	// of null, so the later equals and replace calls never see null.
    	String id          = "";
    	String title       = "";
    	String templateid  = "";
    	String url         = "";
    	String productid   = "";
    	String isgroupitem = "false";
    	
    	// Uri.getQueryParameter throws UnsupportedOperationException on an opaque URI whose scheme
    	// is not followed by a slash, such as app:x?id=1; the catch logs it and every value keeps
    	// its default.
    	try
    	{
    		if (uri.getQueryParameter("id") != null) {
    			id = uri.getQueryParameter("id");
    		}
    		if (uri.getQueryParameter("title") != null) {
    			title = uri.getQueryParameter("title");
    		}
    		if (uri.getQueryParameter("templateid") != null) {
    			templateid = uri.getQueryParameter("templateid");
    		}
    		if (uri.getQueryParameter("url") != null) {
    			url = uri.getQueryParameter("url");
    		}
    		if (uri.getQueryParameter("productid") != null) {
    			productid = uri.getQueryParameter("productid");
    		}
    		if (uri.getQueryParameter("isgroupitem") != null) {
    			isgroupitem = uri.getQueryParameter("isgroupitem");
    		}
    	}
    	catch (Exception ex)
    	{
    		Log.e("PDIUriHandler", "Error parsing URL parameters", ex);
    	}
    	
    	Intent i = new Intent();;
    	
        if (strUrl.contains("videoplayer"))
        {
        	// On older OS versions show a message that video playback is not supported
            if (Build.VERSION.SDK_INT < GlobalCommon.OS_HONEYCOMB_1)
            {
            	AlertDialog.Builder builder = new AlertDialog.Builder(context);
            	builder.setMessage(R.string.pdi_video_not_supported)
            	       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            	           // The empty handler is enough, because clicking an AlertDialog button
            	           // dismisses it and leaves the user on the current screen.
            	           public void onClick(DialogInterface dialog, int id) {
            	               // Stay in current Activity
            	           }
            	       });
            	AlertDialog alert = builder.create();
            	alert.show();
            	// Returning null tells the caller there is nothing to launch, while the dialog
            	// stays on screen.
            	i = null;
            }
            else
            {
            	i.setClass(context, ProductVideos.class);
            	i.putExtra("VIDEO_URL", url);
            }
        }
        else if (strUrl.contains("pdfviewer"))
        {
        	i.setClass(context, QVCWebView.class); // Launch PDF in web view
            i.putExtra("TITLE", "PDF Viewer");
            i.putExtra("RIGHT_TEXT", "");
        
        	// Append PDF address to base viewer address
            String googleviewer = GlobalCommon.getAppSetting("url-google-doc-viewer");
        	String viewurl;
        	
        	// A configured viewer base wins, and an empty or missing setting falls back to the
        	// built-in base, whose query ends in url= so the encoded address becomes that
        	// parameter's value. Uri.encode also percent-encodes ':' and '/', so the PDF address
        	// stays one value and its own ? or & cannot split the outer query.
        	if (googleviewer != null && googleviewer.length() > 0)
        		viewurl = googleviewer + Uri.encode(url);
        	else
        		viewurl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
            
            i.putExtra("URL", viewurl);
        }
        else if (strUrl.contains("imageviewer"))
        {
        	// Launch image in web view
            i.setClass(context, QVCWebView.class);
            i.putExtra("TITLE", "More Information");
            i.putExtra("RIGHT_TEXT", "");
            i.putExtra("URL", url);
        }
        else if (strUrl.contains("productdetail") || strUrl.contains("productquickview"))
        {
        	// Only the exact lowercase text true selects the group page; True, 1 or a missing
        	// parameter open the product detail page, and each screen gets productid under its own
        	// extra key.
        	if (isgroupitem.equals("true"))
        	{
        		// Launch group page (TC_ListActivity)
        		i.setClass(context, TC_ListActivity.class);
        		i.putExtra("Product Group", productid);
        	}
        	else
        	{
        		// Launch PDP (Detail)
        		i.setClass(context, Detail.class);
        		i.putExtra("PRODUCT_NBR", productid);
        	}
        }
        else if (strUrl.contains("template"))
        {
        	// Launch template (T_Activity)
        	i.setClass(context, T_Activity.class);
        	i.putExtra("TargetKeyName", "Panel");
        	i.putExtra("TargetKeyValue", templateid);
        	// Example: templateid 123 gives TargetKeyValue 123 and TargetURL
        	// Content.aspx?Panel=123, while an empty templateid gives Content.aspx?Panel= alone.
        	i.putExtra("TargetURL", "Content.aspx?Panel=" + templateid);
        	i.putExtra("strHeadline", title);
        }
        else if (strUrl.contains("app:prodlist"))
        {
        	// Launch product group (TC_ListActivity)
            i.setClass(context, TC_ListActivity.class);
            i.putExtra("Product Group", productid);
        }
        else if (strUrl.contains("productlist"))
        {
        	// Launch product list (ProductList)
        	id = id.replace(" ", "+");
        	// Spaces become + before the id is appended, so id Class=Gold Rings becomes
        	// ProductList.aspx?Class=Gold+Rings, and a missing id gives ProductList.aspx? alone.
        	id = "ProductList.aspx?" + id;
            i.setClass(context, ProductList.class);
            i.putExtra("TargetKeyName", "Class");
            i.putExtra("TargetURL", id);
            i.putExtra("strHeadline", title);
        }
        else if (strUrl.contains("webview"))
        {
        	// Launch arbitrary webview (QVCWebView)
            i.setClass(context, QVCWebView.class);
            // The title comes from the title parameter here, unlike the PDF and image branches,
            // which use fixed titles.
            i.putExtra("TITLE", title);
            i.putExtra("RIGHT_TEXT", "");
            i.putExtra("URL", url);
        }
        else
        {
        	// No keyword matched, so the caller gets null and nothing is launched.
        	i = null;
        }
                
        return i;
    }
    
    /**
     * Only an Action starting with app: or safari: yields an Intent, and an empty Action, the
     * PDINavItem default, returns null. Unlike getIntentForUrl, this method never shows a dialog
     * or checks the OS version, and productdetail always opens Detail.
     */
    public static Intent getIntentForUri(Context context, PDINavItem item)
    {
    	String uri = item.Action;
    	
    	Log.d("PDIUriHandler", uri);
    	
    	Intent i = new Intent();;
    	
    	if (uri.startsWith("app:"))
    	{
	        if (uri.contains("videoplayer"))
	        {
	        	// Launch ProductVideos
	        	i.setClass(context, ProductVideos.class);
	        	i.putExtra("VIDEO_URL", item.TargetURL);
	        }
	        else if (uri.contains("pdiview"))
	        {
	        	// Launch QVCWebView with PDI control menu shown
	        	i.setClass(context, QVCWebView.class);
	        	i.putExtra("PDIVIEW", true); // This causes PDI control menu to be shown
	        	i.putExtra("PDIVIEW_ITEMCONTROL", item.ItemControlJSON); // Pass pdi control menu items into webview activity
	            i.putExtra("TITLE", item.DisplayText);
	            i.putExtra("RIGHT_TEXT", "");
	            i.putExtra("URL", item.TargetURL);
	        }
	        else if (uri.contains("pdfviewer"))
	        {
	        	// Launch PDF in web view
	            i.setClass(context, QVCWebView.class);
	            i.putExtra("TITLE", item.DisplayText);
	            i.putExtra("RIGHT_TEXT", "");
	            
	            // Append PDF address to base viewer address
	            String googleviewer = GlobalCommon.getAppSetting("url-google-doc-viewer");
	            String url;
	        	
	        	// Same base choice as in getIntentForUrl, but the address comes from TargetURL and
	        	// the title from DisplayText.
	        	if (googleviewer != null && googleviewer.length() > 0)
	        		url = googleviewer + Uri.encode(item.TargetURL);
	        	else
	        		url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(item.TargetURL);
	            
	            i.putExtra("URL", url);
	        }
	        else if (uri.contains("imageviewer"))
	        {
	        	// Launch image in web view
	            i.setClass(context, QVCWebView.class);
	            i.putExtra("TITLE", item.DisplayText);
	            i.putExtra("RIGHT_TEXT", "");
	            i.putExtra("URL", item.TargetURL);
	        }
	        else if (uri.contains("productdetail") || uri.contains("productquickview"))
	        {
	        	// Launch PDP
	        	i.setClass(context, Detail.class);
	        	i.putExtra("PRODUCT_NBR", item.TargetKeyValue);
	        }
	        else if (uri.contains("template"))
	        {
	        	// Launch template
	        	i.setClass(context, T_Activity.class);
	        	// The item's key name, value and URL pass through unchanged, whereas
	        	// getIntentForUrl fixes the key name to Panel and builds the URL from templateid.
	        	i.putExtra("TargetKeyName", item.TargetKeyName);
	        	i.putExtra("TargetKeyValue", item.TargetKeyValue);
	        	i.putExtra("TargetURL", item.TargetURL);
	        	i.putExtra("strHeadline", item.DisplayText);
	        }
	        else if (uri.contains("productlist"))
	        {
	        	// Launch product list
	        	i.setClass(context, ProductList.class);
	        	i.putExtra("TargetKeyName", item.TargetKeyName);
	        	i.putExtra("TargetURL", item.TargetURL);
	            i.putExtra("strHeadline", item.DisplayText);
	        }
	        else if (uri.contains("webview"))
	        {
	        	// Launch arbitrary webview URL
	            i.setClass(context, QVCWebView.class);
	            i.putExtra("TITLE", item.DisplayText);
	            i.putExtra("RIGHT_TEXT", "");
	            String url = item.TargetURL;
	            i.putExtra("URL", url);
	        }
	        else
	        {
	        	i = null;
	        }
    	}
    	else if (uri.startsWith("safari:"))
    	{
    		// Because the prefix was already checked, the first occurrence of safari is the
    		// scheme, so safari:x becomes http:x, and the implicit ACTION_VIEW Intent lets the
    		// system choose an app to open it.
    		i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.replaceFirst("safari", "http")));
    	}
    	else
    		i = null;
    	
        return i;
    }
}
