/*
 * Shows help content in a WebView. The action bar takes its title from the "title" extra, and the
 * "policy" extra is a key passed to GlobalCommon.getAppSetting to get the URL that is logged and
 * loaded. The progress indicator shown at the start stays up until the page finishes loading; then
 * it is hidden and the screen layout slides in from the left.
 */
package com.evtetra.Review;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

public class ReviewHelp extends QVCActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reviewhelp);
		showProgress();

		Bundle extras = getIntent().getExtras();
		getSupportActionBar().setTitle(extras.getString("title"));

		Log.d(getLocalClassName(), getString(R.string.loading_review_help) + GlobalCommon.getAppSetting(extras.getString("policy")));
		WebView browser = (WebView) findViewById(R.id.webkit);
		
		// Set before loadUrl so the finish callback is already in place for the first page.
		browser.setWebViewClient(new WebViewClient() {
		    @Override
		    public void onPageFinished(WebView view, String url) {
		    	hideProgress();
				LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
				llContainer.startAnimation(AnimationUtils.loadAnimation(ReviewHelp.this, R.anim.slide_left_in));
		    }
		});
		
		browser.loadUrl(GlobalCommon.getAppSetting(extras.getString("policy")));
	}
}
