package app.webview

import android.webkit.WebView

/**
 * Applies configuration to a [WebView].
 */
interface WebViewConfigurer {
    /**
     * Configures the given webview.
     * @param webView webview to configure
     */
    fun configure(webView: WebView)
}
