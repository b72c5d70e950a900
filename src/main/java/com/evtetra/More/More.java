/*
 * Shows a web page named by the launching intent in a WebView, titles the action bar with the
 * passed display text and reports a metrics event. Every navigation start goes through
 * URLTranslator. A URL it rewrites is reloaded in the new form. A URL it maps to an intent is
 * handed to an activity, directly if that activity is in this app, or only after the user confirms
 * in a dialog if the intent resolves to another app. The back key walks the WebView history before
 * leaving the activity.
 */
package com.evtetra.More;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.web.URLTranslator;

import java.util.HashMap;

public class More extends QVCActivity {

	private WebView browser;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Any exception during setup is logged and swallowed, so the activity stays open with
		// whatever was configured before the failure.
		try {
			Bundle extras = getIntent().getExtras();
			setContentView(R.layout.moreweb);
			String displayText = "";
			String strURL = "";
			// Without these extras the title is empty and an empty string is passed to loadUrl.
			if (extras != null) {
				if (extras.containsKey("DisplayText"))
					displayText = extras.getString("DisplayText");
				if (extras.containsKey("TargetURL"))
					strURL = extras.getString("TargetURL");
			}

			Log.d(getLocalClassName(), "URL: " + strURL);

			getSupportActionBar().setTitle(displayText);

			// Report to Core Metrics
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", displayText); // display text of the menu item
			// The metrics event is sent before the page loads, so it is reported even if loading
			// fails.
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			browser = (WebView) findViewById(R.id.webkit);
			WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			browser.setWebChromeClient(new WebChromeClient());

			browser.setWebViewClient(new WebViewClient() {

				public AlertDialog alert = null;
				private Object object = new Object();

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {

					showProgress();

					String replacementURL = URLTranslator.translate(url);
					Intent intent = URLTranslator.intentForURL(replacementURL);

					boolean shouldLoadReplacementURL = false;
					boolean shouldWarnLeavingApp = false;
					boolean shouldStartActivityForIntent = false;

					// With no intent, a rewritten URL replaces the one that is starting. For
					// example, if translate returns the same string and intentForURL gives null,
					// no flag is set and the page loads as it is.
					if (intent == null) {
						if (!replacementURL.equals(url)) {
							shouldLoadReplacementURL = true;
						}
					}

					if (intent != null) {
						shouldStartActivityForIntent = true;
						PackageManager packageManager = getPackageManager();
						String packageName = getPackageName();
						ComponentName componentName = null;
						if (packageManager != null) {
							componentName = intent.resolveActivity(packageManager);
						}
						// Package names are compared without regard to case. If the intent
						// resolves to no activity, the start flag stays set, and any
						// ActivityNotFoundException from startActivity is caught and logged below.
						if (componentName != null && packageName != null) {
							if (!componentName.getPackageName().toUpperCase().equals(packageName.toUpperCase())) {
								shouldWarnLeavingApp = true;
								shouldStartActivityForIntent = false;
							}
						}
					}

					if (shouldLoadReplacementURL) {
						view.stopLoading();
						view.loadUrl(replacementURL);
					}

					if (shouldStartActivityForIntent) {
						view.stopLoading();
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Log.e(getLocalClassName(), "== onPageStarted == ", e);
						}
					}

					if (shouldWarnLeavingApp) {
						view.stopLoading();
						synchronized (object) {
							// The dialog is built for each link, so OK opens that link; isShowing
							// stops a second copy opening over it.
							if (alert == null || !alert.isShowing()) {
								AlertDialog.Builder builder = new AlertDialog.Builder(More.this);
								builder.setCancelable(false);
								builder.setMessage(R.string.alert_dialog_link_will_open_in_external_browser);
								builder.setPositiveButton(getString(R.string.answer_okay), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Both buttons step the WebView back one entry when its
										// history allows. OK then starts the same intent that
										// raised the dialog.
										if (view.canGoBack())
											view.goBack();
										startActivity(intent);
									}
								});
								builder.setNegativeButton(getString(R.string.cancel_button_text), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										if (view.canGoBack())
											view.goBack();
									}
								});
								alert = builder.create();
							}
						}
						if (alert != null) {
							if (!alert.isShowing()) {
								alert.show();
							}
						}
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {

					// The progress panel is hidden and the slide-in animation played only while
					// the loading layout is not GONE. A page that finishes while it is GONE
					// changes nothing.
					LinearLayout llLoading = (LinearLayout) findViewById(R.id.llLoading);
					if (!(llLoading.getVisibility() == View.GONE)) {
						hideProgress();
						LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
						llContainer.startAnimation(AnimationUtils.loadAnimation(More.this, R.anim.slide_left_in));
					}
				}
			});
			browser.loadUrl(strURL);
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate == ", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while history exists. Other keys, and back with
		// no history, get the default handling.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && browser.canGoBack()) {
			browser.goBack();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

}
