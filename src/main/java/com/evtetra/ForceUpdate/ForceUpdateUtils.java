/*
 * Decides whether to force an app update and shows a dialog, which the back key and
 * cancelable(false) keep from being dismissed, pointing to an app store. startUpdate stores the
 * activity, first-load flag and follow-up task in static fields and may start a
 * ForceUpdateDownlaodTask. That task calls getUpdateSettings in the background, which then calls
 * getStoreSettings, and calls showDialog afterwards. Both downloads write into the shared
 * GlobalCommon.forceUdateData object, which showDialog and the dialog read later. The follow-up
 * task runs only on first load when no dialog has been created.
 */
package com.evtetra.ForceUpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpdateUtils {

	private static Dialog dialog;
	private static ForceUpdateDownlaodTask downloadTask;
	/**
	 * Set once a dialog is shown and reset by stopUpdate or when a dialog is rebuilt; while true
	 * it blocks the follow-up task.
	 */
	private static boolean dialogCreated;
	private static boolean isFirstLoad;
	/**
	 * Activity from the latest startUpdate call, used by showDialog for the package lookup and as
	 * the dialog's host.
	 */
	private static Activity context;
	private static Runnable task;
	private static final String TAG = ForceUpdateUtils.class.getSimpleName();

	public ForceUpdateUtils() {

	}

	/**
	 * Leaves the settings unchanged when the URL setting is null or the download returns null.
	 * Missing keys fall back to org.json defaults: 0 for minOS, false for forceKill, "" for the
	 * URL. appVersion is kept when no "version" array is present.
	 */
	public static void getUpdateSettings() {
		String strUrl = GlobalCommon.getAppSetting("url-force-update-settings");
		if (strUrl != null) {
			JSONObject json = UtilityQVC.downloadJSON(strUrl);
			ForceUpdateData forceUdateData = GlobalCommon.forceUdateData;

			if (json != null) {
				try {
					JSONArray arrayObj = json.optJSONArray("version");
					if (arrayObj != null) {
						List<Integer> applicableVersion = new ArrayList<Integer>();
						for (int i = 0; i < arrayObj.length(); i++) {
							// A non-numeric entry throws here, which skips the remaining fields
							// and the store-settings download.
							applicableVersion.add(arrayObj.getInt(i));
						}
						forceUdateData.setAppVersion(applicableVersion);
					}
					forceUdateData.setMinOSVersion(json.optInt("minOS"));
					forceUdateData.setforceKill(json.optBoolean("forceKill"));
					forceUdateData.setUpdateStoreSettingsUrl(json.optString("updateStoreSettingsUrl"));
					// Must follow the URL setter, since getStoreSettings reads the URL back from
					// the shared object.
					getStoreSettings();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void getStoreSettings() {
		String strStoreSettingsUrl = GlobalCommon.forceUdateData
				.getUpdateStoreSettingsUrl();
		if (strStoreSettingsUrl != null) {
			try {
				JSONObject updateStoreSettings = UtilityQVC
						.downloadJSON(strStoreSettingsUrl);
				if (updateStoreSettings != null) {
					JSONArray storeSettingArray = updateStoreSettings
							.optJSONArray("stores");
					if (storeSettingArray != null) {
						List<ForceUpdateData.UpdateStoreSettings> storeSettingList = new ArrayList<ForceUpdateData.UpdateStoreSettings>();
						for (int i = 0; i < storeSettingArray.length(); i++) {
							// An element that is not a JSON object throws, abandoning the new list
							// so the previous store settings stay in place.
							ForceUpdateData.UpdateStoreSettings storeSetting = GlobalCommon.forceUdateData.new UpdateStoreSettings();
							JSONObject json = storeSettingArray.getJSONObject(i);
							if (json != null) {
								storeSetting.setStoreName(json.optString("name"));
								storeSetting.setappStoreUrl(json
										.optString("appStoreAppUrl"));
								storeSetting.setWarningText(json.optString(
										"warningText"));
								storeSetting.setpackageInstaller(json
										.optString("packageInstaller"));
							}
							storeSettingList.add(storeSetting);
						}
						GlobalCommon.forceUdateData.setUpdateStoreSettings(storeSettingList);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds and shows the update dialog, choosing its text from the store list in order. The
	 * first entry whose installer package exists or whose name is "default" wins. With [default,
	 * google] and the google installer present, the default text is used because it comes first.
	 */
	private static void createUpdateDialog(Activity context) {
		// Cancels any earlier dialog so only one is tracked in the static field.
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
			dialogCreated = false;
		}
			
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		String message = "";
		List<ForceUpdateData.UpdateStoreSettings> updateStoreSettings = GlobalCommon.forceUdateData
				.getUpdateStoreSettings();
		if (updateStoreSettings == null) {
			updateStoreSettings = new ArrayList<ForceUpdateData.UpdateStoreSettings>();
		}
		for (ForceUpdateData.UpdateStoreSettings storeSettings : updateStoreSettings) {
			if (UtilityQVC.isPackageExisted(storeSettings.getpackageInstaller(),
							context)) {
				message = storeSettings.getWarningText();
				break;
			} else if (storeSettings.getStoreName().equals("default")) {
				message = storeSettings.getWarningText();
				break;
			}
		}
		// The message stays empty when no store entry matches.
		builder.setMessage(message)
				.setTitle(
						context.getString(R.string.force_update_dialog_title));
		builder.setPositiveButton(context.getString(R.string.force_update_dialog_positive_button_text),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						HashMap<String, String> hmParams = new HashMap<String, String>();
						hmParams.put("pi", "MANDATORYUPDATE: CONFIRM");
						CoreMetrics.talkToCoreMetrics(
								3,
								hmParams);

						// Reads the list again at click time and applies the same first-match rule
						// to pick the store URL to open.
						List<ForceUpdateData.UpdateStoreSettings> updateStoreSettings = GlobalCommon.forceUdateData
								.getUpdateStoreSettings();
						if (updateStoreSettings == null) {
							updateStoreSettings = new ArrayList<ForceUpdateData.UpdateStoreSettings>();
						}
						for (ForceUpdateData.UpdateStoreSettings storeSettings : updateStoreSettings) {
							String pkg = storeSettings.getpackageInstaller();
							if (pkg != null && UtilityQVC.isPackageExisted(pkg, context)) {
								context.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(storeSettings
														.getappStoreUrl())));
								break;
							}else if (storeSettings.getStoreName().equals("default")) {
								context.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(storeSettings
														.getappStoreUrl())));
								break;
							}
						}
					}
				});
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consuming the back key keeps the dialog from being dismissed that way.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					return true;
				}else{
					return false;
				}
			}
		});
		// Logs a popup metrics event each time a dialog is built.
		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", "MANDATORYUPDATE: POPUP");
		CoreMetrics.talkToCoreMetrics(3,
				hmParams);
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
		dialogCreated = true;
		// Dim everything behind the dialog
		Window window = dialog.getWindow(); 
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Forces an update when the device SDK is below minOS and forceKill is true. Otherwise it
	 * forces one when the installed versionCode is in the version list. For example, SDK 19 with
	 * minOS 21 but forceKill false falls through to the version check.
	 */
	public static void showDialog() {
		boolean isForceUpdate = false;
		ForceUpdateData forceData = GlobalCommon.forceUdateData;
		// Check if the SDK version is lower than the minimum SDK version specified by
		// server AND forceKill is true.
		if (Build.VERSION.SDK_INT < forceData.getMinOSVersion()
				&& forceData.getForceKill()) {
			isForceUpdate = true;
		} else {
			// Now, if SDK version check did not pass, check if our version
			// should be updated or not.
			// Get the package version from the app's package.
			List<Integer> applicableVersion = GlobalCommon.forceUdateData
					.getAppVersion();
			if (applicableVersion != null) {
				try {
					PackageInfo pInfo = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0);
					int androidVersionCode = pInfo.versionCode;

					// Check if our version specified from the server matches
					// with the current package version.
					for (int i = 0; i < applicableVersion.size(); i++) {
						if (androidVersionCode == applicableVersion.get(i)) {
							isForceUpdate = true;
							break;
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		if (isForceUpdate) {
			createUpdateDialog(context);
		}
		// dialogCreated can still be true from an earlier dialog, and then the follow-up task is
		// skipped as well.
		if (!dialogCreated) {
			if (isFirstLoad) {
				if (task!= null) {
					task.run();
				}
			}
		}
	}

	/**
	 * A first load always downloads. Later calls download only when the whole minutes since
	 * GlobalCommon.lastUpdatedTime exceed "user-interaction-time". With a setting of 15, 16
	 * minutes downloads, while 15 m 59 s truncates to 15 and does not.
	 */
	public static void startUpdate(boolean isFirstLoad, Activity context,
			Runnable task) {
		ForceUpdateUtils.context = context;
		ForceUpdateUtils.isFirstLoad = isFirstLoad;
		ForceUpdateUtils.task = task;
		if (isFirstLoad) {
			downloadTask = new ForceUpdateDownlaodTask();
			downloadTask.execute();
		} else {
			Date now = new Date();
			Long diffInMin = (now.getTime() - GlobalCommon.lastUpdatedTime
					.getTime()) / (60 * 1000);
			try {
				if (diffInMin > Integer.parseInt(GlobalCommon
						.getAppSetting("user-interaction-time"))) {
					downloadTask = new ForceUpdateDownlaodTask();
					downloadTask.execute();
				}
			} catch (Exception e) {
				Log.d(TAG, "Exception : " + e);
			}

		}
		// Reset on every call, so the interval counts from the last call, not the last download.
		GlobalCommon.lastUpdatedTime = new Date();
	}

	/**
	 * cancel(true) stops a pending download, and AsyncTask skips onPostExecute after cancellation,
	 * so showDialog does not run. dialogCreated is reset only when a task was started.
	 */
	public static void stopUpdate() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
			dialogCreated = false;
		}
	}
}
