package com.evtetra.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evtetra.PDIncludes.PDIUriHandler;
import com.evtetra.R;

public class QVCWebView extends QVCShoppingCartActivity {

	/**
	 * Read from the intent in onCreate and applied in onPrepareOptionsMenu; it defaults to false,
	 * so the cached item is hidden unless the caller asks for it.
	 */
	private boolean shouldShowMnuCartCancel = false;
	private MenuItem mnuCartCancel = null;
	
	/**
	 * Key of the boolean extra a caller sets to keep the cart cancel menu item visible.
	 */
	public static final String SHOW_MENU_CANCEL_BUTTON = "SHOW_MENU_CANCEL_BUTTON";
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		try
		{
			Log.d(getLocalClassName(), "== onCreate ==");

			setContentView(R.layout.web_view);

			showProgress();

			// getBoolean yields false when the extra is absent, but a missing extras bundle throws
			// here and ends in the catch below.
			shouldShowMnuCartCancel = getIntent().getExtras().getBoolean(SHOW_MENU_CANCEL_BUTTON);

			String title = getIntent().getExtras().getString("TITLE");
			getSupportActionBar().setTitle(title);
			
			final String URL = getIntent().getExtras().getString("URL");

			//if it's a phone number link
			if (URL.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(URL));
				startActivity(intent);
				finish();
			}

			String rightText = getIntent().getExtras().getString("RIGHT_TEXT");
			
			// If caller set this up with a "Step x of y" in the top right corner, display it
			if (rightText != null && rightText.length() > 0) {
				
				getSupportActionBar().setDisplayShowCustomEnabled(true);

				View view = getLayoutInflater().inflate(R.layout.shopping_cart_step_x_of_y, null);

				TextView tvStep = (TextView) view.findViewById(R.id.tvStep);
				tvStep.setText(getResources().getString(R.string.step_number_on_webiview) + rightText);
				
				// The custom view is wrapped in width, full height, vertically centred and pinned
				// to the right end of the action bar.
				ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				getSupportActionBar().setCustomView(view, layoutParams);
			}

			// When PDIVIEW is true, each finished load calls the page's viewDidFinishLoad with the
			// item control value pasted in unquoted, so a value of 42 produces the script call
			// viewDidFinishLoad(42).
			final boolean pdi = getIntent().getExtras().getBoolean("PDIVIEW", false);
			
			final String  pdiItemControl = getIntent().getExtras().getString("PDIVIEW_ITEMCONTROL");
			
			// Have to use a final here for the inner class to access it.
			final WebView mWebView = (WebView) findViewById(R.id.wvContainer);

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setBlockNetworkImage(false);

			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {

					if (pdi)
						mWebView.loadUrl("javascript: webview.viewDidFinishLoad(" + pdiItemControl + ")");

					// This runs for every finished page, so the progress shown at the start is
					// hidden once the first load completes.
					hideProgress();
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					if (url.startsWith("app://")) {
						try {
							
							CoreMetrics.submitPageView("cm_sp=PRODUCT-_-DETAIL-_-[AdditionalInfo:HTML]");
							
							Intent i = PDIUriHandler.getIntentForUrl(QVCWebView.this, url);
							startActivityForResult(i, 0);
						}
						catch (Exception e) {
							Log.e(getLocalClassName(), "Could not open in-app link: " + url, e);
						}
						return true;
					}

					//if it's a phone number link
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
					else {
						// False lets the WebView follow ordinary links in place.
						return false;
					}
				}
			});

			Log.d(getLocalClassName(), "Loading URL: " + URL);

			boolean wrapHtml = getIntent().getExtras().getBoolean("WRAP_HTML");

			if (wrapHtml) {
				
				Thread t = new Thread() {
					public void run() {
						
						try {
							
							// The template is a shared static that is downloaded only while it is
							// still empty, so later wrapped pages reuse it.
							if (GlobalCommon.PDI_HTML_WRAPPER.equals(""))
								GlobalCommon.downloadHTMLWrapper();
							
							String src = UtilityQVC.downloadHtml(URL);
							
							// Every occurrence of the {{content}} marker in the template is
							// replaced with the downloaded page.
							final String total = GlobalCommon.PDI_HTML_WRAPPER.replace("{{content}}", src);
							
							runOnUiThread(new Runnable() {
								public void run() {
									mWebView.loadDataWithBaseURL("",total,"text/html", "UTF-8","");
								}
							});
							
						} catch (Exception downloadError) {
							// WebView may only be touched on the UI thread
							runOnUiThread(new Runnable() {
								public void run() {
									mWebView.loadUrl(URL);
								}
							});
						}

					}
				};
				
				t.start();
				
			} else {
				mWebView.loadUrl(URL);
			}
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		UtilityQVC.prepareOptionsMenu(menu);

		getSupportActionBar().setHomeButtonEnabled(true);
		
		// By the time the menu is prepared, onCreateOptionsMenu has cached the item; the null
		// check covers a menu that lacks it.
		if( mnuCartCancel != null && !shouldShowMnuCartCancel ) mnuCartCancel.setVisible(false);
	
	  return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		boolean result = super.onCreateOptionsMenu(menu);

		// findItem gives null when the menu inflated by the superclass has no such item.
		mnuCartCancel = menu.findItem(R.id.mnuCartCancel);
		
	  	return result;
	}


}
