/*
 * Downloads the shared app settings and the home page content as JSON, and turns them into global
 * state or into a HomePageData. downloadAppSettings stores the "Setting" array in
 * GlobalCommon.jaryAppSettings, derives the Canada billing and shipping flags from it through
 * getAppSettingArray, and then loads the video channels. Failures along the way set
 * GlobalCommon.bNetworkError instead of throwing. downloadData reads its URL through
 * GlobalCommon.getAppSetting.
 */
package com.evtetra.Home;

import android.content.Context;

import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageJSON {

	public void downloadAppSettings() {

		String appSettingsURL = GlobalCommon.gAppSettings;

		Log.d(HomePageJSON.class.getSimpleName(), "Downloading app settings from: " + GlobalCommon.gAppSettings);

		JSONObject jObject = UtilityQVC.downloadJSON(appSettingsURL);

		if (jObject != null) {
			try {
				UtilityQVC.LogJSON(jObject);

				// A missing key here throws and jumps to the outer catch, which skips the Canada
				// checks and sets bNetworkError.
				JSONObject jobjWebServices = jObject.getJSONObject("qWebServicesAppSettings");
				if (jobjWebServices != null) {
					JSONArray jaryAppSettings = jobjWebServices.getJSONArray("App");
					if (jaryAppSettings != null) {
						// Each element of "App" overwrites GlobalCommon.jaryAppSettings, so the
						// last element holding a "Setting" array wins. An element that fails to
						// parse is logged and skipped, and the error flag is not set for it.
						for (int i = 0; i < jaryAppSettings.length(); i++) {
							try {
								JSONObject jobjAppSettings = jaryAppSettings.getJSONObject(i);
								if (jobjAppSettings != null)
									GlobalCommon.jaryAppSettings = jobjAppSettings.getJSONArray("Setting");
								else
									GlobalCommon.bNetworkError = true;
							} catch (JSONException e) {
								Log.e(HomePageJSON.class.getSimpleName(), "== downloadAppSettings == " + e.toString());
								e.printStackTrace();
							}
						}
					} else
						GlobalCommon.bNetworkError = true;
				} else
					GlobalCommon.bNetworkError = true;

				Collection<String> cBillToCountries = getAppSettingArray("countries-billto", "value");
				Collection<String> cShipToCountries = getAppSettingArray("countries-shipto", "value");
				// Both spellings are checked because contains is case-sensitive. The flags are
				// only ever set to true here, so an earlier true survives a later download that
				// lacks Canada.
				if (cBillToCountries.contains("CA") || cBillToCountries.contains("ca"))
					GlobalCommon.bBillToCanada = true;
				if (cShipToCountries.contains("CA") || cShipToCountries.contains("ca"))
					GlobalCommon.bShipToCanada = true;

				Log.d(getClass().getSimpleName(), "== downloadAppSettings == Bill-To Canada: " + GlobalCommon.bBillToCanada);
				Log.d(getClass().getSimpleName(), "== downloadAppSettings == Ship-To Canada: " + GlobalCommon.bShipToCanada);

			} catch (JSONException e) {
				Log.e(HomePageJSON.class.getSimpleName(), "== downloadAppSettings ==");
				GlobalCommon.bNetworkError = true;
			}
		} else {
			GlobalCommon.bNetworkError = true;
		}

		// Get the video channels and put them in global data.
		List<ChannelDataEntry> channels = GlobalCommon.videoChannels;
		ChannelUtils.getChannels(channels, GlobalCommon.getAppSetting("url-videosettings"));
	}

	/**
	 * Returns the non-null strings of the "value" array of the setting whose "key" equals
	 * sAppSetting. For example, {"key":"countries-shipto","value":["US",null,"CA"]} gives
	 * ["US","CA"]. An empty name, no stored settings or no matching key gives an empty collection,
	 * never null.
	 */
	public static Collection<String> getAppSettingArray(String sAppSetting, String childName) {
		Collection<String> result = new ArrayList<String>();

		JSONArray jsonArray = null;

		if (!sAppSetting.equals("")) {
			if (GlobalCommon.jaryAppSettings != null) {
				if (GlobalCommon.jaryAppSettings.length() > 0) {
					for (int i=0;i<GlobalCommon.jaryAppSettings.length();i++) {
						try {
							if (!GlobalCommon.jaryAppSettings.isNull(i)) {
								JSONObject jobjSetting = GlobalCommon.jaryAppSettings.getJSONObject(i);
								// The first match wins. If its "value" is not an array,
								// getJSONArray throws before the break, so the search goes on to
								// later entries with the same key.
								if (jobjSetting.has("key") && jobjSetting.getString("key").equals(sAppSetting)) {
									jsonArray = jobjSetting.getJSONArray("value");
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		if (jsonArray != null) {
			try {
				for (int i=0;i<jsonArray.length();i++) {
					if (!jsonArray.isNull(i)) {
						String jobjCountry = jsonArray.getString(i);
						if (jobjCountry != null) {
							result.add(jobjCountry);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Always returns a HomePageData. A failed download leaves every field at its default. A
	 * missing key stops the filling there, so only the fields before it are set.
	 */
	public HomePageData downloadData(Context ctx) {

		String homePageURL = GlobalCommon.getAppSetting("url-homepage");

		HomePageData hd = new HomePageData();

		try {
			hd.setjObject(UtilityQVC.downloadJSON(homePageURL));
			if (hd.getjObject() != null) {
				hd.setJobjContentPanel(hd.getjObject().getJSONObject("ContentPanel"));
				hd.setStrDisplayText(hd.getJobjContentPanel().getString("DisplayText"));
				hd.setStrEndDateTime(hd.getJobjContentPanel().getString("EndDateTime"));
				hd.setStrID(hd.getJobjContentPanel().getString("ID"));
				hd.setJaryNavItems(hd.getJobjContentPanel().getJSONArray("NavItems"));
				hd.setStrStartDateTime(hd.getJobjContentPanel().getString("StartDateTime"));
			}
		} catch (JSONException e) {
			Log.d(HomePageJSON.class.getSimpleName(), "== downloadData ==  " + e.toString());

		}
		return hd;
	}

}
