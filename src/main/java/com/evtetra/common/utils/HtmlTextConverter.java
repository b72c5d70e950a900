package com.evtetra.common.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML texts of the checkout into styled text with links.
 */
public class HtmlTextConverter {

    public Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
