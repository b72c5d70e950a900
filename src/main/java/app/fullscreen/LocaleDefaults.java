/*
 * Declares DEFAULT_LOCALE, a constant fixed to Locale.US.
 */
package app.fullscreen;

import java.util.Locale;

public interface LocaleDefaults {

    Locale DEFAULT_LOCALE = Locale.US;
}
