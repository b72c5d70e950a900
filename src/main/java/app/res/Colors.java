package app.res;

/**
 * The background colours of the list decorations.
 */
public final class Colors {
    public static int pageBackground = R.color.page_background;
    public static int primaryBackground = R.color.primary_background;
    public static int secondaryBackground = R.color.secondary_background;
}
