/*
 * No-op WebView configuration that leaves the WebView on its default settings.
 */
package app.webview

import android.webkit.WebView

class DefaultWebViewConfigurer : WebViewConfigurer {
    override fun configure(webView: WebView) {
        // do nothing
    }
}
