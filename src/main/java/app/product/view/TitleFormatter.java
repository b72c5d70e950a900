package app.product.view;

import android.text.Html;
import android.text.Spanned;

import app.util2.FormatUtils;

/**
 * Suppresses the warning for the single-argument Html.fromHtml used below.
 */
@SuppressWarnings({"deprecation"})
public class TitleFormatter {

    /**
     * Creates an inline title for televised products: the bold title followed by
     * the start time of the show, formatted as "h:mm a z". A " - " separator in
     * the title is shown as ": ".
     *
     * @param title the title of the show
     * @param airDate the date-time of the airing
     * @return the formatted title, or null if the title is null
     */
    public static Spanned formatInlineTitle(String title, String airDate) {

        String dateTime = airDate.toString();
        // The input pattern expects a date-time with a colon-separated offset (ZZZZZ, e.g.
        // -05:00). The output is a 12-hour time with a zone name.
        dateTime = FormatUtils.reformatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "h:mm a z");

        if (title == null) {
            return null;
        }

        String formattedTitle;
        if (title.contains(" - ")) {
            // replaceAll takes a regex, but " - " has no metacharacters, so each occurrence is
            // replaced literally: "A - B - C" becomes "A: B: C".
            formattedTitle = title.replaceAll(" - ", ": ");
            // The non-breaking space keeps the time on the same line as the end of the title.
            formattedTitle = "<b>" + formattedTitle + "</b>&nbsp;" + dateTime;
        } else {
            formattedTitle = "<b>" + title + "</b>&nbsp;" + dateTime;
        }

        return Html.fromHtml(formattedTitle);
    }

    /**
     * Creates a stacked title for televised products: the bold title with the
     * start time of the show, formatted as "h:mm a z", on a new line. A " - "
     * separator in the title is shown as ": ".
     *
     * @param title the title of the show
     * @param airDate the date-time of the airing
     * @return the formatted title, or null if the title is null
     */
    public static Spanned formatStackedTitle(String title, String airDate) {

        String dateTime = airDate.toString();
        dateTime = FormatUtils.reformatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "h:mm a z");

        if (title == null) {
            return null;
        }

        String formattedTitle;
        if (title.contains(" - ")) {
            formattedTitle = title.replaceAll(" - ", ": ");
            // The line break puts the time on its own line under the bold title.
            formattedTitle = "<b>" + formattedTitle + "</b><br/>" + dateTime;
        } else {
            formattedTitle = "<b>" + title + "</b><br/>" + dateTime;
        }

        return Html.fromHtml(formattedTitle);
    }
}
