package utils;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Whether the value is there: not null and, for text, not empty.
     */
    public static boolean isPresent(Object object) {
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() > 0;
        }
        return object != null;
    }
}
