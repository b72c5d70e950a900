/*
 * Sets up its WebView once inflated: JavaScript on, a bridge object exposed to the page, and a
 * client that tells the bound WebViewModule to show loading when a page starts and hide it when
 * the page finishes. Pages load through a WebContentLoader, and native code calls page functions
 * with invokeJavascript. The module is attached through binding and detached by release, which
 * also stops loading.
 */
package com.evtetra.views.common.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.checkout.modules.WebViewModule;
import app.common.InputSource;
import app.res.ViewIds;
import app.support.WebContentLoader;

/**
 * The checkout web view. Its page calls back through the "checkoutBridge" JavaScript object
 * (refresh, webEvent) and through the input source it is given.
 */
public class CommonWebViewModuleLayout extends FrameLayout {

    public final Binding binding = new Binding();
    public WebView webView;
    public Runnable onRefresh;
    /**
     * Run by the bridge when the page calls it. Either may be null, and the page's call then does
     * nothing.
     */
    public Runnable onWebEvent;

    public CommonWebViewModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = findViewById(ViewIds.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "checkoutBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The module is absent before binding and after release, and page events then
                // change no loading state.
                if (binding.module != null) {
                    binding.module.postShowLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (binding.module != null) {
                    binding.module.postHideLoading();
                }
            }
        });
    }

    public void setInputSource(InputSource source, String name) {
        // A reused name replaces the earlier object under that name. An interface added here
        // reaches the page only from the next page load.
        webView.addJavascriptInterface(source, name);
    }

    public void enableFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Changes only the height. With no layout params yet, the call does nothing.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    public void loadUrl(String url, WebContentLoader loader) {
        loader.load(webView, url);
    }

    /**
     * Calls a function of the page with the given arguments as JavaScript strings.
     */
    public void invokeJavascript(String method, String... arguments) {
        StringBuilder script = new StringBuilder(method).append('(');
        for (int i = 0; arguments != null && i < arguments.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            // Backslashes are escaped before quotes so that the backslashes added for quotes are
            // not doubled. For example, arguments a'b and c give method('a\'b','c').
            script.append('\'').append(arguments[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        // Passing null as the callback means the script's return value is never read.
        webView.evaluateJavascript(script.append(')').toString(), null);
    }

    public void release() {
        webView.stopLoading();
        // Clearing the module stops later onPageStarted and onPageFinished calls from reaching it.
        binding.module = null;
    }

    public static final class Binding {
        WebViewModule module;

        public void setModule(WebViewModule module) {
            this.module = module;
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public void refresh() {
            // JavaScript interface methods run on a thread of the WebView, not the UI thread, so
            // post moves the callback to the UI thread. The field is read only when the posted
            // task runs, so a callback replaced in between is the one that runs.
            post(() -> run(onRefresh));
        }

        @JavascriptInterface
        public void webEvent() {
            post(() -> run(onWebEvent));
        }

        private void run(Runnable callback) {
            if (callback != null) {
                callback.run();
            }
        }
    }
}
