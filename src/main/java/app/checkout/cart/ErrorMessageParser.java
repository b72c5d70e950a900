/*
 * Pulls the first bracketed value out of an error message, either as text or as a double. It falls
 * back to an empty string or 0 when the message is empty, has no brackets, or cannot be parsed.
 */
package app.checkout.cart;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

public class ErrorMessageParser {

    // Captures the text inside the first pair of square brackets
    static final Matcher bracketMatcher = Pattern.compile(("\\[([^\\]]+)\\]")).matcher("");

    public double parseDouble(String msg) {
        if (ReferenceCheckerHelper.isNotEmpty(msg)) {
            try {
                // Builds a fresh Matcher from the shared pattern on each call, so calls never use
                // the static matcher's match state.
                Matcher matcher = bracketMatcher.pattern().matcher(msg);
                if (matcher.find()) {
                    // Example: "Limit [12.5] reached" yields 12.5, while "[abc]" throws
                    // NumberFormatException, which is logged and gives 0.
                    return Double.valueOf(matcher.group(1));
                }
            } catch (Exception e) {
                Logger.log(e, "Unable to parse double from error message: %s", msg);
            }
        }
        return 0;
    }

    public String parseString(String msg) {
        if (ReferenceCheckerHelper.isNotEmpty(msg)) {
            try {
                Matcher matcher = bracketMatcher.pattern().matcher(msg);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            } catch (Exception e) {
                Logger.log(e, "Unable to parse string data from error message %s", msg);
            }
        }
        return "";
    }
}
