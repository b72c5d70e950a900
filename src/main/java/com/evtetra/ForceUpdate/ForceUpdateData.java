/*
 * Holds the force-update settings: app version codes that must update, a minimum OS level, a
 * forceKill flag, the URL of the store settings and the per-store entries. ForceUpdateUtils fills
 * one shared instance from downloaded JSON and reads it when deciding whether to show the update
 * dialog. UpdateStoreSettings is an inner class, so its instances are created through an outer
 * object with data.new UpdateStoreSettings().
 */
package com.evtetra.ForceUpdate;

import java.util.List;

public class ForceUpdateData {
	
	/**
	 * Compared with Build.VERSION.SDK_INT; it holds 0 when the JSON has no "minOS".
	 */
	private int minOSVersion;
	/**
	 * Replaced as a whole list each time a "stores" array is downloaded; null before that.
	 */
	List<UpdateStoreSettings> updateStoreSettings;
	/**
	 * Version codes that trigger a forced update; null until a "version" array is downloaded.
	 */
	List<Integer> appVersion;
	/**
	 * Written and read through setUpdateStoreSettingsUrl and getUpdateStoreSettingsUrl despite its
	 * name.
	 */
	private String forceUpdateSettingsUrl;
	private boolean forceKill;
	private String googleMarketMessage;
	private String amazonMarketMessage;

	public ForceUpdateData() {

	}

	public void setUpdateStoreSettings(List<UpdateStoreSettings> updateStoreSettings) {
		this.updateStoreSettings = updateStoreSettings;
	}

	public List<UpdateStoreSettings> getUpdateStoreSettings() {
		return updateStoreSettings;
	}
	
	public void setAppVersion(List<Integer> appVersion) {
		this.appVersion = appVersion;
	}

	public List<Integer> getAppVersion() {
		return this.appVersion;
	}

	public void setMinOSVersion (int minOSVersion) {
		this.minOSVersion = minOSVersion;
	}
	
	public int getMinOSVersion () {
		return minOSVersion;
	}

	public void setUpdateStoreSettingsUrl (String forceUpdateSettingsUrl) {
		this.forceUpdateSettingsUrl = forceUpdateSettingsUrl;
	}

	public String getUpdateStoreSettingsUrl() {
		return forceUpdateSettingsUrl;
	}

	public void setforceKill (boolean forceKill) {
		this.forceKill = forceKill;
	}

	public boolean getForceKill() {
		return forceKill;
	}
	
	public void setGoogleMarketMessage (String googleMarketMessage) {
		this.googleMarketMessage = googleMarketMessage;
	}

	public String getGoogleMarketMessage() {
		return googleMarketMessage;
	}
	
	public void setAmazonMarketMessage (String amazonMarketMessage) {
		this.amazonMarketMessage = amazonMarketMessage;
	}

	public String getAmazonMarketMessage() {
		return amazonMarketMessage;
	}
	

	@Override
	public String toString() {
		// Reports only the OS level, forceKill and the settings URL.
		return "minOS = " + minOSVersion + " ForceKill = " + forceKill + " messageURL = " + forceUpdateSettingsUrl;
	}

	/**
	 * One store entry: name, dialog text, store URL and installer package. An entry named
	 * "default" serves as the fallback when no installer matches.
	 */
	public class UpdateStoreSettings {
		String warningText;
		String storeName;
		String appStoreUrl;
		String packageInstaller;
		
		public void setStoreName (String storeName) {
			this.storeName = storeName;
		}

		public String getStoreName () {
			return this.storeName;
		}
		
		public void setWarningText(String text) {
			this.warningText = text;
		}

		public String getWarningText() {
			return warningText;
		}
		
		public void setappStoreUrl(String url) {
			this.appStoreUrl = url;
		}

		public String getappStoreUrl() {
			return appStoreUrl;
		}
		
		public void setpackageInstaller(String pkg) {
			this.packageInstaller = pkg;
		}

		public String getpackageInstaller() {
			return packageInstaller;
		}
	}
}
