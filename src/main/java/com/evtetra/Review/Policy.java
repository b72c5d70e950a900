/*
 * Shows a review policy page in a WebView. The launching intent gives a setting key in its
 * "policy" extra and a title in "title"; the key is looked up in the app settings to get the URL
 * to load. The progress indicator starts before loading and is hidden when the page finishes, and
 * any exception during setup, such as missing extras, is logged rather than thrown.
 */
package com.evtetra.Review;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

public class Policy extends QVCActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try 
        {
        	setContentView(R.layout.reviewhelp);
        	
            showProgress();
            
            Bundle extras = getIntent().getExtras();
        	
            Log.d(getLocalClassName(), "== onCreate == Creating webview for policy: " + extras.getString("policy"));
            
        	// set title for Policy
            getSupportActionBar().setTitle(extras.getString("title"));
        	
        	// use web viewer to browse
        	WebView browser = (WebView) findViewById(R.id.webkit);
        	browser.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                	hideProgress();
                }
            });
        	browser.loadUrl(GlobalCommon.getAppSetting(extras.getString("policy")));
        
        } catch (Exception e) {
            Log.e(getLocalClassName(), "== onCreate == " + e.toString());
            e.printStackTrace();
        }
    }
    
}
