/*
 * Replaces each URLSpan in a Spannable with a ClickableSpan over the same range and with the same
 * flags; tapping it calls the given handler with the original span.
 */
package text;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.function.Consumer;

/**
 * Hands the taps on a text's links to a handler instead of opening them.
 */
public class DateFormats {

    public void setLinkClickHandler(Spannable text, Consumer<URLSpan> handler) {
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            // Removing the URLSpan first keeps its own click behaviour from opening the link as
            // well as calling the handler.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handler.accept(span);
                }
            }, start, end, flags);
        }
    }
}
