package helpers;

import android.content.Intent;
import android.net.Uri;

/**
 * Picks the link a deep-link intent is to open once the app settings are loaded.
 */
public class SettingsHelper {

    public Uri deepLinkFor(Intent intent) {
        return intent == null ? null : intent.getData();
    }
}
