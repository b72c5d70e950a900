package di.contextual;

import android.content.Context;

import config.AppConfig;

/**
 * The app configuration together with the context it is read in.
 */
public final class ContextualConfig {
    private final AppConfig config;
    private final Context context;

    public ContextualConfig(AppConfig config, Context context) {
        this.config = config;
        this.context = context;
    }
}
