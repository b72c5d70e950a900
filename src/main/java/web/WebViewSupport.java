package web;

import android.content.Context;
import android.webkit.WebView;

/**
 * What the app's web screens share.
 */
public final class WebViewSupport {

    private WebViewSupport() {
    }

    /** Makes the WebView a web screen shows. */
    public interface WebViewFactory {

        WebView create(Context context);
    }
}
