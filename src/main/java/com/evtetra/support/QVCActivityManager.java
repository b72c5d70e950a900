/*
 * Keeps a registry of open activities, shared across the process and keyed by integer, so one
 * screen can finish another; the enum names the checkout steps. Entries stay until they are
 * removed by key or cleared all at once, and the map is a plain HashMap with no synchronization.
 */
package com.evtetra.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QVCActivityManager {

	public static HashMap<Integer, Activity> activities = new HashMap<Integer, Activity>(); 
	public static enum enumCheckoutActivity {SHOPPING_CART, SIGNIN, SHIP_TO_ADDRESS,SHIPPING_METHOD, PAYMENT_METHOD, REVIEW_ORDER} 
	public static enumCheckoutActivity checkoutActivity;
	
	public static void registerActivity (int activityKey, Activity activity) {
		// A later call with the same key replaces the earlier activity without finishing it.
		activities.put(activityKey, activity);
	}
	
	public static void killActivity (int activityKey){
		if(activities.containsKey(activityKey)){
			Activity activity = activities.get(activityKey);
			// Finishes the activity before dropping it; an unknown key does nothing.
			activity.finish();
			activities.remove(activityKey); 
		}
	}
	
	public static void removeActivity (int activityKey) {
		if(activities.containsKey(activityKey)) {
			activities.remove(activityKey); 
		}
	}
	
	public static boolean isActivityPresent(int activityKey){
		return activities.containsKey(activityKey); 
	}
	/**
	 * Acts on every registered activity, not only checkout ones. Each gets
	 * SHOPPING_CART_RESPONSE_CANCEL as its result and is finished, and the map is emptied
	 * afterwards in one step rather than while iterating.
	 */
	public static void removeAllCartActivities(){
		Iterator<Map.Entry<Integer, Activity>> activityentries = activities.entrySet().iterator();
		// Iterates through all the activities on the activity stack
        while (activityentries.hasNext()) {
            Map.Entry<Integer, Activity> activityEntry = activityentries.next();    
            
            Activity activity = activityEntry.getValue();
            activity.setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
            activity.finish();
        }
        // Clear out the stack
		activities.clear();
	}
	/**
	 * Copies each map entry as a string extra and starts cls for result. context must be an
	 * Activity or the cast throws.
	 */
	public void launchActivity(Context context,Class<?> cls,HashMap<String, String> lst,int requestcode){
		
		Intent i = new Intent();
		i.setClass(context, cls);
		Iterator<String> keys= lst.keySet().iterator();
		while(keys.hasNext()){
			String key = keys.next();
			String value = lst.get(key);
			i.putExtra(key, value);
		}
		((Activity)context).startActivityForResult(i,requestcode);
	}
}
