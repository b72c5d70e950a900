package deeplinks;

import android.net.Uri;

public final class DeepLinkUtils {

    private DeepLinkUtils() {
    }

    /**
     * Web links open as they are; the app's own links wait for the app settings.
     */
    public static boolean canOpenDirectly(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme().toLowerCase();
        return scheme.equals("http") || scheme.equals("https");
    }
}
