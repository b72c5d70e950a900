package options;

import config.AppConfig;

/**
 * The option that stands for none chosen.
 */
public final class NoneOption implements AppConfig {

    public static final NoneOption INSTANCE = new NoneOption();

    private NoneOption() {
    }
}
