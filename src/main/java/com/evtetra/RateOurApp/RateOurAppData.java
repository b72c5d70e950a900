/*
 * Holds the rate-prompt settings that RateOurAppUtils downloads: the days between prompts, a
 * confirm delay in seconds, the URL of the store list, and the parsed store entries that both the
 * dialog and the rate screen read.
 */
package com.evtetra.RateOurApp;

import java.util.List;

public class RateOurAppData
{
	/**
	 * Filled from optInt, so a missing key gives 0 and the prompt interval becomes zero days.
	 */
	int numOfDaysBetweenPrompts;
	int numOfSecondsToDelayConfirm;
	String storeSettingsUrl;
	/**
	 * Stays null until a store list parses; entry order matters because store selection takes the
	 * first match.
	 */
	List<UpdateStoreSettings> storeSettings;
	
	public void setUpdateStoreSettings( List<UpdateStoreSettings> updateStoreSettings ){
		storeSettings = updateStoreSettings;
	}
	public List<UpdateStoreSettings> getUpdateStoreSettings(){
		return storeSettings;
	}
		
	public void setNumOfDaysBetweenPrompts(int numOfDaysBetweenPrompts) {
		this.numOfDaysBetweenPrompts = numOfDaysBetweenPrompts;
	}
	
	public int getNumOfDaysBetweenPrompts() {
		return numOfDaysBetweenPrompts;
	}	
	
	public void setNumOfSecondsToDelayConfirm(int numOfSecondsToDelayConfirm) {
		this.numOfSecondsToDelayConfirm = numOfSecondsToDelayConfirm;
	}
	
	public int getNumOfSecondsToDelayConfirm() {
		return numOfSecondsToDelayConfirm;
	}	
	
	public void setStoreSettingsUrl(String storeSettingsUrl) {
		this.storeSettingsUrl = storeSettingsUrl;
	}
	
	public String getStoreSettingsUrl() {
		return storeSettingsUrl;
	}	

	
	/**
	 * This is an inner, non-static class, so each entry is created through an outer instance, as
	 * in rateOurAppData.new UpdateStoreSettings().
	 */
	public class UpdateStoreSettings{
		String storeName;
		String appStoreUrl;
		/**
		 * The package name whose installation decides whether this store entry applies.
		 */
		String packageInstaller;
		
		public void setStoreName( String strStoreName ){
			storeName = strStoreName;
		}
		public String getStoreName(){
			return storeName;
		}
		
		public void setappStoreUrl( String strAppStoreUrl ){
			appStoreUrl = strAppStoreUrl;
		}
		public String getappStoreUrl(){
			return appStoreUrl;
		}
		
		public void setpackageInstaller( String strPackageInstaller ){
			packageInstaller = strPackageInstaller;
		}
		public String getpackageInstaller(){
			return packageInstaller;
		}		
	}

}
