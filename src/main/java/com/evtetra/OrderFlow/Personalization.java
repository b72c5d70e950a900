/*
 * Opens the selected cart item's personalization form in a WebView and passes the template name
 * and current personal info as URL-encoded query parameters. The inner client catches each
 * navigation and splits its query into parts before checking it. A true cancel flag ends the
 * screen with RESULT_CANCELED. A transaction parameter saves the returned PersonalDate and
 * PersonalInfo through ShoppingCartManager and ends with RESULT_FIRST_USER. Any other URL loads in
 * the same view.
 */
package com.evtetra.OrderFlow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.ProductDetail.ProductManager;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class Personalization extends QVCActivity {

	private PersonalizationData personalizationData = new PersonalizationData();
	private int urlCount = 0;
	/**
	 * Page-view tag for the template, looked up once in onCreate and submitted only when the form
	 * completes.
	 */
	private String coremetricsTag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try
		{
			Log.d(this.getLocalClassName(), "== onCreate == ");

			setContentView(R.layout.shopping_cart_personalization);
			showProgress();

			// Get the item(s) that may need to be personalized
			personalizationData = ShoppingCartManager.getSelectedItemPersonalization();
			coremetricsTag = ProductManager.getPersonalizationTemplateCoremetricsTag(personalizationData.TemplateName);

			// TemplateName and PersonalInfo are URL encoded before being appended.
			String urlString = GlobalCommon.gPersonalizationServiceGetTemplateURL + "?view=" + URLEncoder.encode(String.valueOf(personalizationData.TemplateName), "UTF-8") + "&PersonalInfo=" + URLEncoder.encode(String.valueOf(personalizationData.PersonalInfo), "UTF-8");

			WebView myWebView = (WebView) findViewById(R.id.wvContainer);
			WebSettings webSettings = myWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBlockNetworkImage(false);

			//cancel button on the action bar
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			// A custom action-bar view holds the cancel button, placed at the right and vertically
			// centered, and ends the screen the same way a cancel URL does.
			View view = getLayoutInflater().inflate(R.layout.shopping_cart_personalization_buttons, null);
			Button btnCancel = (Button)view.findViewById(R.id.btnCancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setResult(RESULT_CANCELED);
						finish();  
					}
				});
			//set it to the right of the action bar
	        ActionBar.LayoutParams layoutParams =
	        		new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	        						   ViewGroup.LayoutParams.MATCH_PARENT,
	        					       Gravity.CENTER_VERTICAL|Gravity.RIGHT);
	        getSupportActionBar().setCustomView(view,layoutParams);

			myWebView.loadUrl(urlString);
			myWebView.setWebViewClient(new QVCWebviewClient());
		}
		catch (Exception e)
		{
			// Any failure during setup is only logged, and the activity stays open with whatever
			// was built so far.
			Log.e(this.getLocalClassName(), "== onCreate ==", e);
		}
	}

    private class QVCWebviewClient extends WebViewClient
    {
		/**
		 * Query parameters of the URL being handled, or null when it has no "?"; splitParams sets
		 * them before the checks read them.
		 */
		private String[] parts;

		@Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) 
    	{
			Log.i("URL" + ++urlCount, url);
			
			// Form is submitted we can parse personalization info
			splitParams(url);
			// Cancel is checked before done, so a URL carrying both cancel=true and transaction
			// ends as a cancel.
			if (isCancel())
			{
				setResult(RESULT_CANCELED);
				finish();  
			}
			else if (isDone())
			{
				// WE are done
				PersonalizationData pd = ShoppingCartManager.getSelectedItemPersonalization();
				pd.PersonalDate = getPersonalizedData("PersonalDate");
				pd.PersonalInfo = getPersonalizedData("PersonalInfo");
				ShoppingCartManager.saveSelectedItemPersonalization(pd);
				CoreMetrics.submitPageView(coremetricsTag);
				setResult(RESULT_FIRST_USER);
				finish();
			}
			else
			{
				// All we are doing here is loading the URL without it being sent to a browser
				view.loadUrl(url);
			}
			
		    // Returning true stops the WebView from handling the URL itself; the loadUrl call
		    // above is what follows ordinary links.
		    return true;
		 }
    	
		@Override
		public void onPageFinished(WebView view, String url) {
			hideProgress();
		}

		private void splitParams(String url) 
		{
			// The query is split on the raw URL; each value is decoded only when it is read.
			String s = url;
			
			int idx = s.indexOf("?");
			if (idx>=0)
			{
				parts = s.substring(idx+1).split("&");
			}
			else
			{
				parts = null;
			}
		}
		
		private boolean isCancel() 
		{
			if (parts!=null)
			{
				for(String s : parts)
				{
					// A limit of 2 keeps any "=" inside a value; parseBoolean is true only for
					// "true" in any case, so "cancel=yes" counts as not cancelled.
					String[] parm = s.split("=", 2);
					if (parm[0].equalsIgnoreCase("cancel"))
					{
						return Boolean.parseBoolean(parm[1]);						
					}
				}
				return false;
			}
			else
			{
				return false;
			}					
		}

		private boolean isDone() 
		{
			if (parts!=null)
			{
				for(String s : parts)
				{
					// Only the key matters: "transaction" with any value, even an empty one, marks
					// the form as done.
					String[] parm = s.split("=");
					if (parm[0].equalsIgnoreCase("transaction"))
					{
						return true;						
					}
				}
				return false;
			}
			else
			{
				return false;
			}					
		}
		
		private String getPersonalizedData(String element) 
		{
			String result = "";
			
			if (parts!=null)
			{
				for(String s : parts)
				{
					String[] parm = s.split("=", 2);
					if (parm[0].equalsIgnoreCase(element))
					{
						// The first matching key wins and its value is decoded, so "Happy%20Day"
						// or "Happy+Day" becomes "Happy Day"; with no match the result stays
						// empty.
						result = URLDecoder.decode(parm[1]);						
						break;
					}
				}
			}
			
			return result;
		}

    }

	
}
