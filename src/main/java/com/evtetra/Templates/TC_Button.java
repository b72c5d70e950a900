package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One tab button of a strip. Its panel content is fetched on a background thread at build time so
 * a click can use the cached result.
 */
public class TC_Button implements TCI_Control {
	/**
	 * Context and display belong to each button; only the handler below is shared by all
	 * TC_Button instances.
	 */
	private Context cntx = null;
	/**
	 * Handler() binds to the Looper of the thread that first loads this class. Posted runnables
	 * touch views, so that must be the UI thread.
	 */
	private static Handler mHandler = new Handler();
	private Display display = null;
	private Button btnButton = null;
	private DetailData pd = null;
	private View view = null;
	private T_Data tdPanelContentCache = null;
	private T_Data tdPanelContent = null;
	private String strWebServiceURL = "";
	
	public TC_Button(Context context) {
		cntx = context;
	}
	
	@Override
	public Button buildYourself(JSONObject jobjBuildInstructions, Display _display) {
		try {
			Log.d(TC_Button.class.getSimpleName(), "== buildYourself ==");
			
			display = _display;
			T_JSON tj = new T_JSON();
			T_Data td = tj.getDataFromJSONObject(jobjBuildInstructions);
			
			if ((td.jaryProduct != null) && (!td.jaryProduct.isNull(0))) {
				pd = tj.getProductData(td.jaryProduct.getJSONObject(0));
			}
			
			btnButton = new Button(cntx);
			btnButton.setBackgroundDrawable(cntx.getResources().getDrawable(R.drawable.button_featured_class1));
			// A third of the screen width plus one pixel, e.g. 1080 / 3 + 1 = 361.
			ViewGroup.LayoutParams vgLayoutParams = new ViewGroup.LayoutParams( (display.getWidth()/3) + 1, ViewGroup.LayoutParams.MATCH_PARENT);
			btnButton.setLayoutParams(vgLayoutParams);
			btnButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			btnButton.setText(td.strDisplayText);
		
			final HashMap<String, String> hmTargetInstructions = new HashMap<String, String>();
			hmTargetInstructions.put("Action", "app:template");
			
			if (pd != null) {
				hmTargetInstructions.put("TargetKeyValue", pd.strProductNbr);
				// "true" only when iGroupItem is -1. Comparing the string forms gives the same
				// result as comparing the ints.
				hmTargetInstructions.put("GroupItem", Integer.toString(pd.iGroupItem).equals(Integer.toString(-1)) ? "true" : "false");
			} else {
				hmTargetInstructions.put("TargetKeyValue", td.strTargetKeyValue);
				hmTargetInstructions.put("GroupItem", "false");
			}
			
			hmTargetInstructions.put("Headline", td.strDisplayText);
			hmTargetInstructions.put("TargetKeyName", td.strTargetKeyName);
			hmTargetInstructions.put("TargetURL", td.strTargetURL);
			hmTargetInstructions.put("TargetType", td.strTargetType);
			
			// PRE-DOWNLOAD PANEL CONTENT
			// CREATE & START A THREAD TO DOWNLOAD AND CACHE THE PANEL CONTENT FOR THIS BUTTON
			Thread t = new Thread() {
				public void run() {
					String sTargetURL = hmTargetInstructions.get("TargetURL");
					T_JSON tj = new T_JSON();
					// Replaces the first "%@" in the configured format with this button's target
					// URL.
					TC_Button.this.strWebServiceURL = GlobalCommon.getAppSetting("url-panelcontent-format").replaceFirst("%@", java.util.regex.Matcher.quoteReplacement(sTargetURL));
					Log.d(TC_Button.class.getSimpleName(), "== buildYourself == Pre-downloading panel content for this button. Thread: " + getId() + ", URL: " + strWebServiceURL);
					// A click before this assignment sees a null cache and downloads again.
					tdPanelContentCache = tj.getPanelContent(cntx, strWebServiceURL);
					Log.d(TC_Button.class.getSimpleName(), "== buildYourself == Finished pre-downloading panel content for this button. Thread: " + getId());
				}
			};
			t.start();
			
			
			btnButton.setTag(hmTargetInstructions);
			btnButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The delayed runnable reads the instructions map back from this view's
						// tag.
						TC_Button.this.view = v;
						
						// Turn the button clicked bold & highlighted dark
						btnButton.setSelected(true);
						btnButton.setTextColor(Color.BLACK);
						btnButton.setTypeface(null, Typeface.BOLD);
						
						// if not the button clicked, deselect it and reset its style
						LinearLayout llParentLayout = (LinearLayout) btnButton.getParent();
						for (int i = 0; i < llParentLayout.getChildCount(); i++) {
							Button btnControl = (Button) llParentLayout.getChildAt(i);
							if (btnControl != btnButton) {
								btnControl.setTextColor(Color.BLACK);
								btnControl.setSelected(false);
								btnControl.setTypeface(null, Typeface.NORMAL);
							}
						} // end for
						//		end change button styles
						
						
						
						//	pause for 1/10 of a second to allow for the button style changes to complete
						//		if the button style changes are not complete prior to the "long" loading of the initial product list
						//		then on the initial load only, the button has no style, no bold & no darker background
						Handler handlerPause = new Handler();
						handlerPause.postDelayed( new Runnable() {
							@Override
							public void run() {
								//	wrap run() content in try/catch
								//	exceptions in a handled runnable can cause problems for subsequent runnables
								try {
									//	get the download target data for the button clicked - download it & call method to create children thread
									// 	get jObject data from strTC_ButtonStripTargetURL
									final String strTC_ButtonStripTargetURL = ((HashMap<String, String>) view.getTag()).get("TargetURL");
									final T_JSON tj = new T_JSON();
									// Null means the pre-download has not finished or produced
									// nothing.
									if (tdPanelContentCache == null) {
										Log.d(TC_Button.class.getSimpleName(), "== onClick == Pre-downloaded panel content not finished, downloading panel content now");
										
										// Get first button; show the full progress only when it was the one clicked
										Button bFirstButton = (Button) ((LinearLayout) btnButton.getParent()).getChildAt(0);
										if (!bFirstButton.equals(btnButton) ){
											((QVCActivity) cntx).showProgressActionBarOnly();
										} else {
											((QVCActivity) cntx).showProgress();
										}
										
										Thread t = new Thread() {
											public void run() {
												strWebServiceURL = GlobalCommon.getAppSetting("url-panelcontent-format").replaceFirst("%@", java.util.regex.Matcher.quoteReplacement(strTC_ButtonStripTargetURL));
												
												// Filling the cache too lets later clicks on this
												// button skip the download.
												tdPanelContent = tdPanelContentCache = tj.getPanelContent(cntx, strWebServiceURL);
												// Posted back to mHandler because the runnable
												// changes views.
												mHandler.post(postDownloadPanelContentRunnable);
											}
										};
										t.start();
									} else {
										Log.d(TC_Button.class.getSimpleName(), "== onClick == Using pre-downloaded panel content");
										tdPanelContent = tdPanelContentCache;
										mHandler.post(postDownloadPanelContentRunnable);
									}
								} catch (Exception e) {
									Log.e(TC_Button.class.getSimpleName(), "== Handler().postDelayed() ==", e);
								}
							} // end anonymous Runnable run()
						}, 100 ); // end Handler().postDelayed
					} catch (Exception e) {
						Log.e(TC_Button.class.getSimpleName(), "== btnButton.setOnClickListener ==", e);
					}
				} // end onClick()
			}); // end btnButton.setOnClickListener()
		} catch(Exception e) {
			Log.e(TC_Button.class.getSimpleName(), "== buildYourself ==", e);
		}
		return btnButton;
	} // end public Button buildYourself()
	
	/**
	 * Expects the strip's tag to be the LinearLayout holding the product ListView
	 * (android.R.id.list). Progress is hidden on both paths.
	 */
	private Runnable postDownloadPanelContentRunnable = new Runnable() {
		@Override
		public void run() {
			if ((tdPanelContent != null) && (tdPanelContent.jObject != null)) {
				// 	START ALL CALLS TO CREATE CHILDREN
				LinearLayout llButtonStripLayout = (LinearLayout) btnButton.getParent();
				
				// Get the LinearLayout that contains the Button's Parent Layout item.
				// 	Pass this LinearLayout object into the TC_ProductList so that it can build the entire set of horizontal product
				// 		strips within the LinearLayout panel
				LinearLayout llLinearLayoutContainingListView = (LinearLayout) llButtonStripLayout.getTag();
				TC_ProductList tc_ProductList = new TC_ProductList(cntx);
				tc_ProductList.llProductListLayout = llLinearLayoutContainingListView;
				tc_ProductList.lvListView = (ListView) llLinearLayoutContainingListView.findViewById(android.R.id.list);
				// The product list gets the same URL that this panel was downloaded from.
				tc_ProductList.strProductListWebServiceURL = strWebServiceURL;
				
				tc_ProductList.buildYourself(tdPanelContent.jObject, display);
			} else {
				Log.e(TC_Button.class.getSimpleName(), "== Response from getPanelContent is empty == ");
			}
			((QVCActivity) cntx).hideProgress();
		} // end inner Runnable run()
	}; // end postDownloadPanelContentRunnable
}
