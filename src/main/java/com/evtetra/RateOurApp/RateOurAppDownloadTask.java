/*
 * Downloads the settings on a background thread, then builds the prompt dialog on the main thread
 * after the download ends.
 */
package com.evtetra.RateOurApp;

import android.os.AsyncTask;

public class RateOurAppDownloadTask extends AsyncTask<Void,Void,Void>{
	
	@Override
	protected Void doInBackground(Void... params) {
		RateOurAppUtils.getUpdateSettings();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		RateOurAppUtils.CreateDialog();
	}
}
