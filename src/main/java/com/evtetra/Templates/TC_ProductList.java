/*
 * Builds, or reuses, a LinearLayout holding a ListView of product rows, and fills it 100 ms later
 * from one of two sources: a product group download when the hosting activity's intent carries
 * "Product Group", otherwise the "ProductList" entry of the build instructions. Rows are LA_Row
 * objects shown through an LA_ListAdapter. A trailing row whose marketing text is NEXT_N_ITEMS
 * loads the next page: the request runs on a background thread and the results are merged on the
 * UI thread. Product images are fetched by the imagePull runnable on worker threads, starting at
 * iStartImagePullAt. aryLA_Row and that index are shared with the UI thread under this object's
 * monitor. The context passed in is cast to Activity throughout, so it must be one.
 */
package com.evtetra.Templates;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductListAdapter;
import com.evtetra.ProductList.ProductListJSON;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.ProductList.QVCListAdapterWrapper;
import com.evtetra.R;
import com.evtetra.Templates.ListActivity.LA_AdapterWrapper;
import com.evtetra.Templates.ListActivity.LA_ListAdapter;
import com.evtetra.Templates.ListActivity.LA_Row;
import com.evtetra.Templates.ListActivity.ViewHolder;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a list view of LA_Row objects.
 */
public class TC_ProductList implements TCI_Control {

	/**
	 * Cast to Activity everywhere it is used; the product group path also casts it to ListActivity
	 * and the paging path to QVCActivity.
	 */
	private Context cntx = null;
	private String strTAG = "TC_ProductList";
	private String strTargetKeyName = "";
    private String strTargetKeyValue = "";
	/**
	 * Reset to 1 on every build and incremented before each page request, so the first "next
	 * items" request asks for Page=2.
	 */
	private int iNextPageNumber = 1;
	private JSONObject jobjBuildInstructions = null;
	private T_Data td = null;
	
	protected LinearLayout llProductListLayout = null;
	protected ListView lvListView = null;
	protected LA_AdapterWrapper laAdapterWrapper = null;
	protected ArrayAdapter<LA_Row> arrayAdapter = null;
	/**
	 * Adapter for the product group path only; it is handed to the ListActivity's setListAdapter,
	 * not to lvListView.
	 */
	protected QVCListAdapterWrapper pa = null;
	/**
	 * Index in aryLA_Row where the next imagePull run starts; read and written only inside
	 * synchronized(TC_ProductList.this).
	 */
	protected int iStartImagePullAt = 0;

	public LA_Row laRow = null;
	/**
	 * Backs arrayAdapter and grows in place as pages arrive; click positions index into it after
	 * header views are subtracted.
	 */
	public ArrayList<LA_Row> aryLA_Row = null;
	/**
	 * Base URL for paging, copied from GlobalCommon.strLastWebServiceRequestURL right after the
	 * product group download.
	 */
	public String strProductListWebServiceURL = "";
	
	public TC_ProductList(Context __cntx) {
		cntx = __cntx;
	}
	
	/**
	 * Returns the layout at once; the rows are filled later by the delayed runnable, and the click
	 * listener is attached before that runnable runs.
	 */
	public LinearLayout buildYourself(JSONObject _jobjBuildInstructions, Display _display){
		try{
			Log.d(this.getClass().getSimpleName(), "== buildYourself ==");
			
			// Flags that a product list is being built.
			GlobalCommon.bProductListInvolved = true;
			
			// The "ProductList" entry can be either a JSONArray or a JSONObject.
			jobjBuildInstructions = _jobjBuildInstructions;
	
			// Tries to reuse the existing layout.
			ViewGroup.LayoutParams vgLayoutParams;
			// The first call inflates t_la_list_body; later calls keep the same views and only
			// reset the layout params to fill the parent.
			if(llProductListLayout == null) {
			    LayoutInflater inflater = (LayoutInflater)cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    llProductListLayout = (LinearLayout)inflater.inflate(R.layout.t_la_list_body, null);
			    lvListView = (ListView) llProductListLayout.findViewById(android.R.id.list);
			    lvListView.setCacheColorHint(Color.WHITE);
			} else {
				llProductListLayout.invalidate();
				vgLayoutParams = llProductListLayout.getLayoutParams();
				if (vgLayoutParams == null) {
					LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					llLayoutParams.setMargins(0,0,0,0);
					llProductListLayout.setLayoutParams(llLayoutParams);
				} else {
					vgLayoutParams.height = LayoutParams.FILL_PARENT;
					vgLayoutParams.width = LayoutParams.FILL_PARENT;
				}
				llProductListLayout.setGravity(Gravity.NO_GRAVITY | 
				Gravity.CENTER_HORIZONTAL | 
				Gravity.CENTER_VERTICAL | 
				Gravity.LEFT | Gravity.TOP | 
				Gravity.RIGHT | 
				Gravity.BOTTOM);
			}
			
	    	// Covers a layout without an android.R.id.list child by creating a ListView and adding
	    	// it to the layout.
	    	if(lvListView == null) {
				lvListView = new ListView(cntx);
				vgLayoutParams = lvListView.getLayoutParams();
				if (vgLayoutParams == null) {
					LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					llLayoutParams.setMargins(0,0,0,0);
					lvListView.setLayoutParams(llLayoutParams);
				} else {
					vgLayoutParams.height = LayoutParams.FILL_PARENT;
					vgLayoutParams.width = LayoutParams.FILL_PARENT;
				}

				lvListView.setVerticalFadingEdgeEnabled(false);			
				llProductListLayout.addView(lvListView);
			}
			
			iNextPageNumber = 1;
			
			// Runs on a Handler bound to the calling thread's looper, so the intent is read and
			// the adapter is set on that thread 100 ms after this method returns.
			new Handler().postDelayed(new Runnable(){
				public void run() {
					try{
						// Checks whether a product group has been requested.
						Intent i = ((Activity)cntx).getIntent();
						Bundle extras = i.getExtras();
					
						if((extras != null) && (extras.containsKey("Product Group"))) {
				        	final String strProductNbr = extras.getString("Product Group");
							 
							// The download runs off the UI thread; its result is applied inside
							// runOnUiThread below.
							new Thread(){
								public void run(){
									try{
							ProductListJSON pj = new ProductListJSON();
							final ProductListJSON.ProductListProductData plpd = pj.downloadData(strProductNbr, "Product Group", cntx);
				            // Captures the URL the download just used, so that later page requests
				            // can be built from it.
				            strProductListWebServiceURL = GlobalCommon.strLastWebServiceRequestURL;
							((Activity)cntx).runOnUiThread(new Runnable(){
								public void run(){
									try{
				    
							// A network error flag or null data sends the user to the error
							// activity and finishes this one instead of showing a list.
							if(!GlobalCommon.bNetworkError && plpd != null){
							    final ArrayList<ProductListProduct> aryProductListProduct = plpd.aryProductListProduct;
							    pa = new ProductListAdapter(cntx, new ArrayAdapter(cntx, android.R.layout.simple_list_item_1, aryProductListProduct));
							    ((ListActivity)cntx).setListAdapter(pa);
					            // These rows are the group's products, not aryLA_Row, so their images
					            // are pulled here; the adapter shows a product's once it is marked.
					            Thread thread = new Thread(){
					            	public void run(){
					            		try{
					            			for(ProductListProduct plp : aryProductListProduct){
					            				// Fills the "%@" placeholders in the same order as
					            				// imagePull does, then fetches each small image into
					            				// the cache before marking the product as pulled.
					            				String strImageURL = GlobalCommon.getAppSetting("url-image-path");
					            				strImageURL = strImageURL.replaceFirst("%@", plp.strProductNbr.substring(0, 1).toLowerCase());
					            				strImageURL = strImageURL.replaceFirst("%@", plp.strProductNbr.substring(plp.strProductNbr.length() - 2));
					            				strImageURL = strImageURL.replaceFirst("%@", plp.strProductNbr.toLowerCase()).replaceFirst("%@", ".001").replaceFirst("%@", "?");
					            				ImageCache.getImageForUrl(cntx, strImageURL.concat(GlobalCommon.getAppSetting("img-small")), false);
					            				plp.bImagesPulled = true;
					            			}
					            			((Activity)cntx).runOnUiThread(new Runnable() {
					            				public void run(){
					            					pa.notifyDataSetChanged();
					            				}
					            			});
					            		}catch(Exception ex){
					            			Log.e(TC_ProductList.class.getSimpleName(), "== imagePull ==", ex);
					            		}
					            	}
					            };
					            thread.start();	
							} else {
								Intent iError = new Intent(cntx, com.evtetra.support.Error.class);
								iError.putExtra("Error Title", "No Network Connection");
								iError.putExtra("Error Header", "No Network Connection");
								iError.putExtra("Error Response","Sorry, there is no network connection at this time.");
				                 
				                ((Activity)cntx).startActivity(iError);
				                ((Activity)cntx).finish();
							}    
									}catch(Exception ex){
										Log.e(TC_ProductList.class.getSimpleName(), "== buildYourself ==", ex);
									}
								}
							});
									}catch(Exception ex){
										Log.e(TC_ProductList.class.getSimpleName(), "== buildYourself ==", ex);
									}
								}
							}.start();
						} else {
							// Path taken without a product group: rows come from the build
							// instructions passed in.
							T_JSON tj = new T_JSON();
							
							if(jobjBuildInstructions != null && jobjBuildInstructions.has("ProductList")) {
								// A JSONArray and a JSONObject are both accepted; any other value
								// type gives an empty row list, which then gets the "No results
								// found" row.
								if(jobjBuildInstructions.get("ProductList") instanceof JSONArray) {						
									JSONArray jaryProductList = jobjBuildInstructions.getJSONArray("ProductList");
									if(jaryProductList != null) {
										aryLA_Row = tj.loadArrayWithProducts(jaryProductList, new ArrayList<LA_Row>());
									}
								} else if(jobjBuildInstructions.get("ProductList") instanceof JSONObject) {			
									JSONObject productList = (JSONObject) jobjBuildInstructions.get("ProductList");
									if (jobjBuildInstructions != null) {
										aryLA_Row = tj.loadArrayWithProducts(productList, new ArrayList<LA_Row>());
									}
								} else {
									aryLA_Row = new ArrayList<LA_Row>();
								}
								// Adds the paging row only when the server's total exceeds one
								// page; for example, a total of 60 with 25 items per page appends
								// a NEXT_N_ITEMS row after the 25 products.
								if((aryLA_Row != null) && (aryLA_Row.size() !=0 )) {
									int totalProductCount = tj.getTotalProductCount(jobjBuildInstructions);
									if (totalProductCount > GlobalCommon.getItemsPerPage()) {
										laRow = new LA_Row();
										laRow.strMarketingText = GlobalCommon.NEXT_N_ITEMS; // marks the row that loads the next page
										aryLA_Row.add(laRow);
									}
								} else {
									// With no products, a single row carrying "No results found"
									// is shown; imagePull skips that row.
									LA_Row laRow = new LA_Row();
									laRow.strMarketingText = "No results found";
									aryLA_Row.add(laRow);
								}
							}
						}
						// The adapter is attached only when there are rows, so an empty list
						// leaves any earlier adapter in place.
						if (aryLA_Row != null && aryLA_Row.size() > 0) {
							arrayAdapter = new ArrayAdapter<LA_Row>(cntx, android.R.layout.simple_list_item_1, aryLA_Row);	
							laAdapterWrapper = new LA_ListAdapter(cntx, arrayAdapter);
							Log.d(TC_ProductList.class.getSimpleName(), "Setting TC_ProductList list adapter." );
							lvListView.setAdapter(laAdapterWrapper);
							
							LinearLayout.LayoutParams llProductListParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
							llProductListParams.setMargins(0,0,0,0);
							llProductListLayout.setLayoutParams(llProductListParams);
							llProductListLayout.setGravity(Gravity.NO_GRAVITY | 
							Gravity.CENTER_HORIZONTAL | 
							Gravity.CENTER_VERTICAL | 
							Gravity.LEFT | Gravity.TOP | 
							Gravity.RIGHT | 
							Gravity.BOTTOM);
							
							llProductListLayout.invalidate();
						    // Pulls images from iStartImagePullAt, which is 0 unless a page load
						    // has moved it.
						    new Thread(imagePull).start();
						    try {
						    	 // Hides the activity's loading panel; if that view is absent, the
						    	 // exception is swallowed so the list still shows.
						    	 LinearLayout llLoading = ((LinearLayout)((Activity)cntx).findViewById(R.id.llLoading));
					             llLoading.setVisibility(View.GONE);	
						    } catch(Exception ex) { 
						    }
				            
						    // Clears the flag set at the top of this method, now that the LA_Row
						    // adapter is attached.
						    GlobalCommon.bProductListInvolved = false;
						}
					}catch(Exception ex){
						Log.e(TC_ProductList.class.getSimpleName(), "== buildYourself ==", ex);	
					}
				}
	         },100);
			
			lvListView.setOnItemClickListener(new OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View v, int position, long id){
					try {
						GlobalCommon.bProductListInvolved = true;
						lvListView = (ListView) parent;
						// Header views occupy the first list positions, so they are subtracted to
						// index aryLA_Row.
						int positionInAryLA_Row = position - lvListView.getHeaderViewsCount();
						laRow = aryLA_Row.get(positionInAryLA_Row);
						
						// For the paging row, sends a page tag to CoreMetrics under "pi"; with
						// TargetKeyName "Search" and TargetKeyValue "lamp", the tag is
						// "TC_ProductList-Search:lamp:" followed by NEXT_N_ITEMS.
						if(laRow.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS)){
				            Intent iPassed = ((Activity) cntx).getIntent();
				            Bundle extras = iPassed.getExtras();
				            HashMap<String, String> hmParams = new HashMap<String, String>();
				            // Reset on every click so the tags from earlier clicks do not
				            // accumulate.
				            strTAG = "TC_ProductList";
				    										
							if((extras != null) && (extras.containsKey("TargetKeyName"))) {
								strTargetKeyName = extras.getString("TargetKeyName");
								strTAG = strTAG + "-" + strTargetKeyName;
								// The value is added only when the name is present too, and only
								// when it is non-empty after trimming.
								if (extras.containsKey("TargetKeyValue")) {
									strTargetKeyValue = extras.getString("TargetKeyValue").trim();
									if (!strTargetKeyValue.equals("")) {
										strTAG = strTAG + ":" + strTargetKeyValue;
									}
								}

							}
							
							strTAG = strTAG + ":" + GlobalCommon.NEXT_N_ITEMS;
							hmParams.put("pi", strTAG);
				            CoreMetrics.talkToCoreMetrics(3, hmParams);
	            		}

						// Routing is decided by the target instructions in the clicked view's
						// ViewHolder, not by laRow; laRow only supplies the product number.
						ViewHolder viewHolder = (ViewHolder)v.getTag();
						HashMap<String,String> hmTargetInstructions = viewHolder.getTargetInstructions();
						
						if(hmTargetInstructions != null){
							// A group item opens a new TC_ListActivity with its product number as
							// "Product Group" and finishes this one, which leads into the download
							// path above.
							if(hmTargetInstructions.containsKey("GroupItem") && hmTargetInstructions.get("GroupItem").equals("true")){
								// This is a product group; returns to the top parent activity.
								GlobalCommon.iActivityToReturnTo = GlobalCommon.iTopParent;
								
								Intent i = new Intent(cntx, TC_ListActivity.class);
								i.putExtra("Product Group", laRow.strProductNbr);
								((Activity)cntx).startActivityForResult(i,GlobalCommon.iTopParent);
								((Activity)cntx).finish();
							} else if (hmTargetInstructions.containsKey("NextNItems")){
								((LA_ListAdapter)laAdapterWrapper).setLoadingNextNItems(true);
				                LinearLayout llLoadingRow = (LinearLayout)((Activity)cntx).getLayoutInflater().inflate(R.layout.product_list_row_loading, null);
								LinearLayout llNext25 = (LinearLayout)v;
								llNext25.removeAllViews();
								llNext25.addView(llLoadingRow);
								v.setOnClickListener(null);
								iNextPageNumber = iNextPageNumber + 1;
								
								try{
								Thread t = new Thread(){
									public void run(){
										td = new T_Data();
										T_JSON tj = new T_JSON();
										// Replaces any existing Page parameter; for
										// "x?a=1&Page=2&b=3" and page 3, parts are "x?a=1" and
										// "2&b=3", giving "x?a=1&b=3&Page=3", while "x?a=1&Page=2"
										// gives "x?a=1&Page=3".
										if(strProductListWebServiceURL.contains("&Page=")){
											String[] strURLParts = strProductListWebServiceURL.split("&Page=");
											String strURLUpdated = strURLParts[0];
											if(strURLParts[1].contains("&")){
												int iURLPart2 = strURLParts[1].indexOf("&");
												if(iURLPart2 > 0){
													strURLUpdated = strURLParts[0] + strURLParts[1].substring(iURLPart2);
												}
											}
											td = tj.getPanelContent(cntx, strURLUpdated + "&Page=" + iNextPageNumber);
										} else {
											td = tj.getPanelContent(cntx, strProductListWebServiceURL + "&Page=" + iNextPageNumber);
										}

										((QVCActivity)cntx).runOnUiThread(new Runnable() {
											public void run() {
												try{
													// A network error during the page request sends the
													// user to the error activity and finishes this one,
													// instead of merging results.
													if(GlobalCommon.bNetworkError){
														Intent i = new Intent(cntx, com.evtetra.support.Error.class);
														i.putExtra("Error Title", "No Network Connection");
														i.putExtra("Error Header", "No Network Connection");
														i.putExtra("Error Response","Sorry, there is no network connection at this time.");
								
														((Activity)cntx).startActivity(i);
														((Activity)cntx).finish();
													} else {
														GlobalCommon.strLastWebServiceRequestURL = strProductListWebServiceURL;
														Log.d(TC_ProductList.class.getSimpleName(), "Last web service request URL: " + strProductListWebServiceURL);
														// Removes the trailing next-items row; images are pulled again from its index.
														synchronized(TC_ProductList.this){
														// The paging row is always last; with 25 products
														// plus the marker, iNextSelection is 25, which is
														// also where the new products begin, so image
														// pulling resumes there.
														int iNextSelection = aryLA_Row.size() - 1;
														aryLA_Row.remove(iNextSelection);
														iStartImagePullAt = iNextSelection;
														if(td != null && td.jObject != null) {
															jobjBuildInstructions = td.jObject;
															// New rows are merged only when ProductList is an
															// object; the total count is read from whichever
															// object jobjBuildInstructions holds afterwards.
															if(jobjBuildInstructions.has("ProductList") && 
																jobjBuildInstructions.get("ProductList") instanceof JSONObject) {
																jobjBuildInstructions = (JSONObject)jobjBuildInstructions.get("ProductList");
																aryLA_Row = tj.loadArrayWithProducts(jobjBuildInstructions, aryLA_Row);
															}
															int totalProductCount = tj.getTotalProductCount(jobjBuildInstructions);
															// Compares the total with the rows now loaded; for
															// example, 50 rows against a total of 60 adds the
															// paging row again.
															if (totalProductCount > aryLA_Row.size()) {
																LA_Row _laRow = new LA_Row();
																_laRow.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
													            aryLA_Row.add(_laRow);
																// Scrolls so that a few rows from the previous page
																// stay visible above the new ones; with
																// iNextSelection 25, the list selects position 22.
																lvListView.setSelection(iNextSelection - 3);
															}
														} 
														}
														// Refreshes after the merge, then pulls images for
														// the new rows, clears the loading state and hides
														// the progress indicator.
														arrayAdapter.notifyDataSetChanged();
							                            Thread thread = new Thread(imagePull);
							                            thread.start();	
							                            GlobalCommon.bProductListInvolved = false;
							                            ((LA_ListAdapter)laAdapterWrapper).setLoadingNextNItems(false);
							                            ((QVCActivity)cntx).hideProgress();
													}	
												} catch (Exception ex){
													Log.e(TC_ProductList.class.getSimpleName(), "== lvListView.onItemClick - Next N Items ==", ex);	
												}
											}
										});
									}
								};
								t.start();
								} catch(Exception ex){
									Log.e(TC_ProductList.class.getSimpleName(), "== lvListView.onItemClick - Next N Items ==", ex);	
								}	
							} else {
								GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOLISTACTIVITY;
								
								Intent i = new Intent(cntx, Detail.class);
								i.putExtra("PRODUCT_NBR", laRow.strProductNbr);
								((Activity)cntx).startActivityForResult(i,37);
							}
						} 
					} catch (Exception ex){
						Log.e(TC_ProductList.class.getSimpleName(), "== buildYourself onListItemClick ==", ex);	
					}
				}
			});		
		} catch (Exception ex){
			Log.e(TC_ProductList.class.getSimpleName(), "== buildYourself onListItemClick ==", ex);	
		}
		return llProductListLayout;
	}
	
	public LA_AdapterWrapper getAdapter(){
		return laAdapterWrapper;
	}
	
    /**
     * This runs off the UI thread. It walks the rows from iStartImagePullAt and resets that index
     * to 0 when done unless a later page has already moved it.
     */
    private final Runnable imagePull = new Runnable() {
        // Runs on a worker thread; each list access happens briefly under the monitor, so image
        // downloads never hold the lock.
        public void run() {
        	try{
	            String strImageURL = "";
	            int iUpdate = 0;
	            
	            int iStart;
	            synchronized(TC_ProductList.this){
	            	iStart = iStartImagePullAt;
	            }
	            // The bound is re-checked under the lock on every step, because a page merge on
	            // the UI thread may change the list's size.
	            for(int i = iStart; ; i++){
            		LA_Row laRow;
            		synchronized(TC_ProductList.this){
            			if(i >= aryLA_Row.size()) break;
            			laRow = aryLA_Row.get(i);
            		}
		        	// Pulls an image when the marketing text is null, or when the row is neither
		        	// the paging nor the no-results row and its product number is non-empty.
		        	if(laRow.strMarketingText == null || 
		        		!laRow.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS) && 
		        		!laRow.strMarketingText.equals("No results found") &&
		        		!laRow.strProductNbr.equals("")) {
                			// Fills the template's "%@" placeholders in order; for product
                			// "A12345" they become "a", "45", "a12345", ".001" and "?", and the
                			// small-image suffix is then appended.
                			strImageURL = GlobalCommon.getAppSetting("url-image-path");
                			strImageURL = strImageURL.replaceFirst("%@", laRow.strProductNbr.substring(0, 1).toLowerCase());            		
                			strImageURL = strImageURL.replaceFirst("%@", laRow.strProductNbr.substring(laRow.strProductNbr.length() - 2));            		
                			strImageURL = strImageURL.replaceFirst("%@", laRow.strProductNbr.toLowerCase()).replaceFirst("%@", ".001").replaceFirst("%@", "?");
                			strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
                			
                		    ImageCache.getImageForUrl(cntx, strImageURL, false);	                			    			
                			
		                	// Notifies the list once after a few images have been pulled.
		                    if(arrayAdapter != null){ 
		                    	// The post-increment makes this fire only once, on the sixth image
		                    	// pulled, giving an early refresh before the final one.
		                    	if(iUpdate++ == 5){
		                    		((Activity)cntx).runOnUiThread(new Runnable() {
			                    		public void run(){
			                    			arrayAdapter.notifyDataSetChanged();
			                    		}
			                    	});	
		                    	}
		                    }
		        	} 
	           		// Set for every row visited, including rows skipped for images, so the adapter
	           		// no longer waits on them.
	           		laRow.bImagesPulled = true;
	            }
	            
	            // A final refresh after the loop shows whatever images came in after the early
	            // one.
	            if(arrayAdapter != null){ 
	            	((Activity)cntx).runOnUiThread(new Runnable() {
	            		public void run(){
	            			arrayAdapter.notifyDataSetChanged();
	            		}
	            	});	
                }
	            
	            synchronized(TC_ProductList.this){
	            	// Resets the index to 0 only if no page load moved it during this run, so that
	            	// a newer starting point is kept.
	            	if(iStartImagePullAt == iStart) iStartImagePullAt = 0;
	            }
        	}catch(Exception ex){
        		Log.e(TC_ProductList.class.getSimpleName(), "== imagePull ==", ex);	
        	}
        }
        
    };
	
}
