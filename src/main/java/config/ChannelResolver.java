package config;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The TV channel the user has chosen, as the channel picker saves it.
 */
public final class ChannelResolver {

    private static final String KEY_SELECTED_CHANNEL = "SELECTED_CHANNEL";

    private ChannelResolver() {
    }

    /**
     * The chosen channel, or null when none has been chosen.
     */
    public static Channel resolve(Context context) {
        String code = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_SELECTED_CHANNEL, null);
        return code == null || code.trim().isEmpty() ? null : new Channel(code);
    }

    public static final class Channel {

        private final String code;

        Channel(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
