/*
 * Turns a map of target instructions into an Intent and starts it for a result from the given
 * context. Known keys are copied into string fields, and a product list that targets a panel is
 * rewritten to the template action. The action then selects one of three routes: the product list
 * screen, the product detail or group list, or the template activity. Fields keep their values
 * between calls on one instance, so a key missing on a later call reuses the earlier value. Any
 * exception is logged and swallowed, and then nothing is started.
 */
package com.evtetra.Templates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductList;
import com.evtetra.support.Log;

import java.util.HashMap;

public class TargetHandler {	
	/**
	 * Defaults are empty strings, so the equals checks below work when a key is absent; a key
	 * present with a null value makes them throw, which is caught and logged.
	 */
	String strAction = "";
	String strProductNbr = "";
	String strHeadline = "";
	String strGroupItem  = "";
	String strTargetKeyName  = "";
	String strTargetKeyValue = "";
	String strTargetType = "";
	String strTargetURL = "";
	String strControlType = "";
	String strID = "";
	Context _cntx;
	Display display = null;
	
	HashMap<String, String> _hmTargetInstructions = new HashMap<String, String>();
	
	/**
	 * The context must be an Activity, because it is cast when the Intent is started; any other
	 * context fails that cast, and the error is logged.
	 */
	public void followTargetInstructions(Context cntx, HashMap<String, String> hmTargetInstructions) {
		
		try {
			
			_cntx = cntx;
			
			if (hmTargetInstructions.containsKey("Action")) {
				strAction = hmTargetInstructions.get("Action");
			}
			
			if (hmTargetInstructions.containsKey("TargetKeyValue")) {
				strTargetKeyValue = hmTargetInstructions.get("TargetKeyValue");
			}
			
			if (hmTargetInstructions.containsKey("Headline")) {
				strHeadline = hmTargetInstructions.get("Headline");
			}
			
			if (hmTargetInstructions.containsKey("GroupItem")) {
				strGroupItem = hmTargetInstructions.get("GroupItem");
			}
			
			if (hmTargetInstructions.containsKey("TargetKeyName")) {
				strTargetKeyName = hmTargetInstructions.get("TargetKeyName");
			}
			
			if (hmTargetInstructions.containsKey("TargetURL")) {
				strTargetURL = hmTargetInstructions.get("TargetURL");
			}
			
			if (hmTargetInstructions.containsKey("TargetType")) {
				strTargetType = hmTargetInstructions.get("TargetType");
			}
			
			if (hmTargetInstructions.containsKey("ProductNbr")) {
				strProductNbr = hmTargetInstructions.get("ProductNbr");
			}

			if (hmTargetInstructions.containsKey("ID")) {
				strID = hmTargetInstructions.get("ID");
			}
			
			//a product list that targets a panel is shown as a template.
			if (strAction.equals("app:prodlist") && strTargetKeyName.equals("Panel")) {
				strAction = "app:template";
			}
			
			Intent i = new Intent();
			Log.d(TargetHandler.class.getSimpleName(), "Target: " + strAction);
			
			// Sub-branches are checked in order: Guide with value ROA, then Class, then a product
			// number, then promotion. For example, Action app:prodlist with TargetKeyName Guide
			// and TargetKeyValue ROA opens ProductList with only the ItemsRecentlyOnAir extra.
			if (strAction.equals("app:prodlist")) {
				i.setClass(_cntx, ProductList.class);
				
				if (strTargetKeyName.equals("Guide") && strTargetKeyValue.equals("ROA")) {
					i.putExtra("ItemsRecentlyOnAir", "ItemsRecentlyOnAir");
				} else if (strTargetKeyName.equals("Class")) {
					i.putExtra("TargetKeyName", strTargetKeyName);
					i.putExtra("TargetURL", strTargetURL);
					i.putExtra("strHeadline", strHeadline);
				} else if (!strProductNbr.equals("")) {
					// Only the exact string "true" counts as a group item; anything else goes to
					// the detail screen.
					if (strGroupItem.equals("true")) {
						i.setClass(_cntx, ProductList.class);
						i.putExtra("HomePageGroupItem", strTargetKeyValue);
						i.putExtra("strHeadline", strHeadline);
						if (strID.equals("IOA")) {
							i.putExtra("IS_IOA_INTENT_FLAG", true);
						}
					} else {
						i.setClass(_cntx, Detail.class);
						i.putExtra("PRODUCT_NBR", strProductNbr);
						i.putExtra("strHeadline", strHeadline);
					}
				} else {
					i.putExtra("Promotion", "Promotion");
					i.putExtra("TargetURL", strTargetURL);
					i.putExtra("strHeadline", strHeadline);
				}
			}else if(strAction.equals("app:proddetail")){
				if (strID.equals("IOA")) {
					i.putExtra("IS_IOA_INTENT_FLAG", true);
				}
				if (strGroupItem.equals("true")) {
					i.setClass(_cntx, ProductList.class);
					i.putExtra("HomePageGroupItem", strTargetKeyValue);
					i.putExtra("strHeadline", strHeadline);
				} else {
					i.setClass(_cntx, Detail.class);
					// Without ProductNbr, the key value becomes the product number; for example,
					// TargetKeyValue "123" gives PRODUCT_NBR "123".
					if (strProductNbr.equals("")) {
						i.putExtra("PRODUCT_NBR", strTargetKeyValue);
					} else {
						i.putExtra("PRODUCT_NBR", strProductNbr);
					}
					if (strID.equals("IOA")) {
						i.putExtra("IS_IOA_INTENT_FLAG", true);
					}
					i.putExtra("strHeadline", strHeadline);
				}
			}else if(strAction.equals("app:template")){
				i.setClass(_cntx, T_Activity.class);
				i.putExtra("TargetKeyName", strTargetKeyName);
				i.putExtra("TargetKeyValue", strTargetKeyValue);
				i.putExtra("TargetURL", strTargetURL);
				
				//the headline is only passed when there is one.
				if (strHeadline != null && strHeadline.length() > 0) {
					i.putExtra("Headline", strHeadline);
				}
				
				//categories clear the activities above the target.
				if (strTargetKeyName.equals("CATEGORIES")) {
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
			}
			
			((Activity)_cntx).startActivityForResult(i, 1);
		} catch (Exception e) {
			Log.e(TargetHandler.class.getSimpleName(), "== TargetHandler.followTargetInstructions ==  Action failed: " + strAction + " .Error following instruction: " + e.toString());
		}
	}

}
