package regex;

import java.util.regex.Pattern;

/**
 * Checks a value against the characters a field allows; names the error string when it does not
 * match.
 */
public class RegexChecker {
    private final Pattern pattern;
    private final int errorRes;

    public RegexChecker(String regex, int errorRes) {
        this.pattern = Pattern.compile(regex);
        this.errorRes = errorRes;
    }

    /**
     * 0 when the value matches, else the error's string id.
     */
    public int getErrorMessage(String value) {
        return value != null && pattern.matcher(value).matches() ? 0 : errorRes;
    }
}
