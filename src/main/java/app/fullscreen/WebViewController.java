/*
 * Wraps one WebView found inside a content view. create looks it up by id and applies fixed
 * settings, and the chainable attach methods add a loading indicator and a client that routes
 * every link. Links to the StringIds.internalHost host load in the WebView with extra headers;
 * every other link goes to an external app. The user agent and the headers both come from
 * QvcApplication.getAppComponent(), which must already be built.
 */
package app.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import okhttp3.HttpUrl;

public class WebViewController {

    private WebView webView;

    private WebViewController() {
    }

    /**
     * Throws IllegalArgumentException if the view is null or has no WebView with that id, so a
     * controller is never returned with a null webView.
     */
    private WebViewController initWebView(View contentView, int webViewId) {
        if (contentView == null) {
            throw new IllegalArgumentException("contentView == null");
        }
        this.webView = contentView.findViewById(webViewId);
        if (this.webView == null) {
            throw new IllegalArgumentException("Cannot find webview inside content view with id:" + webViewId);
        }
        this.webView.setHorizontalScrollbarOverlay(true);
        this.webView.setVerticalScrollbarOverlay(true);
        webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // The WebView's existing user agent string is passed through the component's
        // userAgentFormatter, and the formatted result replaces it.
        this.webView.getSettings().setUserAgentString(QvcApplication.getAppComponent().userAgentFormatter().format(webView.getSettings().getUserAgentString()));
        this.webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    private void handleUrl(WebView webView, String targetUrl) {
        Context context = webView.getContext();
        // HttpUrl.parse returns null for anything but an http or https URL, so such a URL is
        // handed to an external app as well. The host check is an exact match, so a subdomain
        // counts as another host.
        HttpUrl parsedUrl = HttpUrl.parse(targetUrl);
        // links to any other host or scheme are handed to an external app
        if (parsedUrl == null || !context.getResources().getString(StringIds.internalHost).equals(parsedUrl.host())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            // If the WebView has history, it steps back one page before the external app opens.
            // With no history it stays where it is.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            PackageManager packageManager = context.getPackageManager();
            // If no installed app can handle the intent, nothing is started and the link goes
            // nowhere.
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
            }
        } else {
            webView.loadUrl(targetUrl, QvcApplication.getAppComponent().webHeadersProvider().getHeaders());
        }
    }

    public static WebViewController create(View contentView, int webViewId) {
        if (ReferenceCheckerHelper.isNull(contentView)) {
            throw new IllegalArgumentException("content view == null");
        }
        WebViewController controller = new WebViewController();
        return controller.initWebView(contentView, webViewId);
    }

    public WebViewController attachChromeClient(View contentView) {
        // Replaces any earlier chrome client. The view passed here is the one shown and hidden,
        // not the content view given to create.
        this.webView.setWebChromeClient(new WebChromeClient() {

            private boolean isLoadComplete(int progress) {
                return progress == 100;
            }

            // the given view is shown while the page loads and hidden once it is done
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isLoadComplete(newProgress)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        });

        return this;
    }

    public WebViewController attachWebViewClient() {
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleUrl(view, url);
                return true;
            }

        });
        return this;
    }

    public WebView getWebView() {
        return webView;
    }
}
