/*
 * Gates the app on the end user license agreement: after injecting its dependencies from the
 * application's component, it logs and tracks the launch, then either shows the bundled agreement
 * page or moves straight on when no acceptance is needed. The agreement is shown in a WebView with
 * agree and decline buttons. Agreeing records acceptance and moves on, and declining just finishes
 * the activity. Moving on forwards a redirect deep link to URLNativeHandler when the intent
 * carries one, and otherwise starts SplashActivity. The WebView, when created, follows the
 * activity's pause, resume and destroy calls.
 */
package com.evtetra.EULA;

import eula.EulaChecker;
import instrumentation.TraceHelper;
import logging.ErrorLogger;
import core.AppLogger;
import dagger.internal.Provider;
import deeplink.DeepLinkHandler;
import di.AppComponent;
import di.ComponentProvider;
import eulascreen.EulaComponent;
import useragent.UserAgents;
import webtools.WebViews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.evtetra.R;
import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.Home.SplashActivity;
import com.evtetra.network.webkit.WebkitHelper;
import com.evtetra.support.SupportHelper;
import com.evtetra.web.URLNativeHandler;

import java.util.Map;

import javax.inject.Inject;

public class EulaPage extends FragmentActivity implements ComponentProvider  {

	@Inject EulaChecker eulaManager;
	@Inject Map<Class<?>, Provider<AppComponent>> componentProviders;
	@Inject AppLogger logger;
	@Inject AnalyticsTracker analytics;
	@Inject DeepLinkHandler deepLinkHandler;

	private WebView webView = null;
	private final WebkitHelper webkitHelper = WebkitHelper.attach(this);

	@SuppressLint("SetJavaScriptEnabled")
	private void showEula() {
		setContentView(R.layout.eula);
		analytics.trackPage("END USER");
		webView = findViewById(R.id.webkit);
		// The user agent is the WebView's own default string passed through the shared decorator,
		// so page requests carry the app's marker on top of the stock value.
		webView.getSettings().setUserAgentString(UserAgents.getInstance().userAgent().decorate(webView.getSettings().getUserAgentString()));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/QVC_EULA.htm");
		webView.reload();
		// Each finished page load reveals the buttons container 400 ms later through a Handler on
		// the current thread.
		webView.setWebViewClient(new WebViewClient() {
			private void showButtons() {
				findViewById(R.id.buttons).setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// the buttons appear shortly after the page has loaded
				new Handler().postDelayed(() -> showButtons(), 400L);
			}
		});

		Button btnContinue = findViewById(R.id.btnAgreed);
		// Clicks go through the static wrappers, which bracket the real handler with TraceHelper
		// enter and exit calls.
		btnContinue.setOnClickListener(view -> onAgreeClick(this, view));
		Button btnDecline = findViewById(R.id.btnDecline);
		btnDecline.setOnClickListener(view -> onDeclineClick(this, view));
		btnContinue.setVisibility(View.VISIBLE);
		btnDecline.setVisibility(View.VISIBLE);
	}

	private void injectDependencies() {
		EulaComponent component = ((EulaComponent.Builder) ((ComponentProvider) getApplication())
				.getComponent(EulaComponent.Builder.class))
				.build();

		component.inject(this);
	}

	private boolean redirectDeepLink() {
		Intent i = getIntent();
		if (i == null) {
			return false;
		}
		Uri uri = i.getData();
		// Only the redirect action with a data URI is forwarded. The extras are copied so the
		// handler gets the original arguments, and finish removes this page from the back stack.
		// Returning true tells proceedToSplash not to start the splash screen as well.
		if ("com.evtetra.web.DEEPLINK_EULA_REDIRECT".equals(i.getAction()) && uri != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri, this, URLNativeHandler.class);

			if (i.getExtras() != null) {
				intent.putExtras(i.getExtras());
			}
			startActivity(intent);
			finish();
			return true;
		}
		return false;
	}

	@Override
	public AppComponent getComponent(Class<?> component) {
		// Callers must ask only for classes present in the injected map; for any other class the
		// lookup yields null and the chained get throws NullPointerException.
		return componentProviders.get(component).get();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Injection has to come first because logger, deepLinkHandler and eulaManager are all used
		// later in this method.
		injectDependencies();
		logger.info("Launching End User License Agreement");
		trackLaunch();
		try {
			// A failed network check is only logged, so the agreement flow still runs offline.
			SupportHelper.checkNetwork(this);
		} catch (RuntimeException rx) {
			ErrorLogger.logError(getString(R.string.netError) + "== onCreate ==", rx);
		}

		// When acceptance is not needed, no layout is ever set and webView stays null.
		if (eulaManager.needsAcceptance()) {
			showEula();
		} else {
			proceedToSplash();
		}
	}

	@Override
	protected void onDestroy() {
		WebViews.destroy(webView);
		// Clearing the field makes the null checks in onPause and onResume skip the destroyed
		// view.
		webView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// webView is null whenever the agreement was never shown.
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	private void trackLaunch() {
		deepLinkHandler.track(getDeepLinkUri());
	}

	private Uri getDeepLinkUri() {
		return getIntent().getData();
	}

	private void onAgreed(View v) {
		try {
				// Acceptance is recorded before leaving; if accept throws, proceedToSplash is
				// skipped, the error is logged and the page stays open.
				eulaManager.accept();
				proceedToSplash();
		} catch (Throwable e) {
			ErrorLogger.logError("btnContinue.onClick", e);
		}
	}

	private void onDeclined(View v) {
		try {
			finish();
		} catch (Throwable e) {
			ErrorLogger.logError("btnDecline.onClick", e);
		}
	}

	private void proceedToSplash() {
		if (redirectDeepLink()) {
			return;
		}

		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
		// Passing 0 for both animations suppresses the transition, so the jump to the next screen
		// is not animated.
		overridePendingTransition(0, 0);
	}

	/**
	 * The exit call runs on both the normal and the failing path, and the throwable is rethrown
	 * unchanged after the trace is closed.
	 */
	private static void onAgreeClick(EulaPage page, View view) {
		TraceHelper.enterClick(view);
		try {
			page.onAgreed(view);
			TraceHelper.exitClick();
		} catch (Throwable e) {
			TraceHelper.exitClick();
			throw e;
		}
	}

	private static void onDeclineClick(EulaPage page, View view) {
		TraceHelper.enterClick(view);
		try {
			page.onDeclined(view);
			TraceHelper.exitClick();
		} catch (Throwable e) {
			TraceHelper.exitClick();
			throw e;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false without starting a search keeps the search key from opening search on
		// this page.
		return false;
	}
}
