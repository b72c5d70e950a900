/*
 * List-screen form of QVCActivity, with the same startup loads, action bar spinner, cart badge,
 * menu handling and progress helpers. Unlike QVCActivity, its onCreate has no try blocks, so a
 * failed settings or error-text load propagates out of onCreate. It also starts the force-update
 * check on every resume, with no flag to skip it.
 */
package com.evtetra.support;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evtetra.ForceUpdate.ForceUpdateUtils;
import com.evtetra.R;

public class QVCListActivity extends SherlockListActivity {
	/**
	 * Null until the menu is created, so badge updates before then do nothing.
	 */
	private MenuItem mnuCart = null;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns off StrictMode checks on this thread, so disk or network work on the main thread
		// is not flagged.
		if(Build.VERSION.SDK_INT >= 9) { // android.os.Build.VERSION_CODES.GINGERBREAD
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		// The legacy app settings (url-*, orderline, ...) and the network error texts load with the first legacy screen.
		if (GlobalCommon.jaryAppSettings == null) UtilityQVC.LoadAppSettings(false);
		// Loads only while the shared error list is empty, so later screens reuse it.
		if (NetworkErrorData.networkErrors.isEmpty()) NetworkErrorManager.loadNetworkErrors(this);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); // must be before setContentView()
        getSupportActionBar();
		// The spinner starts hidden; showProgressActionBarOnly shows it and hideProgress hides it
		// again.
		getSherlock().setProgressBarIndeterminateVisibility(false);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateShoppingCartBadge();
		// refresh application display version
		GlobalCommon.initApplicationVersionName(getPackageManager(), getPackageName());
		GlobalCommon.initDisplayMetrics(getWindowManager().getDefaultDisplay());
		// start the force update check
		ForceUpdateUtils.startUpdate(false, this, null);
	}

	@Override
	protected void onPause() {
		// Stopping here pairs with the start in onResume, so the check runs only while this screen
		// is in front.
		super.onPause();		
		// stop the force update check
		ForceUpdateUtils.stopUpdate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.menu_main, menu);
		// Found only after inflate. The badge is drawn at once because the update in onResume ran
		// before the menu existed.
		mnuCart = menu.findItem(R.id.mnuCart);
		updateShoppingCartBadge();
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		UtilityQVC.prepareOptionsMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	public void updateShoppingCartBadge() {
		if (mnuCart != null) 
			UtilityQVC.updateShoppingCartBadge(QVCListActivity.this, mnuCart, false);
	}
	
	public void updateShoppingCartBadge(boolean animate) {
		if (mnuCart != null) 
			UtilityQVC.updateShoppingCartBadge(QVCListActivity.this, mnuCart, animate);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Only NavBar's answer decides whether the selection counts as handled.
		NavBar nb = new NavBar();
		boolean bHandled = nb.onMenuItemSelected(QVCListActivity.this, featureId, item);
		return bHandled;
	}
	
	/**
	 * Errors, such as a layout without llLoading, are swallowed and nothing is shown.
	 */
	public void showProgress() {
		try {
			((LinearLayout)findViewById(R.id.llLoading)).setVisibility(View.VISIBLE);
		}
		catch(Exception e) {

		}
	}
	
	public void showProgressActionBarOnly() {
		try {
			getSherlock().setProgressBarIndeterminateVisibility(true);
		}
		catch(Exception e) {
			
		}
	}	
	
	public void hideProgress() {
		try {
			// If the spinner call throws, the loading layout is left visible.
			getSherlock().setProgressBarIndeterminateVisibility(false);
			((LinearLayout)findViewById(R.id.llLoading)).setVisibility(View.GONE);
		}
		catch(Exception e) {
			
		}
	}			
}
