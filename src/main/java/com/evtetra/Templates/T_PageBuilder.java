package com.evtetra.Templates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.evtetra.Home.HomePage;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a panel's layout from its ordered nav items. Content is fetched on a background thread,
 * and views are assembled on the Handler's thread by mPostAssemblePanelTask.
 */
@SuppressWarnings("rawtypes")
public class T_PageBuilder extends T_PageBase {

	//wait time for when we have a failure of network connectivity.  In ms.
	private static final int NETWORK_TRY_AGAIN_WAIT_TIME = 3000;
	
	/**
	 * Static, so it is shared by every builder. It keeps the last home page nav items, which lets
	 * an unchanged home page skip its rebuild.
	 */
	private static T_Data td_Previous = new T_Data();
	
	private Context cntx = null;
	/**
	 * A no-argument Handler binds to the looper of the constructing thread, so the builder must be
	 * created on the UI thread for the posted task to touch views.
	 */
	private Handler mHandler = new Handler();
	private boolean bEqual = false;
	private LinearLayout result = null;
	private Display display = null;
	private String strPanelId = null;
	private TreeMap<String,JSONObject> tmNavItems = null;
	private TC_ProductList productList = null;
	/**
	 * -1 means no PRODUCTLIST entry was seen; any other value is its position among all map
	 * entries.
	 */
	private int indexOfProductList = -1;
	private int numberOfControlsBeforeProductList = 0;
	private int numberOfControlsAfterProductList = 0;
	private int i = 0;
	private Iterator<?> entries = null;
	private JSONObject navItem = null;
	private String controlType = null;
	private T_Data productListPanelContent = null;
	private boolean productListTargetURLValid = true;
	private ArrayList<Button> buttonsToClick = null;
	private long iStartTime = -1;

	/**
	 * The context is cast to Activity and SherlockActivity, and must be either a T_Activity or a
	 * HomePage.
	 */
	public T_PageBuilder(Context context) {
		super(context);
		cntx = context;
	}

	/**
	 * Returns right away, normally with null. The built panel reaches the owner only through
	 * postAssemblePanel, and is never delivered if fetching fails or an exception is thrown.
	 */
	@Override
	public LinearLayout AssemblePanel (final Display screenDisplay, final String strPanelId) throws JSONException {
		
		result = null;
		tmNavItems = null;
		this.td = null;
		this.display = screenDisplay;
		this.strPanelId = strPanelId;
		
		// Start time for the minimum first-load delay on HomePage.
		iStartTime = System.currentTimeMillis();
		
		try {
			
			Thread fetchPanelContent = new Thread() {
		        public void run() {
		        	try {					
						Log.d(T_PageBuilder.class.getSimpleName(), "Fetching panel content for panel " + strPanelId + " in new thread.");
						td = getPanelContent(strPanelId, false);
						// A set network flag, null data or a missing content panel all count as a
						// failure.
						if (GlobalCommon.bNetworkError || td == null || td.jobjContentPanel == null) {
		        			
		    				Log.e(T_PageBuilder.class.getSimpleName(), "== AssemblePanel == Network error trying to fetch panel content. "
		    						+ "Re-trying in " + NETWORK_TRY_AGAIN_WAIT_TIME + " milliseconds.");
		    				// One retry only, 3000 ms after the first attempt, with the second
		    				// argument set to true.
		    				Thread.sleep(NETWORK_TRY_AGAIN_WAIT_TIME);
		    				td = getPanelContent(strPanelId, true);
		    				if (GlobalCommon.bNetworkError || td == null || td.jobjContentPanel == null) {
		    					Log.e(T_PageBuilder.class.getSimpleName(), "== AssemblePanel == Network error on re-attempt trying to fetch panel content.");
		                		Intent iError = new Intent(cntx, com.evtetra.support.Error.class);
		        				iError.putExtra("Error Title","No Network Connection");
		        				iError.putExtra("Error Header","No Network Connection");
		        				iError.putExtra("Error Response", "Sorry, there is no network connection at this time.");
		        				((Activity) cntx).startActivity(iError);
		    					// Returns without posting the assembly task, so the owner never
		    					// receives a panel.
		    					return;
		    				}
						}
						
						// The position counter i advances for every entry, including those without
						// ControlType, so positions match the second loop.
						tmNavItems = putControlsInOrder(td);
						JSONObject productListNavItem = null;
										
						entries = tmNavItems.entrySet().iterator();
						while (entries.hasNext()) {
							@SuppressWarnings({ "unchecked" })
							Map.Entry<String,JSONObject> thisEntry = (Map.Entry<String, JSONObject>) entries.next();
							navItem = thisEntry.getValue();
							if (navItem.has("ControlType")) {
								controlType = navItem.getString("ControlType");
								if ("PRODUCTLIST".equals(controlType)) {
									// If several PRODUCTLIST entries exist, the last one's
									// position is kept.
									indexOfProductList = i;
									productListNavItem = navItem;
									GlobalCommon.bProductListInvolved = true;
								} else {
									//increment accordingly to whichever count we should be worried about.
									if (indexOfProductList == -1) {
										numberOfControlsBeforeProductList++;
									} else {
										numberOfControlsAfterProductList++;
									}
								}
							}
							i++;
						}
						
						// Checks the product list entry's TargetURL; a missing entry or TargetURL
						// counts as invalid. A one-character URL counts as invalid.
						if (productListNavItem != null && productListNavItem.has("TargetURL") && productListNavItem.getString("TargetURL").length() > 1) { 
							productListTargetURLValid = true;
						} else {
							productListTargetURLValid = false;
						}
						
						if (GlobalCommon.bProductListInvolved && productListTargetURLValid) {
							
							T_JSON tj = new T_JSON();
							// replaceFirst treats "%@" as a regex and the URL as a replacement
							// string, so a '$' or '\' in TargetURL is interpreted. Example: "a%@b"
							// with "P1" gives "aP1b".
							productListPanelContent = tj.getPanelContent
									(cntx, GlobalCommon.getAppSetting("url-panelcontent-format").replaceFirst("%@", productListNavItem.getString("TargetURL")));
							
							// The activity is finished here, but the assembly task is still posted
							// below.
							if (productListPanelContent == null) {
								Intent iError = new Intent(cntx, com.evtetra.support.Error.class);
								iError.putExtra("Error Title","No Network Connection");
								iError.putExtra("Error Header","No Network Connection");
								iError.putExtra("Error Response", "Sorry, there is no network connection at this time.");
								((Activity) cntx).startActivity(iError);
								((Activity) cntx).finish();
							}
							
						}
						
						//finish the panel assembly on the UI thread.
						mHandler.post(mPostAssemblePanelTask);
					} catch (Exception e) {
						Log.e(T_PageBuilder.class.getSimpleName(), "== AssemblePanel ==");
						e.printStackTrace();
					}
		        }
		    };
		    
		    fetchPanelContent.start();
		    
		} catch (Exception e) {
			Log.e(T_PageBuilder.class.getSimpleName(), "== AssemblePanel == " + e.toString());
			e.printStackTrace();
		}
		
		return result;	//usually still null here; the assembled panel is handed over through postAssemblePanel.
	}
	
	private final Runnable mPostAssemblePanelTask = new Runnable() {
		
		public void run() {
			//Controls before the product list go into a list header, controls after it into a list footer,
			//and the product list itself supplies the list view.  Without a product list everything goes
			//into a single vertical layout.  The featured panel is built by one control from the content panel.
			
			try {
				
			if (td != null) {
				
				// Cleared on the UI thread once the fetch thread has finished with it.
				GlobalCommon.bProductListInvolved = false;
				
				//the home page is not rebuilt when its nav items are unchanged.
	    		String panelId;
				// Markets other than UK and US get no home panel id, so their pages are always
				// rebuilt.
				if (GlobalCommon.isCurrentMarket("UK")) {
	    			panelId = "Content.aspx?Panel=HOMEPAGE-ANDROID";
				} else if (GlobalCommon.isCurrentMarket("US")) {
	    			panelId = "Content.aspx?Panel=HOMEPAGE";
	    		} else {
	    			panelId = null;
	    		}
				// bEqual is only recomputed for the home page and otherwise keeps its last value.
				// The comparison uses JSON text, so a change in key order counts as a change.
				if (strPanelId.equals(panelId) && td_Previous.jaryNavItems != null && td.jaryNavItems != null) {
					bEqual = (td_Previous.jaryNavItems.toString().equals(td.jaryNavItems.toString()));
				}
				
				if (!bEqual || GlobalCommon.bForceRefreshOfPage) {
					
					// Stores the same array reference, not a copy.
					td_Previous.jaryNavItems = td.jaryNavItems;
					tmNavItems = putControlsInOrder(td);
					
					//set the title to whatever comes from the panel in this case.
	    			if (td.jobjContentPanel != null && td.jobjContentPanel.has("DisplayText")) {
	    				td.strDisplayTextTitle = td.jobjContentPanel.getString("DisplayText");
	    			}
	    			((SherlockActivity)cntx).getSupportActionBar().setTitle(td.strDisplayTextTitle);
					
					//the featured panel is built by a single control.
					if (td.jobjContentPanel.getString("ID").equals("FEATURED")) {
						
						// hmTemplateControls maps an ID or control type to a class name. That
						// class needs a public (Context) constructor, and any reflection failure
						// lands in the catch at the end with no panel delivered.
						Class<?> c = Class.forName(GlobalCommon.hmTemplateControls.get(td.jobjContentPanel.getString("ID")));
						Constructor<?> ctor = null;
						
						ctor = c.getConstructor(new Class[] { Context.class });
						TCI_Control TC_ControlType = (TCI_Control)ctor.newInstance(new Object[] {cntx});
						
						putControlsInOrderLegacy(td);
						result = new LinearLayout(cntx);
						result.setOrientation(LinearLayout.VERTICAL);
						result.setGravity(Gravity.FILL);
					
						ViewGroup.LayoutParams vglp = result.getLayoutParams();
						if (vglp == null) {
							vglp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
							result.setLayoutParams(vglp);
						} else {
							vglp.height = LinearLayout.LayoutParams.FILL_PARENT;
							vglp.width = LinearLayout.LayoutParams.FILL_PARENT;
						}
						
						// this call just operates on the content panel.
						result.addView(TC_ControlType.buildYourself(td.jobjContentPanel, display));					
					} else {
							
						LinearLayout listHeader = null;
						LinearLayout listFooter = null;
						ViewGroup.LayoutParams vglp;
						
						//create our primary container point.
						if (indexOfProductList == -1) {
							//everything into the result layout.
							result = new LinearLayout(cntx);
							result.setOrientation(LinearLayout.VERTICAL);
							result.setGravity(Gravity.FILL);
							
							vglp = result.getLayoutParams();
							if (vglp == null) {
								vglp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
								result.setLayoutParams(vglp);
							} else {
								vglp.height = LinearLayout.LayoutParams.FILL_PARENT;
								vglp.width = LinearLayout.LayoutParams.FILL_PARENT;
							}
						} else {
							//border controls go into their own containers.
							if (numberOfControlsBeforeProductList != 0) {
								listHeader = new LinearLayout(cntx);
								listHeader.setOrientation(LinearLayout.VERTICAL);
								listHeader.setGravity(Gravity.FILL);
								
								vglp = listHeader.getLayoutParams();
								if (vglp == null) {
									// These layouts become ListView header and footer views, which
									// take AbsListView.LayoutParams.
									vglp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
									listHeader.setLayoutParams(vglp);
								} else {
									vglp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
									vglp.width = LinearLayout.LayoutParams.FILL_PARENT;
								}
							}
							
							if (numberOfControlsAfterProductList != 0) {
								listFooter = new LinearLayout(cntx);
								listFooter.setOrientation(LinearLayout.VERTICAL);
								listFooter.setGravity(Gravity.FILL);
								
								vglp = listFooter.getLayoutParams();
								if (vglp == null) {
									vglp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
									listFooter.setLayoutParams(vglp);
								} else {
									vglp.height = LinearLayout.LayoutParams.FILL_PARENT;
									vglp.width = LinearLayout.LayoutParams.FILL_PARENT;
								}
							}
						}
						
						//loop through all the controls that belong either to the header, result, or footer.
						productList = null;	//reset each time.
						buttonsToClick = new ArrayList<Button>();	//create a new list each time.
						ArrayList<View> viewsToTagWithProductList = new ArrayList<View>();
						
						// Reset so positions line up with indexOfProductList from the fetch
						// thread.
						i = 0;
						entries = tmNavItems.entrySet().iterator();
						while (entries.hasNext()) {
							@SuppressWarnings({ "unchecked" })
							Map.Entry<String,JSONObject> thisEntry = (Map.Entry<String, JSONObject>) entries.next();
							navItem = thisEntry.getValue();
							// Entries without ControlType, or with an unregistered type, are
							// skipped but still advance i.
							if (navItem != null && navItem.has("ControlType")) {
								controlType = navItem.getString("ControlType");
								if (GlobalCommon.hmTemplateControls.containsKey(controlType)) {
									
									Class<?> c = Class.forName(GlobalCommon.hmTemplateControls.get(controlType));
									Constructor<?> ctor = null;
									
									ctor = c.getConstructor(new Class[] { Context.class });
									TCI_Control control = (TCI_Control)ctor.newInstance(new Object[] {cntx});
									
									//the product list control builds the list view that replaces the result.
									if (indexOfProductList == -1) {
										result.addView(control.buildYourself(navItem, display));
										if ("PRODUCTSTRIP".equals(controlType) || "PROMOSTRIP".equals(controlType)) {
											LinearLayout divider = new LinearLayout(cntx);
											divider.setBackgroundColor(Color.LTGRAY);
											LinearLayout.LayoutParams  llp_divider = (LinearLayout.LayoutParams) divider.getLayoutParams();
											if (llp_divider == null) {
												// One-pixel light grey divider spanning the width
												// under product and promo strips.
												llp_divider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
												divider.setLayoutParams(llp_divider);
											} else {
												llp_divider.width = LinearLayout.LayoutParams.FILL_PARENT;
												llp_divider.height = 1;
											}
											result.addView(divider);

										}
									} else {
										if (i == indexOfProductList) {
											// If TargetURL is empty or the list content did not
											// load, result stays null, and the fallback list body
											// is inflated below.
											if (navItem.has("TargetURL") && !navItem.getString("TargetURL").equals("") && productListPanelContent != null && productListPanelContent.jObject != null) {
												productList = (TC_ProductList) control;
												// result is replaced by the product list's own
												// container. The URL is kept so further items can be
												// loaded.
												result = productList.buildYourself(productListPanelContent.jObject, display);
												//we'll now create a URL we can use in loading more items.
												productList.strProductListWebServiceURL = GlobalCommon.getAppSetting("url-panelcontent-format").replaceFirst("%@", navItem.getString("TargetURL"));
											}
										} else {
											View thisControl = control.buildYourself(navItem, display);
											
											//divider region; must be applied beforehand so that we know where it ends up.
											Object objDivider = null;
											if ("PRODUCTSTRIP".equals(controlType) || "PROMOSTRIP".equals(controlType)) {
												objDivider = new LinearLayout(cntx);
												((LinearLayout)objDivider).setBackgroundColor(Color.LTGRAY);
												LinearLayout.LayoutParams  llp_divider = (LinearLayout.LayoutParams) ((LinearLayout)objDivider).getLayoutParams();
												if (llp_divider == null) {
													llp_divider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
													((LinearLayout) objDivider).setLayoutParams(llp_divider);
												} else {
													llp_divider.width = LinearLayout.LayoutParams.FILL_PARENT;
													llp_divider.height = 1;
												}
											}
											
											if (i < indexOfProductList) {
												listHeader.addView(thisControl);
												if (objDivider != null) {
													listHeader.addView((LinearLayout)objDivider);
												}
											} else {
												listFooter.addView(thisControl);
												if (objDivider != null) {
													listFooter.addView((LinearLayout)objDivider);
												}
											}
											
											if ("BUTTONSTRIP".equals(controlType)) {
												viewsToTagWithProductList.add(thisControl);
												//the first button of each strip is clicked once the list is assembled.
												buttonsToClick.add((Button)((LinearLayout)thisControl).getChildAt(0));
											}
										}
									}
								}
							}
							
							i++;
						}
						
						if (indexOfProductList != -1) {
							
							if (result == null) {
								//this is just a list with a footer and a header.
								LayoutInflater inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								// This layout must contain a ListView with id android.R.id.list.
								result = (LinearLayout) inflater.inflate(R.layout.t_la_list_body, null);
							}
							
							//we now have result which houses the ProductList listview.
							try {
								// On some platform versions ListView throws IllegalStateException
								// if headers or footers are added after its adapter is set.
								ListView productListResult = (ListView)result.findViewById(android.R.id.list);
								if (listHeader != null) {
									productListResult.addHeaderView(listHeader);
								}
								
								if (listFooter != null) {
									productListResult.addFooterView(listFooter);
								}
							} catch (IllegalStateException ise) {
								//the list refused the header or footer; carry on without them.
							}
							
							for (View thisView : viewsToTagWithProductList) { 
								// Tags are set before the clicks below, so click handlers can
								// reach the list container through the tag.
								thisView.setTag(result); //tag each button strip with the list container.
							}
							
							//trigger the first button of each strip.
							for (Button clickMe : buttonsToClick) {
								clickMe.performClick();
							}
						}
					}
				}
			}
			
			//hand the assembled panel back to the owning screen.
			if (cntx.getClass().equals(T_Activity.class)) {
				((T_Activity)cntx).postAssemblePanel(result);
			} else { //object is a HomePage class
								
				//on first load, pause if assembly finished very quickly.
				if (HomePage.bFirstLoad) {
					// If assembly took under 1000 ms, this sleeps on the UI thread until 2000 ms
					// have passed. Example: 400 ms elapsed gives a 1600 ms sleep. Times between
					// 1000 and 2000 ms get no delay.
					long iEndTime = System.currentTimeMillis();
					long iDiff = iEndTime-iStartTime;
					if (iDiff < 1000) {
						Thread.sleep(2000-iDiff);
					}	
				}
				
				//process the next steps as normal.
				((HomePage)cntx).postAssemblePanel(result);
			}
			
			} catch (Exception e) {
				// Any exception here means postAssemblePanel is never called for this panel.
				Log.e(T_PageBuilder.class.getSimpleName(), "== mPostAssembleHomePageRunnable ==", e);
			}
		}
		
	};

}
