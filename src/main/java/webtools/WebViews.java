package webtools;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViews {

    private WebViews() {
    }

    /**
     * Detaches and destroys a web view; a null one is skipped.
     */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
