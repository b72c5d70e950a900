/*
 * Rewrites web-view URLs by appending isMobileApp=true when the host ends with the configured host
 * and the flag is not already present. Other URLs are returned as given, and null or empty input
 * becomes an empty string.
 */
package app.factory.wrapper;

import android.net.Uri;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.InternalWebViewUrlSafeGuard;

public class MobileAppUrlSanitizer implements InternalWebViewUrlSafeGuard {

    private final String trustedHost;

    private MobileAppUrlSanitizer() {
        this("shop.example");
    }

    public static MobileAppUrlSanitizer create() {
        return new MobileAppUrlSanitizer();
    }

    MobileAppUrlSanitizer(String trustedHost) {
        this.trustedHost = trustedHost;
    }

    @Override
    public String secureUrl(String targetUrl) {
        if (ReferenceCheckerHelper.isNullOrEmpty(targetUrl)) {
            return "";
        }
        // The check uses a lowercased copy, so host and parameter names match case-insensitively,
        // but the parameter is appended to the original string. For example, a URL with host
        // a.shop.example and no isMobileApp parameter gets isMobileApp=true appended, while a URL
        // with host other.org is returned unchanged.
        boolean isTrustedUri = isTrustedUri(Uri.parse(targetUrl.toLowerCase()));
        return isTrustedUri
                ? targetUrl
                : Uri.parse(targetUrl).buildUpon().appendQueryParameter("isMobileApp", Boolean.toString(true)).build().toString();
    }

    // True when the URL is left unchanged: no host, a foreign host, or the flag is already present.
    private boolean isTrustedUri(final Uri uriToCheck) {
        return ReferenceCheckerHelper.isNullOrBlank(uriToCheck.getHost()) || !uriToCheck.getHost().endsWith(trustedHost)
                || (ReferenceCheckerHelper.hasItems(uriToCheck.getQueryParameterNames()) && uriToCheck.getQueryParameterNames().contains("isMobileApp".toLowerCase()));
    }
}
