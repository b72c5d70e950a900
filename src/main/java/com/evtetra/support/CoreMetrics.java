/*
 * Builds analytics tracking requests and sends them as URL query strings. Each public submit
 * method fills a map of tag parameters and passes it to talkToCoreMetrics, which runs
 * reportActivity on a new thread. reportActivity starts from getStandardRequest (client, versions,
 * session id, device id, timestamp), adds the action's fixed tags and the caller's values, checks
 * required keys, then hands the result of buildURL to UtilityQVC.reportToCoreMetrics. The session
 * and device ids are static and shared by every request in the process; the device id is also
 * stored in shared preferences so it survives restarts.
 */
package com.evtetra.support;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evtetra.OrderFlow.ProductReferral;
import com.evtetra.OrderFlow.ShoppingCartLineItemData;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.QVC;
import com.evtetra.common.ServerSettings;

import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class CoreMetrics {
	 
 	/**
 	 * Action codes chosen by reportActivity's switch; a code outside 1 to 11 reaches the default
 	 * branch, which throws before any request is sent.
 	 */
 	public final static int CMA_APPSTARTUP = 1;
	public final static int CMA_REGISTER = 2;
	public final static int CMA_PAGEVIEW = 3;
	public final static int CMA_PRODUCTVIEW = 4;
	public final static int CMA_SHOPPINGCART = 5;
	public final static int CMA_ORDERCOMPLETE = 6;
	public final static int CMA_ORDERTAG = 7;
	public final static int CMA_VIEWDESCRIPTION = 8;
	public final static int CMA_VIEWREVIEW = 9;
	public final static int CMA_VIEWSEARCH = 10;
	public final static int CMA_REFER = 11;
	
	/**
	 * Query-string keys callers may put in the map they pass in; the values are the literal
	 * parameter names placed in the URL.
	 */
	public final static String CMT_PAGEID     = "pi";
	public final static String CMT_PRODUCTID  = "pr";
	public final static String CMT_PRODUCTNAME= "pm";
	public final static String CMT_PRODUCTDESC= "9pd";
	public final static String CMT_CATERGORYID= "cg";
	public final static String CMT_SEARCHTERM= "9st";
	public final static String CMT_NUMBEROFRESULTS= "nr";
	public final static String CMT_REFERURL   = "rf";
	public final static String CMT_PAGEURL    = "ul";
	public final static String CMT_PRODUCTBASEPRICE = "bp";
	public final static String CMT_PRODUCTQUANTITY = "qt";
	public static final String CMT_CUSTOMERID  = "cd";
	public static final String CMT_ORDERNUMBER  = "on";
	public static final String CMT_ORDERTOTAL  = "tr";
	public static final String CMT_ORDERSHIPPING  = "sg";
	
 	/**
 	 * Shared-preferences key under which the generated device id is kept.
 	 */
 	private final static String CM_DIDKey 		  = "CoreMetricsDeviceId";
 	
 	private static final String CMT_LIBRARYVERSION  = "vn1";
	private static final String CMT_LIBRARYVERSION2 = "vn2";
 	private static final String CMT_ACTIONTYPE  = "at";
	private static final String CMT_SESSIONID   = "cjsid";
	private static final String CMT_DEVICEID 	= "cjuid";
	private static final String CMT_TIMESTAMP   = "st";
	private static final String CMT_CLIENTID    = "ci";
	private static final String CMT_ISPAGEVIEW  = "pc";
	private static final String CMT_APPVERSION  = "pr_a7";
	private static final String CMT_CHARACTERSET  = "ec";
	private static final String CMT_PAGETAGID  = "tid";
	private static final String CMT_PAGECATID  = "cg";

	/**
	 * Session and device ids, filled once by getStandardRequest under the class lock and then
	 * reused by every later request in the process.
	 */
	private static String CM_SESSION = "";
 	private static String CM_DEVICEID = "";
 	private static String versionName = "";
	
 	private static final String CM_VN2 = "e4.0";
	private static final String CM_BASEURL = ServerSettings.baseUrl() + "/eluminate";
	private static final String CM_ENCODING = "UTF-8";
	private static final String CM_CLIENT   	  = "Storefront";
	private static final String CM_CLIENTID 	  = "YOUR_COREMETRICS_CLIENT_ID";	//the core metrics client id
	private static final String CM_APIVERSION 	  = "4.2.15-AdTarget";
	private static final String CM_TARGET 	  = "Android";
	private static final String CM_CGCONST = "AppAndroidStorefront";
	private static final String CM_PIPREFIX = "App|Android|Storefront:";

	// CoreMetrics is designed to be non-thread blocking, so put this online CM call into a thread.
	public static void talkToCoreMetrics(final int iReportActivity, final Map<String, String> nameValuePairs)
	{
		// Each call gets its own thread, so reports carry no ordering between each other, and the
		// map is read later on that thread, so the caller should not change it after this call.
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				reportActivity(iReportActivity, nameValuePairs);
			}
		});
		thread.start();		
	}

	/*Build URL using core metric parameters*/
	private static String buildURL(Map<String, String> _params)
	{
		// Joins every entry as key=value, with '?' before the first and '&' between the rest, then
		// prefixes the base URL; for example {pi=Home Page} gives base + "?pi=Home+Page", since
		// URLEncoder turns spaces into '+'. Parameter order follows HashMap iteration, not
		// insertion order.
		String sURL = "";
		
		try
		{
			if (_params != null)
			{
				for ( Map.Entry<String, String> entry : _params.entrySet())
				{
					if (sURL.equals(""))
						sURL = "?";
					else
						sURL = sURL + "&";

					sURL = sURL.concat(entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), CM_ENCODING));
				}
			}

			sURL = CM_BASEURL + sURL;
		}
		catch(Exception e) 
		{
			Log.e(CoreMetrics.class.getSimpleName(), "== buildURL == " + e.toString());
		}
		
		Log.v(CoreMetrics.class.getSimpleName(),"CoreMetrics URL: " + sURL);
		
		return sURL;
	}
	
	/**
	 * Checks key presence only, so a key mapped to null passes; it throws on the first missing
	 * key, and the calling case's catch logs it.
	 */
	private static void checkForRequiredParameters(Map<String, String> _params, List<String> requiredParameters)
	{	
		for (String param : requiredParameters)
		{
			if (!_params.containsKey(param)){				
				throw new InvalidParameterException("Did not receive required parameter:" + param);
			}
		}
	}
	

	/**
	 * Builds a fresh map of the parameters sent with every action and, on first use, creates the
	 * session and device ids.
	 */
	private static Map<String, String> getStandardRequest()
	{
		try 
		{
			PackageManager manager = QVC.getAppContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(QVC.getAppContext().getPackageName(), 0);
			
			// Uses the version name when non-empty, otherwise the numeric version code as text; if
			// the package lookup fails, the previous value stays (initially "").
			if(info.versionName != null && info.versionName.length() >= 1)
				versionName = info.versionName;
			else
				versionName = String.valueOf(info.versionCode);
			
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		
		//Use this in order to setup the session id to be used with each request during the session.
        synchronized (CoreMetrics.class) {
        // The lock keeps concurrent report threads from generating different ids; either id being
        // empty causes both ids to be regenerated.
        if( CM_SESSION.equals("") || CM_DEVICEID.equals("") )
        {
        	Random randomizer = new Random();
        	
        	//The device id is generated once and kept in the preferences.
        	SharedPreferences supportLocationPreferences = QVC.getAppContext().getSharedPreferences("CoreMetrics", 0);
        	
        	if( !supportLocationPreferences.contains(CM_DIDKey) )
        	{
        		SharedPreferences.Editor editor = supportLocationPreferences.edit();
                // The three random numbers have at least one digit each and the 23 nines add the
                // rest, so the string always has at least 26 characters and substring(0,23) cannot
                // fail; for example "1234"+"7"+"98"+nines gives "12347989999999999999999".
                String cmDevid = String.valueOf(randomizer.nextInt(2000000001)) + 
                String.valueOf(randomizer.nextInt(101)) + 
                String.valueOf(randomizer.nextInt(1000900001)) +
                "99999999999999999999999";
            			    	
            	editor.putString(CM_DIDKey, cmDevid.substring(0,23));
            	// commit() writes synchronously, so the id is stored before it is read back below.
            	editor.commit();
        	}
        	
        	CM_DEVICEID = supportLocationPreferences.getString(CM_DIDKey,"");
        
        	String cmBid = String.valueOf(randomizer.nextInt(2000000001)) + 
        	String.valueOf(randomizer.nextInt(101)) + 
        	String.valueOf(randomizer.nextInt(1000900001)) +
        	"99999999999999999999999";
        	// Same scheme as the device id but cut to 10 characters; for example
        	// "1500000001"+"42"+"3"+nines gives session "1500000001".
        	CM_SESSION = cmBid.substring(0,10);
        }
        }
		
		Map<String, String> _params = new HashMap<String, String>();

		_params.put(CMT_CLIENTID,CM_CLIENTID);
		// Category value is the app constant, a colon and the version, for example
		// "AppAndroidStorefront:3.1"; a caller's "cg" entry replaces it in cases that merge
		// passed-in values.
		_params.put(CMT_CATERGORYID,CM_CGCONST + ":" + versionName);
		_params.put(CMT_LIBRARYVERSION,CM_APIVERSION);
		_params.put(CMT_LIBRARYVERSION2,CM_VN2);
		_params.put(CMT_APPVERSION,versionName);
		_params.put(CMT_CHARACTERSET,CM_ENCODING);
		_params.put(CMT_SESSIONID,CM_SESSION);
		_params.put(CMT_DEVICEID,CM_DEVICEID);
		_params.put(CMT_TIMESTAMP,getTimeStampInSeconds());
		_params.put("cjen","1");
		_params.put("cjvf", "1");
		
		return _params;
	}
	
	private static String getTimeStampInSeconds()
	{
		// Convert Unix time (milliseconds) to seconds:
		int iCurrentTimeNSeconds = (int)(System.currentTimeMillis() / 1000);
		// Example: 1500000000500 ms becomes "1500000000".
		String sSeconds = Integer.toString(iCurrentTimeNSeconds);

		return sSeconds;
	}
	
	/**
	 * Runs on the worker thread. A failure inside one case is logged by that case and the request
	 * is still built and sent; only the default branch or an error outside the cases stops the
	 * send.
	 */
	private static void reportActivity(int iReportActivity, Map<String, String> passedInParams)
	{
		try
		{	
 			Map<String, String> _params = getStandardRequest();
			
 			switch(iReportActivity)
			{
				case CMA_APPSTARTUP:
					break;

				case CMA_REGISTER:
					try
					{
						// Caller values are merged first, so the setup call after it overrides any
						// tag keys the caller supplied.
						_params.putAll(passedInParams);
						setupRegister(_params);
						checkForRequiredParameters(_params, Arrays.asList(new String[]{CMT_CUSTOMERID}));
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_REGISTER ==  " + e.toString());
					}
					break;

				case CMA_PAGEVIEW:
					try
					{
						_params.putAll(passedInParams);
						setupPageView(_params);
						checkForRequiredParameters(_params, Arrays.asList(new String[]{CMT_PAGEID}));
						// Must follow the required-key check and run only once per request, since
						// each call adds the "App|Android|Storefront:" prefix again.
						setupPageId(_params);
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_PAGEVIEW ==  " + e.toString());
					}
					break;

				case CMA_PRODUCTVIEW:
					// The caller's map is not merged in this case; only its description and id are
					// read into the page id, for example desc "Blue Mug", id "H123" gives
					// "App|Android|Storefront:PRODUCT:[Blue Mug]([H123])".
					try
					{	
						// Collect standard attributes
						setupPageView(_params);

						// Validate and apply required attributes...
						checkForRequiredParameters(passedInParams, Arrays.asList(new String[] {
								CMT_PRODUCTDESC, 
								CMT_PRODUCTID}));
						_params.put(CMT_PAGEID,"PRODUCT:[" + passedInParams.get(CMT_PRODUCTDESC) +"]([" + passedInParams.get(CMT_PRODUCTID) +"])");
						
						setupPageId(_params);
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_PRODUCTVIEW ==  " + e.toString());
					}
					break;

				case CMA_SHOPPINGCART:
					try
					{
						_params.putAll(passedInParams);
						setupShoppingCart(_params);
						checkForRequiredParameters(_params, Arrays.asList(new String[]{
								CMT_PRODUCTID, 
								CMT_PRODUCTNAME, 
								CMT_PRODUCTQUANTITY, 
								CMT_PRODUCTBASEPRICE}));
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_SHOPPINGCART ==  " + e.toString());
					}
					break;

				case CMA_ORDERCOMPLETE:
					try
					{
						_params.putAll(passedInParams);
						setupOrderComplete(_params);
						checkForRequiredParameters(_params, Arrays.asList(new String[]{
								CMT_PRODUCTID, 
								CMT_PRODUCTNAME, 
								CMT_PRODUCTQUANTITY, 
								CMT_PRODUCTBASEPRICE,
								CMT_CUSTOMERID, 
								CMT_ORDERNUMBER, 
								CMT_ORDERTOTAL}));
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_ORDERCOMPLETE ==  " + e.toString());
					}
					break;

				case CMA_ORDERTAG:
					try
					{
						_params.putAll(passedInParams);
						setupOrderTag(_params);
						checkForRequiredParameters(_params, Arrays.asList(new String[]{
								CMT_ORDERSHIPPING, 
								CMT_CUSTOMERID, 
								CMT_ORDERNUMBER, 
								CMT_ORDERTOTAL}));
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_ORDERTAG ==  " + e.toString());
					}
					break;

				case CMA_VIEWDESCRIPTION:
					try
					{
						//collect standard attributes
						setupPageView(_params);

						//Validate and apply required attributes...
						checkForRequiredParameters(passedInParams, Arrays.asList(new String[] {
								CMT_PRODUCTDESC, 
								CMT_PRODUCTID}));

						// For id "H123" and description "Blue Mug" this yields "Product
						// Description: H123-Blue Mug" before the prefix is added.
						_params.put(CMT_PAGEID,"Product Description: " + passedInParams.get(CMT_PRODUCTID) + "-" + passedInParams.get(CMT_PRODUCTDESC));

			        	setupPageId(_params);
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_VIEWDESCRIPTION ==  " + e.toString());
					}
					break;

				case CMA_VIEWREVIEW:
					try
					{
						//collect standard attributes
						setupPageView(_params);

						//Validate and apply required attributes...
						checkForRequiredParameters(passedInParams, Arrays.asList(new String[] {
								CMT_PRODUCTDESC, 
								CMT_PRODUCTID}));

						_params.put(CMT_PAGEID,"Product Review: " + passedInParams.get(CMT_PRODUCTID) + "-" + passedInParams.get(CMT_PRODUCTDESC));

						setupPageId(_params);
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_VIEWREVIEW ==  " + e.toString());
					}
					break;				

				case CMA_VIEWSEARCH:
					try
					{
						//collect standard attributes
						setupPageView(_params);

						//Validate and apply required attributes...
						checkForRequiredParameters(passedInParams, Arrays.asList(new String[] {
								CMT_SEARCHTERM, 
								CMT_NUMBEROFRESULTS}));

						// Only the search term goes into the page id; the result count is checked
						// for presence but not copied into the request.
						_params.put(CMT_PAGEID,"Search Results: " + passedInParams.get(CMT_SEARCHTERM));

						setupPageId(_params);
					}
					catch(Exception e)
					{
						Log.e(CoreMetrics.class.getSimpleName(), "== case CMA_VIEWSEARCH ==  " + e.toString());
					}
					break;
				
				default:
					throw new UnsupportedOperationException("Unhandled Action Specified.");
			}
				
			// Construct string containing URL and query parameters to access CoreMetrics.:
			UtilityQVC.reportToCoreMetrics(buildURL(_params));
		}
		catch(Exception e)
		{
			Log.e(CoreMetrics.class.getSimpleName(), "== reportActivity == " + e.toString());
		}
	}

	/**
	 * Order-complete tags share tag id "4" with the cart tag and differ only in action type "9".
	 */
	private static void setupOrderComplete(Map<String, String> _params)
	{
		_params.put(CMT_PAGETAGID,"4");
		_params.put(CMT_ISPAGEVIEW, "N");
		_params.put(CMT_ACTIONTYPE,"9");
	}

	private static void setupOrderTag(Map<String, String> _params)
	{
		_params.put(CMT_PAGETAGID,"3");
	}

	/**
	 * Prefixes the existing page id, for example "Home" becomes "App|Android|Storefront:Home";
	 * throws if no page id is present.
	 */
	private static void setupPageId(Map<String, String> _params)
	{
		if (!_params.containsKey(CMT_PAGEID)) throw new InvalidParameterException("Did not receive parameter CMT_PAGEID");
		_params.put(CMT_PAGEID,CM_PIPREFIX + _params.get(CMT_PAGEID));
	}

	/**
	 * Referrer and page URL are sent as empty values.
	 */
	private static void setupPageView(Map<String, String> _params)
	{	
		_params.put(CMT_PAGETAGID,"1");
		_params.put(CMT_ISPAGEVIEW, "Y");
		_params.put(CMT_REFERURL, "");
		_params.put(CMT_PAGEURL, "");
	}
	
	private static void setupProductView(Map<String, String> _params)
	{
		_params.put(CMT_PAGETAGID,"5");
		_params.put(CMT_ISPAGEVIEW, "Y");
		_params.put(CMT_REFERURL, "");
		_params.put(CMT_PAGEURL, "");
	}

	private static void setupRegister(Map<String, String> _params)
	{
		_params.put(CMT_PAGETAGID,"2");
		_params.put(CMT_PAGEURL, "");
	}

	/**
	 * Cart tags are not page views ("N") and use action type "5".
	 */
	private static void setupShoppingCart(Map<String, String> _params)
	{
		_params.put(CMT_PAGETAGID,"4");
		_params.put(CMT_ISPAGEVIEW, "N");
		_params.put(CMT_ACTIONTYPE,"5");
	}
	
	/*API calls*/
	public static void submitPageView(String pageTag) 
	{
        // The page tag becomes the page id, which the page-view case then prefixes.
        HashMap<String, String> hmParams = new HashMap<String, String>();
        
        hmParams.put(CMT_PAGEID, pageTag);
        
        talkToCoreMetrics(CMA_PAGEVIEW, hmParams);
	}
	
	/**
	 * Sends one separate cart report per line item, each on its own thread; an empty list sends
	 * nothing. Quantity and price are sent as Java string forms, for example 2 and 19.99 become
	 * "2" and "19.99".
	 */
	public static void submitShop5(ArrayList<ShoppingCartLineItemData> cartItems) 
	{
		for(int index = 0; index < cartItems.size(); index++)
		{
			ShoppingCartLineItemData cartItem = cartItems.get(index);
			
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put(CMT_PRODUCTID, cartItem.Product);
			hmParams.put(CMT_PRODUCTNAME, cartItem.ProductDesc);
			hmParams.put(CMT_PRODUCTQUANTITY, Integer.toString(cartItem.Qty));
			hmParams.put(CMT_PRODUCTBASEPRICE, Double.toString(cartItem.Price));
			
			//Add attributes
			if(ShoppingCartManager.getProductReferral(cartItem.Product) != null)
			{
				ProductReferral ref = ShoppingCartManager.getProductReferral(cartItem.Product);
				
				// With a stored referral the item is marked "APPDTLR" and the referral details
				// fill pr_a9 to pr_a11; otherwise it is marked "iphq" and those three are sent
				// empty.
				hmParams.put("pr_a1","APPDTLR");
				hmParams.put("pr_a9", ref.ReferringRelationshipType);
				hmParams.put("pr_a10", ref.ReferringProductIndex);
				hmParams.put("pr_a11", ref.ReferringProductNumber);
			}
			else
			{
				hmParams.put("pr_a1", "iphq");
				hmParams.put("pr_a9", "");
				hmParams.put("pr_a10", "");
				hmParams.put("pr_a11", "");
			}
	        
	        talkToCoreMetrics(CMA_SHOPPINGCART, hmParams);
		}
	}
	
	/**
	 * Entries from pairs are copied after the fixed ones, so a key in pairs replaces the id,
	 * description or name set here; pairs must not be null.
	 */
	public static void submitProductView(String productNumber, String productDesc, Map<String, String> pairs)
	{
		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put(CMT_PRODUCTID, productNumber);
		hmParams.put(CMT_PRODUCTDESC, productDesc);
		hmParams.put(CMT_PRODUCTNAME, productDesc);
		
		for(String key : pairs.keySet())
		{
			hmParams.put(key, pairs.get(key));			
		}
 
        talkToCoreMetrics(CMA_PRODUCTVIEW, hmParams);
	}
}
