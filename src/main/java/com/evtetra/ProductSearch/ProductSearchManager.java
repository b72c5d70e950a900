/*
 * Runs a product search screen: it takes a query from the launching intent, or opens the system
 * search dialog when there is none, and on a search intent shows a loading layout and downloads
 * results on a worker thread. The worker turns the downloaded data into a product list, stores
 * that data in the static ProductList.psd, saves the query as a recent suggestion, and posts the
 * launch of ProductList to the UI thread before finishing. When the data has no Search section,
 * searchItems downloads again by query alone and builds products with loadProductListData. mActive
 * and mIsSearching connect the lifecycle callbacks, the worker thread and onDismiss, which backs
 * out 100 ms after the dialog closes unless a search has begun. A network error or missing data
 * opens the Error screen and finishes.
 */
package com.evtetra.ProductSearch;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;

import com.evtetra.ProductList.ProductList;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSearchManager extends QVCListActivity implements SearchManager.OnDismissListener
{
	/**
	 * True only between onResume and onPause. It is checked on the UI thread, where the worker
	 * thread posts the launch of the result list.
	 */
	private boolean mActive = false;
	/**
	 * Set true when performSearch starts and cleared only in the posted list launch; onDismiss
	 * reads it to tell a dialog closed by a submitted query from one closed with nothing to
	 * search.
	 */
	private boolean mIsSearching = false;
	
	@Override
    public void onCreate(Bundle icicle) 
	{
        super.onCreate(icicle);
        Log.d(getLocalClassName(), "== onCreate ==");
        
        try
        {	        
	        // With this key mode, typing on this screen opens a local search instead of being
	        // dropped.
	        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);		
			SearchManager searches = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			// Routes every closing of the search dialog to onDismiss, which decides whether to
			// leave this screen.
			searches.setOnDismissListener(this);	
			
			mIsSearching = false;
	        Intent i = getIntent();	    	    
	
	        String query = i.getStringExtra(SearchManager.QUERY);			
			// The literal text "null" counts as no query, so an extra holding that text opens the
			// search dialog instead of searching.
			if (query != null && !query.equals("null"))
			{
				// Reuses onNewIntent so a query given at launch and one delivered to a running
				// instance take the same path.
				onNewIntent(i);
			}
			else
			{
				onSearchRequested();	
			}
        }
        catch (Exception e) 
        { 
        	Log.e(getLocalClassName(), "== onCreate ==", e);
		}
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		mActive = true;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		mActive = false;
	}
	
	@Override
	public void onNewIntent(Intent intent) 
	{	
		try
		{
			Log.d(getLocalClassName(), "== onNewIntent ==");
			
			// Intents with any other action are ignored and leave the screen as it is.
			if (intent.getAction().equals(Intent.ACTION_SEARCH))
			{			
	           performSearch(intent);
			}
		}
		catch (Exception e) 
		{ 
			Log.e(getLocalClassName(), "== onNewIntent ==", e);
		}
	}
	
    /**
     * Swaps in the loading layout, builds five request parameters and starts one worker thread,
     * then returns at once; the results reach the screen only through the runnable the worker
     * posts.
     */
    private void performSearch(Intent intent) 
    {    	
    	Log.d(getLocalClassName(), "== performSearch == ");
    	
    	try
    	{
    		if (intent.getAction().equals(Intent.ACTION_SEARCH))
    		{			
		        setContentView(R.layout.search_loading);    
		        // Set before the worker starts, so a dialog dismissal during the download does not
		        // back out of the loading screen.
		        mIsSearching = true;
		        final String query = intent.getStringExtra(SearchManager.QUERY);	
		        
		        // The capacity of 5 matches the five parameters added below.
		        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		        
		    	nameValuePairs.add(new BasicNameValuePair("SearchTerm",query));
				nameValuePairs.add(new BasicNameValuePair("nb","C"));
				nameValuePairs.add(new BasicNameValuePair("Page","1"));
				nameValuePairs.add(new BasicNameValuePair("OutputType","JSON"));
				// The refcode value is read from the app setting "ref" at each search.
				nameValuePairs.add(new BasicNameValuePair("refcode", GlobalCommon.getAppSetting("ref")));
		
		    	Thread t = new Thread()
		    	{
		    		public void run()
		    		{   
		    			// Download search product data for the parameters in nameValuePairs.
		    			ProductSearchJSON pj = new ProductSearchJSON();
		    			// Download and parsing run on this worker thread; only the launch of the
		    			// list is posted back to the UI thread.
		    			ProductSearchData pd = pj.downloadData(nameValuePairs);
		    			
		    			// Error check
				    	if(!GlobalCommon.bNetworkError && (pd != null))
				    	{				    	
				    		// The first request always asks for Page 1, so the page number is set
				    		// to match.
				    		pd.iPageNumber = 1;
				    		ArrayList<ProductListProduct> aryProductListProduct = new ArrayList<ProductListProduct>();
	
				    		// Load results from downloaded data.
	        				aryProductListProduct = pj.loadArrayWithResults(pd);
	        				// ProductList reads this static field, so it is set before the list is
	        				// started.
	        				ProductList.psd = pd;
            					    				
	        				// Without a Search section, fall back to searchItems.
			    			if ((pd.jobjSearch == null))
			    			{
			    				// This is a second download by query alone, on this same worker
			    				// thread. On a network error it opens the error screen and
			    				// finishes this activity itself, and no list opens.
			    				Log.d(getLocalClassName(), "== performSearch == Calling searchItems...");
				    			aryProductListProduct = searchItems(query);
			    				// searchItems calls finish() on a network error, and isFinishing()
			    				// then reports it, so the query is not saved and no list is
			    				// launched.
			    				if (isFinishing())
			    				{
			    					return;
			    				}
			    			}	
			    			// A final copy lets the UI runnable capture whichever list was chosen
			    			// above.
			    			final ArrayList<ProductListProduct> searchResults = aryProductListProduct;

				    		// These global values mark that the screens that follow were reached
				    		// from search, and they are set before the list starts.
				    		GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_SEARCH;
				    		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSEARCH;
				    		
				    		// Save the query
				    		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(ProductSearchManager.this, "com.evtetra.ProductSearch.ProductSearchSuggestionsProvider", 1);    
				    		suggestions.saveRecentQuery(query, null);

				    		// While paused, no result list starts, but the activity still finishes
				    		// below, so the results are dropped. mActive is read on the UI thread, so a
				    		// search answered before the screen has first resumed still lists.
				    			// startActivity and the flag reset are posted to the UI thread.
				    			runOnUiThread(new Runnable() 
				    			{			
									@Override
									public void run() 
									{
										if (!mActive)
										{
											return;
										}
										// Cleared on the UI thread, the same thread that runs the
										// delayed check in onDismiss.
										mIsSearching = false;										
										Intent iList = new Intent(ProductSearchManager.this, ProductList.class);
			    			        	iList.putExtra("Search", query);
			    						// The results travel as a parcelable extra, so they reach
			    						// ProductList through the intent rather than through
			    						// shared state.
			    						iList.putParcelableArrayListExtra("aryProductListProduct", searchResults);
			    						startActivity(iList);				    						
									}
								});
						    
				    		// Called on the worker thread right after posting, so this screen is
				    		// closing while the list launch is still queued.
				    		finish();
				    	}
				    	else
						{
							// Reached when the network error flag is set or the download returned
							// null; nothing is saved and no list opens.
							Intent i = new Intent(ProductSearchManager.this,com.evtetra.support.Error.class);
							i.putExtra("Error Title","No Network Connection");
							i.putExtra("Error Header","No Network Connection");
							i.putExtra("Error Response","Sorry, there is no network connection at this time.");
							startActivity(i);
							finish();
						}
		    		}
		    	};
		    	t.start();
    		}
    	}
    	catch (Exception e) 
    	{    
    		Log.e(getLocalClassName(), "== performSearch ==", e);
    	}
    }
	
    /**
     * Copies one product JSON object into a ProductListProduct field by field, leaving keys that
     * are absent at their defaults. A JSONException stops the copying and returns the object
     * filled so far, so a grouped product that has no QvcPrice key comes back empty.
     */
    private ProductListProduct loadProductListData(JSONObject jobjProduct)
    {
    	ProductListProduct objProductListProduct = new ProductListProduct();
    	
    	try
    	{
	    	// Load the product list data
	    	if(jobjProduct.has("GroupProduct") && jobjProduct.get("GroupProduct") instanceof JSONArray)
	    	{
	    		// Check to see if qvcprice == 0; if so, display a different price label
	    		if(jobjProduct.getString("QvcPrice").equals("0"))
	    		{
		    		JSONArray jaryGroupProduct = jobjProduct.getJSONArray("GroupProduct");
		    		
		    		// Each non-null group entry overwrites strQvcPrice, so the last entry in the
		    		// array sets the price shown.
		    		for(int j = 0; j < jaryGroupProduct.length(); j++)
		    		{
		    			if(!jaryGroupProduct.isNull(j))
		    			{
		    				objProductListProduct.iGroupItem = -1;
		    				
			    			JSONObject jobjGroupProduct = jaryGroupProduct.getJSONObject(j);
			        		
			        		// If minprice = maxprice, show a single price.
			        		if(jobjGroupProduct.getString("MinPrice").equals(jobjGroupProduct.getString("MaxPrice")))
			        		{
			        			objProductListProduct.strQvcPrice = jobjGroupProduct.getString("MinPrice");
			        		}
			        		else
			        		{
			        			objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice"))) + " - " + UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MaxPrice")));			        			
			        		}
			    		}
	    			}
	    		}
	        	// If there isn't a price of 0, then simply plug the qvcprice
	        	else if(jobjProduct.has("QvcPrice"))
	    		{
	        		objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
	    		}
	    	}
	    	else if(jobjProduct.has("QvcPrice"))
    		{
	    		objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
    		}
			
	    	// The remaining fields are copied as strings only when their key is present.
	    	if(jobjProduct.has("ItemLimit"))
	    	{
	    		objProductListProduct.strItemLimit = jobjProduct.getString("ItemLimit");
	    	}
	    	if(jobjProduct.has("ItemNumber"))
	    	{
				objProductListProduct.strItemNumber = jobjProduct.getString("ItemNumber");
	    	}
	    	if(jobjProduct.has("MarketingText"))
	    	{
				objProductListProduct.strMarketingText = jobjProduct.getString("MarketingText");
	    	}
	    	if(jobjProduct.has("MQDAmount"))
	    	{
				objProductListProduct.strMQDAmount = jobjProduct.getString("MQDAmount");
	    	}
			if(jobjProduct.has("MQDPercent"))
			{
				objProductListProduct.strMQDPercent = jobjProduct.getString("MQDPercent");
			}
			if(jobjProduct.has("NodeType"))
			{
				objProductListProduct.strNodeType = jobjProduct.getString("NodeType");
			}
			if(jobjProduct.has("PrimaryClassCode"))
			{
				objProductListProduct.strPrimaryClassCode = jobjProduct.getString("PrimaryClassCode");
			}
			if(jobjProduct.has("ProductNbr"))
			{
				objProductListProduct.strProductNbr = jobjProduct.getString("ProductNbr");
			}
			if(jobjProduct.has("RetailPrice"))
			{
				objProductListProduct.strRetailPrice = jobjProduct.getString("RetailPrice");
			}
			if(jobjProduct.has("ShippingHandlingCharge"))
			{
				objProductListProduct.strShippingHandlingCharge = jobjProduct.getString("ShippingHandlingCharge");
			}
			if(jobjProduct.has("ShortDesc"))
			{
				objProductListProduct.strShortDesc = jobjProduct.getString("ShortDesc");
			}
			if(jobjProduct.has("SpecialPrice"))
			{
				objProductListProduct.strSpecialPrice = jobjProduct.getString("SpecialPrice");
			}
			if(jobjProduct.has("SpecialPriceText"))
			{
				objProductListProduct.strSpecialPriceText = jobjProduct.getString("SpecialPriceText");
			}
			if(jobjProduct.has("StatusCode"))
			{
				objProductListProduct.strStatusCode = jobjProduct.getString("StatusCode");
			}
			// Set the reviews here
			if(jobjProduct.has("ReviewCount"))
			{
				objProductListProduct.strReviewCount = jobjProduct.getString("ReviewCount");
				
			}
			if(jobjProduct.has("AvgProductRating"))
			{
				objProductListProduct.strAvgProductRating = jobjProduct.getString("AvgProductRating");
			}
    	}
    	catch (JSONException e) 
    	{ 
    		Log.e(getLocalClassName(), "== loadProductListData ==", e);
    	}
    	
    	return objProductListProduct;
    }

    /**
     * Downloads by query alone and accepts two shapes: a ProductList array whose entries each hold
     * a Product array, or a single Product object at the top level. It also sets the static
     * ProductList.strTitle. On a network error it opens the Error screen and finishes this
     * activity, returning an empty list. It is called from the worker thread in performSearch.
     */
    public ArrayList<ProductListProduct> searchItems(String query)
    {
    	Log.d(getLocalClassName(), "== searchItems == ");
    	
    	// Take this object which will contain the product list for the activity ProductList.
    	ArrayList<ProductListProduct> aryProductListProduct = new ArrayList<ProductListProduct>();
		
    	// Download the data
    	ProductSearchJSON pj = new ProductSearchJSON();
    	
    	try
    	{
    		ProductSearchData pd = pj.downloadData(query);
	    	
	    	if(!GlobalCommon.bNetworkError && (pd != null))
	    	{
	    		if(pd.jObject != null)
	    		{
	    			// The instanceof test is also false when the field is null, and then the
	    			// single-product branch is tried.
	    			if(pd.jaryProductList instanceof JSONArray)
	    			{
				    	// ProductCount, ProdutList[0..n]...
			    		for(int i = 0; i < pd.jaryProductList.length(); i++)
			        	{
			    			if(!pd.jaryProductList.isNull(i))
			    			{
				        		JSONObject jobjProductList = pd.jaryProductList.getJSONObject(i);
				        		// A missing TotalProductCount throws JSONException, which is
				        		// caught below, and the products gathered so far are returned.
				        		int totalProductCount = jobjProductList.getInt("TotalProductCount");
				        			
	                            // The plural form follows the count: for 3 products and the term
	                            // shoes, the form for 3 is filled with 3 and "\"shoes\"". Each
	                            // list entry overwrites the title, so the last entry's title is
	                            // the one kept.
	                            ProductList.strTitle = getResources().getQuantityString(R.plurals.number_of_products_found, totalProductCount, totalProductCount, "\"" + pd.strSearchTerm + "\"");
				    			
	                            //jaryProductList.get("Product") if the count of returned products is 1, then is becomes an object instead of an array
				        		if(jobjProductList.has("Product") && jobjProductList.get("Product") instanceof JSONArray)
				        		{
					        		// The array is also stored back on pd, replacing the value the
					        		// download set.
					        		pd.jaryProduct = jobjProductList.getJSONArray("Product");					        		
					        			        		
					        		// Product Count Section
					        		for(int j = 0; j < pd.jaryProduct.length(); j++)
					        		{
					        			if(!pd.jaryProduct.isNull(j))
					        			{
					        				JSONObject jobjProduct = pd.jaryProduct.getJSONObject(j);
					        		
					        				aryProductListProduct.add(loadProductListData(jobjProduct));
					        			}
					        		}
				        		}
			    			}
			    		}
	    			}
			    	else if(pd.jObject.has("Product") && (pd.jObject.get("Product") instanceof JSONObject))
			    	{
			    		JSONObject jobjProduct = pd.jObject.getJSONObject("Product");
			    		String status = (String)jobjProduct.get("StatusCode");
			    		// Products whose StatusCode is 11, 12 or 24 are left out, and then the
			    		// title is not set either.
			    		if(!status.equals("11") && !status.equals("12") && !status.equals("24"))
			    		{
                            // The title uses a count of 1 and the product number in place of the
                            // search term.
                            ProductList.strTitle = getResources().getQuantityString(R.plurals.number_of_products_found, 1, 1, jobjProduct.getString("ProductNbr"));
				        		
			    			aryProductListProduct.add(loadProductListData(jobjProduct));
			    		}			
			    	}
	    		}
	    	}
	    	else
	    	{
	    		// Network error or no data: show the error screen.
	    		Intent i = new Intent(ProductSearchManager.this,com.evtetra.support.Error.class);
            	i.putExtra("Error Title","No Network Connection");
            	i.putExtra("Error Header","No Network Connection");
            	i.putExtra("Error Response","Sorry, there is no network connection at this time.");
            	startActivity(i);
            	finish();
	    	}
    	}
		// Attempt to catch any JSON parsing errors
		catch (JSONException e) 
		{
			Log.e(getLocalClassName(), "== searchItems ==", e);
		}
	        	
		// Empty when the download failed, when neither shape matched or when no product entry was
		// usable.
		return aryProductListProduct;
    }

	/**
	 * The check runs 100 ms later through a Handler on the thread that called onDismiss, so
	 * mIsSearching is read after that delay rather than at the moment of dismissal.
	 */
	@Override
	public void onDismiss() 
	{
		Log.d(getLocalClassName(), "== onDismiss ==");
		
		try
		{
			// Post as a delayed process.
			new Handler().postDelayed(new Runnable()
			{			
				@Override
				public void run() 
				{
					// Go back unless a search is in progress.
					if(!mIsSearching)
					{
						// Closes this screen when the dialog closed with no search under way, so
						// the user is not left on an empty screen.
						onBackPressed();						
					}
				}
			}, 100);
		}
		catch (Exception e) 
		{ 
			Log.e(getLocalClassName(), "== onDismiss ==", e);
		}
	}
}
