package app.support;

import android.webkit.WebView;

/**
 * Loads a checkout page into its web view.
 */
public class WebContentLoader {

    public void load(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
