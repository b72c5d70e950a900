package app.util2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date formats of the program guide, in the app's locale.
 */
public final class DateFormats {

    private DateFormats() {
    }

    public static SimpleDateFormat forPattern(String pattern) {
        return new SimpleDateFormat(pattern, ApiConstants.locale);
    }

    /**
     * The format of the programDate parameter of the program guide service.
     */
    public static DateFormat programDateFormat() {
        return forPattern("MMddyyyy");
    }
}
