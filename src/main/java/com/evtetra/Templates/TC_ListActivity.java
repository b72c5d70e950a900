package com.evtetra.Templates;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtetra.More.MoreMenu;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductListAdapter;
import com.evtetra.ProductList.ProductListJSON;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.ProductList.QVCListAdapterWrapper;
import com.evtetra.QVCTV.Video;
import com.evtetra.R;
import com.evtetra.Templates.ListActivity.LA_AdapterWrapper;
import com.evtetra.Templates.ListActivity.LA_ListAdapter;
import com.evtetra.Templates.ListActivity.LA_Row;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * This class is used to display the results of a TC_ListActivity (Template
 * Content). All data is obtained from a JSON object.
 */
public class TC_ListActivity extends QVCListActivity implements View.OnClickListener  {
	private static int iNextPageNumber = 1;

	/**
	 * This list is static, so the rows outlive this instance and are shared with the image thread
	 * and any other instance of this screen.
	 */
	public static ArrayList<LA_Row> aryLA_Row = null;
	private static final Object aryLock = new Object();
	public static String strTitle	      = "";
	public static String strProductNbr    = "";
	public static String strClass 		  = "";

	// Private variables
	private Context cntx = null;
	private int iDisplayWidth = 0;
	private int iDisplayOrientation = 0; // Portrait

	private ListView lvListView = null;

	protected LA_AdapterWrapper laAdapterWrapper = null;
	protected ArrayAdapter<LA_Row> arrayAdapter = null;
	protected QVCListAdapterWrapper pa = null;
	/**
	 * This is the index where the next image pass starts. It is set past the old rows when a page
	 * is appended and goes back to 0 after each completed pass.
	 */
	protected int iStartImagePullAt = 0;
	public LA_Row laRow = null;

    //-------------------------------------------------------------------------------
    public void onClick(View v) {
    }
    
    //-------------------------------------------------------------------------------
    // Read all display data and initialize row adapter.
    // Purpose:
    // - Set up and display the information on the screen.
    // - Handle parsing of JSON objects.
    //-------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        try {      
        	cntx = this;
    		Log.d(getLocalClassName(), "== onCreate ==");
    		
    		// Send PageInitialization details.
    		HashMap <String,String> mapPageInitialization = new HashMap <String,String>();
    		
    		mapPageInitialization.put("pi", "TC_ListActivity");
    		CoreMetrics.talkToCoreMetrics(3, mapPageInitialization); 

            setContentView(R.layout.t_listactivity);
            showProgress();

            Intent laListIntent = getIntent(); // Get to process passed in parameters.
            laListIntent.getExtras();
            
			// Determine display orientation and initial width.
 			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			iDisplayWidth = display.getWidth();
 			iDisplayOrientation = display.getOrientation();
			
			// The page number is static and shared by every instance, so each new screen starts
			// again at page 1 and the first Next N click asks for page 2.
			iNextPageNumber = 1;
			final Handler handlerTime = new Handler();
			// The list's download runs on this worker thread, off the main thread. The Runnable
			// then runs on the main thread, where the list is built from what came back.
			new Thread() {
				public void run() {
			ProductListJSON.ProductListProductData groupData = null;
			T_Data panelData = null;
			try {
				Bundle Params = getIntent().getExtras();
				if ((Params != null) && (Params.containsKey("Product Group"))) {
					groupData = new ProductListJSON().downloadData(Params.getString("Product Group"), "Product Group", cntx);
				}
				else if ((Params != null) && (Params.containsKey("PPL"))) {
					// TargetURL is the key identifier that holds the information.
					// Build URL and call Template Content.
					panelData = new T_JSON().getPanelContent(cntx, GlobalCommon.getAppSetting("url-panelcontent-format").replaceFirst("%@", Params.getString("TargetURL")));
				}
			}
			catch (Exception e) {
				Log.e(TC_ListActivity.class.getSimpleName(), "== download ==   " + e.toString());
			}
			final ProductListJSON.ProductListProductData productListData = groupData;
			final T_Data templateData = panelData;
			handlerTime.postDelayed( new Runnable() {
				public void run() {
					try {
						// Re-apply the layout.
				        setContentView(R.layout.t_listactivity);
				        
						Intent i = getIntent(); // Get to process passed in parameters.
						Bundle Params = i.getExtras();  // Extract any passed in parameters.

						if ((Params != null) && (Params.containsKey("Product Group"))) {
							// The list of items defined by the Product Group, downloaded
							// above, is prepared to be displayed on the screen.
							if ((GlobalCommon.bNetworkError == false) && (productListData != null)) {
								final ArrayList<ProductListProduct> aryProductListProduct = productListData.aryProductListProduct;
								pa = new ProductListAdapter(cntx, 
										                 new ArrayAdapter<ProductListProduct>(cntx, android.R.layout.simple_list_item_1, aryProductListProduct));
								((ListActivity)cntx).setListAdapter(pa);

								// At this point, the listing is active.
								// Pull product images for the listings in the background. These rows
								// are the group's products, not aryLA_Row, so imagePull does not
								// serve them; the adapter shows a product's image once it is marked.
								new Thread() {
									public void run() {
										try {
											for (ProductListProduct plp : aryProductListProduct) {
												String strImageURL = GlobalCommon.getAppSetting("url-image-path");
												strImageURL = strImageURL.replaceFirst("%@", plp.strProductNbr.substring(0, 1).toLowerCase());
												strImageURL = strImageURL.replaceFirst("%@", plp.strProductNbr.substring(plp.strProductNbr.length() - 2));
												strImageURL = strImageURL.replaceFirst("%@", plp.strProductNbr.toLowerCase()).replaceFirst("%@", ".001").replaceFirst("%@", "?");
												ImageCache.getImageForUrl(getApplicationContext(), strImageURL.concat(GlobalCommon.getAppSetting("img-small")), false);
												plp.bImagesPulled = true;
											}
											runOnUiThread(new Runnable() {
												public void run() {
													pa.notifyDataSetChanged();
												}
											});
										}
										catch (Exception e) {
											Log.i(TC_ListActivity.class.getSimpleName(), "== imagePull ==   " + e.toString());
										}
									}
								}.start();
							}
							else { // Issue no network error through error form.
								Intent iError = new Intent(cntx, com.evtetra.support.Error.class);
			               		iError.putExtra("Error Title", "No Network Connection");
		               			iError.putExtra("Error Header", "No Network Connection");
		               			iError.putExtra("Error Response", "Sorry, there is no network connection at this time.");
			               		startActivity(iError);
    							finish();
							}
							
							hideProgress();
							LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
							Animation animSlideIn = AnimationUtils.loadAnimation(TC_ListActivity.this, R.anim.slide_left_in);
							animSlideIn.setAnimationListener(new Animation.AnimationListener(
								    ){
								    	@Override
								    	public void onAnimationEnd(Animation animation) {
								    	}
								    	@Override
								    	public void onAnimationRepeat(Animation animation) {
								    	}
								    	@Override
								    	public void onAnimationStart(Animation animation) {
								    	}
							});	
							llContainer.startAnimation(animSlideIn);
						}
						else if ((Params != null) && (Params.containsKey("PPL"))) {
							if (Params.containsKey("strHeadline")) {
								getSupportActionBar().setTitle(Params.getString("strHeadline"));
							}
							// Create T_JSON object.
							T_JSON templateJson = new T_JSON();

							// The header (PPLHEADER) and product list (PRODUCTLIST) instructions
							// are read from the Template Content downloaded above.
							// finish() does not return from this method, so the checks below still
							// run against whatever templateData holds.
							if (GlobalCommon.bNetworkError) {
								Intent iIntent = new Intent(cntx, com.evtetra.support.Error.class);
			             		iIntent.putExtra("Error Title", "No Network Connection");
			       				iIntent.putExtra("Error Header", "No Network Connection");
	           					iIntent.putExtra("Error Response", "Sorry, there is no network connection at this time.");
	           					startActivity(iIntent);
	       						finish();
							}
							if (templateData != null && templateData.jObject != null) {
				            	// Header Copy Instructions.
								T_Data headerInstructions = templateJson.getBuildInstructions(templateData, "PPLHEADER");
								
								String strHeight = headerInstructions.strHeight;
								// The whole string must be one to three digits, so "0" through
								// "999" pass and "", "1000" or "12px" fall back to 205. A null
								// height throws here and ends the run in the catch below.
								if (!Pattern.matches("[0-9]{1,3}", strHeight)) { // If invalid number of digits, use default height.
									strHeight = "205";
								}
								
								String strDisplayImageURL = headerInstructions.strDisplayImageURL;
								
							    // Change the braces to '~' so the placeholders can be replaced.
								strDisplayImageURL = strDisplayImageURL.replace("{", "~").replace("}", "~");
								
								// In portrait use the configured anchor and width; otherwise derive them from the display width.
								if (iDisplayOrientation == 0) {
									strDisplayImageURL = strDisplayImageURL.replace("~anchorx~", GlobalCommon.getAppSetting("anchorx")).replace("~wid~", GlobalCommon.getAppSetting("wid"));
								}
								else {
									// Outside portrait, the anchor is 320 minus the display width
									// and the width is the display width. A 480-pixel-wide display
									// gives "-160" and "480".
									strDisplayImageURL = strDisplayImageURL.replace("~anchorx~", Integer.toString(320 - iDisplayWidth)).replace("~wid~", Integer.toString(iDisplayWidth));									
								}
								// Product Copy Instructions.
								T_Data productListBuildInstructions = templateJson.getBuildInstructions(templateData, "PRODUCTLIST");
								
								// Retrieve the list of items defined by the PPL, then
								// prepare the returned array to be displayed on the screen.
								// Further pages are requested through the Next N row.
								aryLA_Row = templateJson.getProductListData(templateData);
								if ((aryLA_Row != null) && (aryLA_Row.size() != 0)) {
									LA_Row laRow = new LA_Row(); // Header row for the panel.

									// Update the first row's attributes for our panel header.
									laRow.strHeight  = strHeight;
									laRow.strDisplayImageURL = strDisplayImageURL;

									// The header sits at index 0, so list positions in
									// onListItemClick index aryLA_Row directly, header included.
									aryLA_Row.add(0, laRow);

									// The header row is already counted here. With 25 items per
									// page, the link is added once there are 25 or more products
									// (26 rows).
									if (aryLA_Row.size() > GlobalCommon.getItemsPerPage()) {
										LA_Row nextNRow = new LA_Row();
										nextNRow.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
										// The link carries the class from the PRODUCTLIST
										// instructions, which is used for the next-page request.
										nextNRow.strClass = productListBuildInstructions.strTargetKeyValue;
										aryLA_Row.add(nextNRow);
									}
								}
								else {
									if (aryLA_Row == null) {
										aryLA_Row = new ArrayList<LA_Row>();
									}
									LA_Row laRow = new LA_Row();
									laRow.strMarketingText = "No results found";
									aryLA_Row.add(laRow);
								}
							}
						}
						
						if (!((Params != null) && (Params.containsKey("Product Group"))) && (aryLA_Row != null) && (aryLA_Row.size() > 0)) {
							arrayAdapter = new ArrayAdapter<LA_Row>(cntx, android.R.layout.simple_list_item_1, aryLA_Row);
							laAdapterWrapper = new LA_ListAdapter(cntx, arrayAdapter);
							setListAdapter(laAdapterWrapper);
							
							hideProgress();
							LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
							llContainer.startAnimation(AnimationUtils.loadAnimation(TC_ListActivity.this, R.anim.slide_left_in));
							
							// At this point, the listing is active.
							// Pull product/feature images for the listings in the background.
							new Thread(imagePull).start();
						}
					}
					catch (Exception e) {
						Log.e(TC_ListActivity.class.getSimpleName(), "== Handler().postDelayed() ==   " + e.toString());
					}
				}
			}, 100);
				}
			}.start();
		}
        catch (Exception e) {
            Log.e(getLocalClassName(), "== Top ==", e);
        }
    }
    
    /**
     * This runs on a background thread. Any exception ends the pass at once, so the remaining
     * rows, the screen refresh and the reset of iStartImagePullAt are all skipped.
     */
    private final Runnable imagePull = new Runnable() {
        public void run() {
			try {
				String strImageURL;
				NumberFormat twoDForm = null; 
				LA_Row laRow = null;
				Context ctxt = null;
				Log.i(TC_ListActivity.class.getSimpleName(), "Entering imagePull - aryLA_Row.size: " + aryLA_Row.size());

				Double doubleNbr;
				final int iStart = iStartImagePullAt;
				for(int i=iStart; ; i++)
				{
					ctxt = getApplicationContext();
					synchronized (aryLock) {
						if (i >= aryLA_Row.size()) break;
						laRow = aryLA_Row.get(i);
					}
					Log.i(getLocalClassName(), "imagePull Begin ProductNbr = " + laRow.strProductNbr);
					// Rows with null marketing text are always fetched. Otherwise the Next N row,
					// the "No results found" row and rows with an empty product number are passed
					// over.
					if ((laRow.strMarketingText == null) || (!laRow.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS) && !laRow.strMarketingText.equals("No results found") && !laRow.strProductNbr.equals(""))) {

						strImageURL = GlobalCommon.getAppSetting("url-image-path");
						// The template's %@ slots are filled in order: first character
						// lower-cased, last two characters, full number lower-cased, ".001", then
						// "?". Example: "A12345" gives "a", "45" and "a12345". A product number
						// shorter than two characters throws and ends the whole pass.
						strImageURL = strImageURL.replaceFirst("%@", laRow.strProductNbr.substring(0, 1).toLowerCase());
						strImageURL = strImageURL.replaceFirst("%@", laRow.strProductNbr.substring(laRow.strProductNbr.length() - 2));
						strImageURL = strImageURL.replaceFirst("%@", laRow.strProductNbr.toLowerCase()).replaceFirst("%@", ".001").replaceFirst("%@", "?");
						strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
						ImageCache.getImageForUrl(ctxt, strImageURL, false);

						// If appropriate to test, add review/ratings image.
						if (Integer.parseInt(laRow.strReviewCount) != 0 && !laRow.strSpecialPriceText.equals(getString(R.string.TSV_special_price_text))) {   
							twoDForm = new DecimalFormat("0.0");
							doubleNbr = Double.parseDouble(laRow.strAvgProductRating);
							// The rating is rounded to one decimal and its point turned into '_',
							// so 4.37 becomes "4.4" and then "4_4".
							String strTemp = twoDForm.format(doubleNbr).replace(".", "_");
							strImageURL = GlobalCommon.getAppSetting("url-review-star-format").replaceFirst("%@", strTemp);
							ImageCache.getImageForUrl(ctxt, strImageURL, false);
						}
					}
					Log.i(TC_ListActivity.class.getSimpleName(), "imagePull end ProductNbr = " + laRow.strProductNbr);
					// This is set for every visited row, including rows passed over above.
					laRow.bImagesPulled = true;
				}
				
				// Refresh the screen in case core images that were used with the initial display were updated.
				if (arrayAdapter != null) {
					((Activity)cntx).runOnUiThread(new Runnable() {
						public void run() {
							// The adapter may only be notified on the UI thread, hence
							// runOnUiThread from the image thread.
							arrayAdapter.notifyDataSetChanged();
						}
					});
				}
				
				// Once the next page of data has been appended, we don't need to be concerned with starting again in the middle of the list,
				// unless a later page has already moved the start.
				synchronized (aryLock) {
					if (iStartImagePullAt == iStart) iStartImagePullAt = 0;
				}

				Log.i(TC_ListActivity.class.getSimpleName(),"Leaving imagePull ");
			}
			catch (Exception e) {
				Log.i(TC_ListActivity.class.getSimpleName(), "== imagePull ==   " + e.toString());
			}
        }
	};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
                
    	// Routing depends on the global iTopParent and iActivityToReturnTo, not on requestCode or
    	// resultCode.
    	switch(GlobalCommon.iTopParent) {
    		case GlobalCommon.NAV_TOPPARENT_HOME :
    				// When iActivityToReturnTo is neither 1 nor 2, this screen stays open.
    				switch (GlobalCommon.iActivityToReturnTo) {
    					case GlobalCommon.NAV_RETURNTOHOME :
    					case GlobalCommon.NAV_RETURNTOSEARCH : 
    						setResult(RESULT_OK);
            				finish();
    						break;
    				}
    				break;
	    	case GlobalCommon.NAV_TOPPARENT_QVCTV : 
    			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_QVCTV;
    			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOQVCTV;
	           	Intent iVideo = new Intent(cntx,Video.class);
	           	startActivityForResult(iVideo, 4);
	           	finish();
				break;
    		case GlobalCommon.NAV_TOPPARENT_MORE :
    				// When iActivityToReturnTo is 29, nothing is started and this screen stays
    				// open.
    				if (GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOITEMSRECENTLYONAIR) {
    					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;

    					Intent iHelp = new Intent(cntx, MoreMenu.class);
    					iHelp.putExtra("Help", "Help");
    					startActivityForResult(iHelp, 5);
    					finish();
    				}
    				break;
    	}
    }    

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		try {
			// The position maps straight onto aryLA_Row, so the adapter must show exactly these
			// rows in this order. The product group list shows its products through pa instead, so
			// there the tapped product is read from pa and handled below as a row.
			if (pa != null) {
				ProductListProduct plp = (ProductListProduct) pa.getItem(position);
				laRow = new LA_Row();
				laRow.strProductNbr = plp.strProductNbr;
				laRow.strMarketingText = plp.strMarketingText;
				laRow.iGroupItem = plp.iGroupItem;
			}
			else {
				laRow = aryLA_Row.get(position);
			}
			lvListView = l;
			// A product group row reopens this screen for that group and closes the current one,
			// with iTopParent as the request code.
			if (laRow.iGroupItem == -1) {
				GlobalCommon.iActivityToReturnTo = GlobalCommon.iTopParent;

				// If product group found, recursively call this form.
				Intent i = new Intent(this, TC_ListActivity.class);
				i.putExtra("Product Group", laRow.strProductNbr);
				startActivityForResult(i, GlobalCommon.iTopParent);    
    			finish();                    
			}
			else if (laRow.strMarketingText == null || !laRow.strMarketingText.equals("No results found")) {
 				if (laRow.strMarketingText != null && laRow.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS)) {
 					// The page number is incremented before the request is made.
 					iNextPageNumber++;

 					showProgress();
 					Handler handlerTime = new Handler();
 					handlerTime.postDelayed( new Runnable() {
 						public void run() {
 							try {
            	                // This reads the laRow field when the Runnable runs, so it holds
            	                // the most recently clicked row.
            	                String strClass = laRow.strClass;
						    			
            				    	//-------------------
            				    	// Create T_JSON object.
            				    	//-------------------
            				        T_JSON templateJson = new T_JSON();

            				    	// Request the next page of products for this class.
            				    	T_Data nextPageData = templateJson.getNextPageOfProducts(cntx, strClass, Integer.toString(iNextPageNumber), "25");
            						if (GlobalCommon.bNetworkError) {
            							Intent i = new Intent(cntx, com.evtetra.support.Error.class);
            		            		i.putExtra("Error Title", "No Network Connection");
            		           				i.putExtra("Error Header", "No Network Connection");
            		           				i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
            		        				startActivity(i);
            									finish();
            						}
	            					 												
            				    	if (nextPageData != null) {
            				    		// Save details from first row.
            				    		LA_Row headerRow = aryLA_Row.get(0);
            							String strHeight = headerRow.strHeight;
	            						String strDisplayImageURL = headerRow.strDisplayImageURL;
            				    		
            				    		// The Next N row is only ever appended at the end, so the
            				    		// last index is the clicked link, and it is removed before
            				    		// new products are added. Example: a header, 24 products
            				    		// and the link make 26 rows, so index 25 is removed.
            				    		int iNextSelection = aryLA_Row.size()-1;
	            						synchronized (aryLock) {
	            							aryLA_Row.remove(iNextSelection);
	            							// Start pulling images after the existing rows.
	            							iStartImagePullAt = iNextSelection;
	            						}
            				    		
            				    		Log.i(TC_ListActivity.class.getSimpleName(), "== onListItemClick.Handler().postDelayed Previous RowCnt: " + aryLA_Row.size());

            				    		// If more products were retrieved, append them to the current array.
            				    		if (nextPageData.jaryProduct.length() > 0) {
	            				    		synchronized (aryLock) { aryLA_Row = templateJson.addProductsToArray(nextPageData, aryLA_Row); }
	            				    		LA_Row newFirstRow = aryLA_Row.get(0);
	            				    		Log.i(TC_ListActivity.class.getSimpleName(), "== onListItemClick.Handler().postDelayed First New Product Number: " + newFirstRow.strProductNbr + "Short Desc: " + newFirstRow.strShortDesc);
            				    		}

            				    		Log.i(getLocalClassName(), "== onListItemClick.Handler().postDelayed NextN RowCnt: " + nextPageData.jaryProduct.length());

            				    		// Rebuild the adapter with the combined rows.
    									arrayAdapter = new ArrayAdapter<LA_Row>(cntx, android.R.layout.simple_list_item_1, aryLA_Row);
										laAdapterWrapper = new LA_ListAdapter(cntx, arrayAdapter);
										setListAdapter(laAdapterWrapper);

    									// If there are still additional items, readd new N link.
    									if (nextPageData.jaryProduct.length() > GlobalCommon.getItemsPerPage()-1) {
	            							LA_Row nextNRow = new LA_Row();
	            							nextNRow.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
	            							nextNRow.strProductNbr = strClass;
	            							nextNRow.strClass = strClass;
	            							synchronized (aryLock) { aryLA_Row.add(nextNRow); }
	            						}
    									
            				    		// Scroll back a few entries from where the removed link was.
            				    		lvListView.setSelection(iNextSelection - 3);
            				    		
            				    		Log.i(TC_ListActivity.class.getSimpleName(), "== onListItemClick.Handler().postDelayed Combined RowCnt: " + aryLA_Row.size());
            				    		// The header's height and image URL were read before the
            				    		// merge. They are written back onto row 0 of the merged
            				    		// list so the panel header keeps them.
            				    		LA_Row firstRow = aryLA_Row.get(0);
            				    		// Set image Height/DisplayImage for the first row of Panel Header.
            				    		firstRow.strHeight  = strHeight;
            				    		firstRow.strDisplayImageURL = strDisplayImageURL;
            				    		
            							// At this point, the listing is active.
            							Thread thread = new Thread(imagePull);
            							thread.start();
            						}
  								 	// Hide progress bar here instead of in the pulling of images.
 							 		hideProgress();
								} catch (Exception e) {
								    Log.e(TC_ListActivity.class.getSimpleName(), "== onListItemClick.Handler().postDelayed ==   " + e.toString());
	 						}
						}
	 				}, 100);    	  			
 	 			}
            	else { 	 				
 					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOLISTACTIVITY;

            		Intent i = new Intent(cntx,Detail.class);

            		i.putExtra("PRODUCT_NBR", laRow.strProductNbr);
            		startActivityForResult(i, 37); // used to distinguish who called it.	    				
        		}
			}
		}
		catch (Exception e) {
			Log.e(TC_ListActivity.class.getSimpleName(), "== onListItemClick ==  " + e.toString());
		}
	}    

    @Override
    protected void onRestart() {
    	super.onRestart();
    }    
}
