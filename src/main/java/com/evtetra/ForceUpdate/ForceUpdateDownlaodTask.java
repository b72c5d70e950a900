package com.evtetra.ForceUpdate;

import android.os.AsyncTask;

/**
 * Runs ForceUpdateUtils.getUpdateSettings on a background thread, then ForceUpdateUtils.showDialog
 * on the UI thread when it finishes.
 */
public class ForceUpdateDownlaodTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		
		ForceUpdateUtils.getUpdateSettings();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		ForceUpdateUtils.showDialog();
	}

}
