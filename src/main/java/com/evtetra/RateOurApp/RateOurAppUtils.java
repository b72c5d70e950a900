/*
 * Drives the rate-our-app prompt. showDialog stores the activity and starts
 * RateOurAppDownloadTask, which runs getUpdateSettings and then getStoreSettings on a background
 * thread to fill the shared RateOurAppData, and then calls CreateDialog on the main thread.
 * CreateDialog decides from three stored preference values (a version code, a "no thanks" flag and
 * a prompt timestamp) whether to show the dialog. Its buttons update those values and either open
 * feedback or launch the chosen store. All state is static, so showDialog must run before
 * CreateDialog uses context.
 */
package com.evtetra.RateOurApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.evtetra.More.More;
import com.evtetra.More.MoreData;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateOurAppUtils {
	
	private static Dialog dialog;
	private static final String TAG = RateOurAppUtils.class.getSimpleName();	
	private static int currentVersionCode;
	/**
	 * Set only by showDialog; CreateDialog and its button handlers use it for preferences, package
	 * lookups and starting activities.
	 */
	private static Activity context;
	/**
	 * Read once when the class initializes, from the same global object that RateOurAppScreen
	 * reads.
	 */
	private static RateOurAppData rateOurAppData = GlobalCommon.rateOurAppData;
	private static RateOurAppDownloadTask downloadTask;	

	public static void getUpdateSettings(){
		
		// With no configured URL, nothing is downloaded and the earlier data, if any, is kept.
		String url = GlobalCommon.getAppSetting( "url-rate-our-app-settings" );		
		if (url != null) {
			JSONObject updateSettings = UtilityQVC.downloadJSON( url );
			
			if (updateSettings != null && rateOurAppData != null) {
				
				// get max number of days between user confirmation
				rateOurAppData.setNumOfDaysBetweenPrompts( updateSettings.optInt( "numOfDaysBetweenPrompts" ) ); 
				
				// get delay time to show dialog after opening the app 
				rateOurAppData.setNumOfSecondsToDelayConfirm( updateSettings.optInt( "numOfSecondsToDelayConfirm" ) );
				
				// get store settings url
				rateOurAppData.setStoreSettingsUrl( updateSettings.optString( "storeSettingsUrl" ) );
				
				// The store list comes from a second download, whose URL is taken from the first
				// response.
				getStoreSettings();
			}
		}
	}

	private static void getStoreSettings(){
		if (rateOurAppData != null ){

			String url = rateOurAppData.getStoreSettingsUrl();
			if (url != null) {
				JSONObject updateStoreSettings = UtilityQVC.downloadJSON( url );
				
				if (updateStoreSettings != null) {
					try {
						// get array of stores
						JSONArray arr = updateStoreSettings.optJSONArray( "stores" );
						if (arr != null) {
							
							// A new list is built and installed only after every element parses,
							// so a parse failure keeps the previous list.
							List<RateOurAppData.UpdateStoreSettings> storeList = new ArrayList<RateOurAppData.UpdateStoreSettings>();
							
							for (int i = 0; i < arr.length(); i++) {
								// An entry is added for every array element, even one whose fields
								// stay null.
								RateOurAppData.UpdateStoreSettings storeSetting = rateOurAppData.new UpdateStoreSettings();
								
								// This throws a JSONException when an element is not an object,
								// which abandons the whole list.
								JSONObject obj = arr.getJSONObject(i);
								if (obj != null) {
									// get store name
									storeSetting.setStoreName( obj.optString( "name" ) );
									
									// get store app url
									storeSetting.setappStoreUrl( obj.optString( "appStoreAppUrl" ) );
									
									// get package name
									storeSetting.setpackageInstaller( obj.optString( "packageInstaller" ) );
								}
								storeList.add( storeSetting );
							}
							// This single assignment replaces the old list, so readers see either
							// the old list or the complete new one.
							rateOurAppData.setUpdateStoreSettings( storeList );
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	@SuppressWarnings("deprecation")
    public static void CreateDialog() {
		
		// Cancels a dialog left from an earlier call so that repeated showDialog calls don't stack
		// dialogs.
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
		if (rateOurAppData != null ){
			
			if(rateOurAppData.getUpdateStoreSettings() != null){
				
				final SharedPreferences sharedPref = context.getSharedPreferences("Rate Our App Preferences",
						Context.MODE_PRIVATE);
				
				try {
					// If the lookup fails, currentVersionCode keeps its earlier static value,
					// which is 0 on first use, and that blocks showing.
					currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				
				// A default of 0 means any installed version code above 0 passes the version gate
				// until a button stores a real code.
				int versionCode = sharedPref.getInt("version code", 0);
				boolean wasNoThanksSet = sharedPref.getBoolean("Rate Our App No Thanks", false);

				// A default of 0 makes the elapsed time equal the current epoch milliseconds, so
				// the time gate passes until Feedback is tapped.
				long prevTime = sharedPref.getLong("Rate Our App Prompt Duration", 0);
				long currentTime = new Date().getTime();
				long duration = currentTime - prevTime;
				
				// The 24L factor widens the product to long; for example, 30 days gives
				// 2,592,000,000 ms, which would overflow an int.
				long durationMSec = rateOurAppData.getNumOfDaysBetweenPrompts() * 24L * 60L * 60L * 1000L; 

				// "No thanks" suppresses the prompt permanently, while the elapsed time only
				// restarts after Feedback stores a timestamp.
				if(!wasNoThanksSet && duration > durationMSec ){
					dialog = new Dialog(context);
					dialog.setContentView(R.layout.rate_our_app_dialog);
					dialog.setTitle(context.getString(R.string.rate_our_app_dialog_title));
					// The dialog can't be dismissed with back, so it closes only through one of
					// the three buttons.
					dialog.setCancelable(false);
					
					// When the stored code is not lower than the installed one, the dialog is
					// built and its buttons are wired, but show is never called.
					if( currentVersionCode > versionCode){
						try {
							dialog.show();
						} catch (WindowManager.BadTokenException e) {
							// A BadTokenException means the activity's window is no longer valid,
							// for example when it finished during the download, so setup stops
							// here.
							dialog = null;
							return;
						}
					}
					
					dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND );

					Button noThanksButton = (Button) dialog.findViewById(R.id.rate_our_app_no_thanks_button);
					noThanksButton.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try {
								
								HashMap<String, String> hmParams = new HashMap<String, String>();
								hmParams.put("pi", "ORDERCONFIRMPAGE: NOTHANKS");
								CoreMetrics.talkToCoreMetrics(3, hmParams);
								
								PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putInt("version code", pInfo.versionCode);
								// The flag is saved together with the version code, and the flag
								// alone blocks every later prompt.
								editor.putBoolean("Rate Our App No Thanks", true);

								editor.commit();
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});

					Button sendFeedbackButton = (Button) dialog.findViewById(R.id.rate_our_app_feedback_button);
					sendFeedbackButton.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							HashMap<String, String> hmParams = new HashMap<String, String>();
							hmParams.put("pi", "ORDERCONFIRMPAGE: FEEDBACK");
							CoreMetrics.talkToCoreMetrics(3, hmParams);
							
							// Saving the start time of rate our app dialog
							Date date = new Date();
							SharedPreferences.Editor editor = sharedPref.edit();
							// Only this button writes the timestamp, which starts a new prompt
							// interval.
							editor.putLong("Rate Our App Prompt Duration", date.getTime());
							editor.commit();
							dialog.dismiss();
							Intent intent = new Intent(context, More.class);
		                    if( GlobalCommon.getMoreLinks() != null){
		                        if( !GlobalCommon.getMoreLinks().getNavItems().isEmpty()){
		                            Iterator<MoreData.NavItem> iterator = GlobalCommon.getMoreLinks().getNavItems().iterator();
		                            while(iterator.hasNext())
		                            {
		                                MoreData.NavItem nav = iterator.next();
		                                // Every nav item whose text is "Feedback", ignoring case,
		                                // starts the feedback screen; if no such item exists, only
		                                // the dialog closes.
		                                if(nav.getDisplayText().equalsIgnoreCase("Feedback"))
		                                {
		                                    intent.putExtra("Feedback", "Feedback");
		                                    intent.putExtra("DisplayText", nav.getDisplayText());
		                                    intent.putExtra("TargetURL", nav.getTargetURL());
		                                    context.startActivityForResult(intent,25);
		                                }
		                            }
		                        }
		                    }
						}
					});
					

					Button rateButton = (Button) dialog.findViewById(R.id.rate_our_app_market_button);
					rateButton.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							HashMap<String, String> hmParams = new HashMap<String, String>();
							hmParams.put("pi", "ORDERCONFIRMPAGE: RATEINPLAYSTORE");
							CoreMetrics.talkToCoreMetrics(3, hmParams);
							
							dialog.dismiss();
							try {
								PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

								SharedPreferences.Editor editor = sharedPref.edit();
								// Recording the current version code blocks the prompt until the
								// app's version code increases.
								editor.putInt("version code", pInfo.versionCode);

								editor.commit();
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							launchAppStore(context);
						}
					});
				}
			}
		}
	}

	public static void launchAppStore(Context context) {
		if (rateOurAppData != null ){
		
			List<RateOurAppData.UpdateStoreSettings> lSettings = rateOurAppData.getUpdateStoreSettings();
			if (lSettings != null) {
				// Each store entry is tried in order: the first one whose installer package is
				// installed wins, then the first one named "default", and a null entry stops the
				// search with nothing launched.
				for (RateOurAppData.UpdateStoreSettings settings : lSettings) {
					if (settings == null) {
						break;
					}

					String packageName = settings.getpackageInstaller();
					// The store's URL is opened with ACTION_VIEW, so the system picks an app that
					// can handle it.
					if (packageName != null && UtilityQVC.isPackageExisted(packageName, context)) {						
						context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( settings.getappStoreUrl() ) ));
						return;
					}

					if (settings.getStoreName().equals("default")){
						context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( settings.getappStoreUrl() ) ));
						return;
					}
				}
			}		
		}
	}
	

	public static void showDialog(Activity cntx){
		// Keeps the activity in a static field for CreateDialog to use once the background task
		// finishes.
		context = cntx;
		downloadTask = new RateOurAppDownloadTask();
		downloadTask.execute();
	}
}
